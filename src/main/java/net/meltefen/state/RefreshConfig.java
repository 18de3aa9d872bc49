package net.meltefen.state;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Loading, empty and error pages of a screen. A page takes the place of the content view (it is
 * put beside it in the same parent, with the same layout params) until showContent.
 */
public class RefreshConfig {
    private final View content;
    private final ErrorAware callback;
    private TextView page;

    private RefreshConfig(View content, ErrorAware callback) {
        this.content = content;
        this.callback = callback;
    }

    public static RefreshConfig create(View content, ErrorAware callback, boolean showLoading) {
        RefreshConfig config = new RefreshConfig(content, callback);
        if (showLoading) {
            config.showLoading();
        }
        return config;
    }

    public ErrorAware getCallback() {
        return callback;
    }

    public void showLoading() {
        showPage("加载中…", false);
    }

    public void showEmpty() {
        showPage("暂无数据", true);
    }

    public void showError() {
        showPage(TextUtils.isEmpty(callback.message) ? "加载失败，点击重试" : callback.message, true);
    }

    public void showNetworkError() {
        showPage("网络连接失败，点击重试", true);
    }

    public void showContent() {
        if (page != null) {
            page.setVisibility(View.GONE);
        }
        content.setVisibility(View.VISIBLE);
    }

    /**
     * True while a page stands in for the content, so that loaded data has to bring it back.
     */
    public boolean canLoadMore() {
        return page != null && page.getVisibility() == View.VISIBLE;
    }

    public boolean canGoBack() {
        // The pages keep no history of their own.
        return false;
    }

    private void showPage(String text, boolean retry) {
        if (page == null) {
            ViewGroup parent = (ViewGroup) content.getParent();
            page = new TextView(content.getContext());
            page.setGravity(Gravity.CENTER);
            page.setTextColor(Color.GRAY);
            parent.addView(page, parent.indexOfChild(content), content.getLayoutParams());
        }
        page.setText(text);
        page.setOnClickListener(retry ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.view.hideFooter();
            }
        } : null);
        page.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }
}

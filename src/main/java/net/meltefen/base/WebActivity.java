/*
 * Activity that shows one web page in a WebView, with a progress bar and pull-to-refresh. start
 * passes the title and url as extras, and parseIntent reads them back. initViews sets the title,
 * configures the WebView, starts loading the url through ServerSetting.http and wires the pull
 * header to reload the page. Back presses and the title-bar back action step through the WebView's
 * history before leaving. The progress and page-finished callbacks hide the bar and end the
 * refresh.
 */
package net.meltefen.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.meltefen.http.ServerSetting;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.PtrHandler;
import net.meltefen.ptr.header.PtrRefreshHeader;
import net.meltefen.util.DeviceUtil;

public class WebActivity extends BaseActivity {
    ProgressBar progressBar;

    WebView webView;

    PtrFrameLayout ptrFrame;
    private String title, url;

    /**
     * The extra keys "title" and "url" must match parseIntent.
     */
    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onBackClick(View view) {
        // The title-bar back action goes to the previous web page first; the activity's own back
        // runs only when there is no history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackClick(view);
        }
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Either extra may be missing, in which case the field is null.
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle(title);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        webView = (WebView) findViewById(R.id.webView);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.ptrFrame);
        // initWebSettings already starts loading the page, so loading begins before the pull
        // header below is attached.
        initWebSettings();
        PtrRefreshHeader header = new PtrRefreshHeader(this);
        header.setColorSchemeColors(new int[]{
                ContextCompat.getColor(this, android.R.color.holo_red_light),
                ContextCompat.getColor(this, android.R.color.holo_blue_light),
                ContextCompat.getColor(this, android.R.color.holo_green_light),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
        });
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // The header gets 14dp of padding above and 10dp below, converted to pixels for this
        // device.
        int padding = DeviceUtil.dp2px(this, 14);
        int padding2 = DeviceUtil.dp2px(this, 10);
        header.setPadding(0, padding, 0, padding2);
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the WebView cannot scroll up, that is, when it
                // is at the top of the page.
                return !ViewCompat.canScrollVertically(webView, -1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads the current page; the refresh ends when progress reaches 100
                // or the page finishes.
                webView.reload();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //捕捉按返回键事件，如果有上一页就退回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Other keys, and back with no history, go to the activity.
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pages are always fetched from the network, never from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        // Wide viewport together with overview mode fits wide pages to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The stored url is passed through ServerSetting.http before loading.
        webView.loadUrl(ServerSetting.http(url));
    }

    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden and any pull refresh is ended.
            if (newProgress == 100) {
                if (progressBar.isShown()) {
                    progressBar.setVisibility(View.GONE);
                }
                ptrFrame.refreshComplete();
            } else if (newProgress < 100) {
                // Below 100 the bar is shown only when no pull refresh is running, so the header
                // and the bar do not appear together; the progress value is updated even while the
                // bar stays hidden.
                if (!progressBar.isShown() && !ptrFrame.isRefreshing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
    }

    private class PageLoadClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load every clicked link itself, inside this
            // activity.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A finished page also hides the bar and ends the refresh, the same as progress 100.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            ptrFrame.refreshComplete();
        }

    }
}

/*
 * A full-window popup that shares a page through Umeng. The constructor stores title, description,
 * url and image url, asks the subclass for its content view, then builds the ShareContent once
 * through ShareContentFactory. share sends that prebuilt content to one platform, and the listener
 * dismisses the popup on start, result, error or cancel. The Context must be an Activity, because
 * share, showAtBottom and content building all cast it.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class SharePopup extends PopupWindow {

    public Context context;

    private ShareContentFactory factory;

    private String title; //分享标题
    private String description; //分享描述
    private String url; //分享网页地址
    private String imageUrl; //分享缩略图地址

    private ShareContent shareContent;

    protected ProgressBar progressBar;

    /**
     * Order matters: initWindow calls the abstract createContentView while this constructor is
     * still running, so fields that a subclass sets in its own constructor are not assigned yet.
     */
    public SharePopup(Context context, String title, String description, String url, String imageUrl) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
        initWindow();
        initShareContent();
    }

    /**
     * 包含内容的View
     */
    public abstract View createContentView();

    /**
     * 点击分享
     */
    public void share(SHARE_MEDIA type) {
        // Sends the content built once in the constructor, so the stored title, url and other
        // fields are not read again here.
        new ShareAction((Activity) context).setPlatform(type)
                .setCallback(shareListener).setShareContent(shareContent)
                .share();
    }

    private void initWindow() {
        View contentView = createContentView();
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    private void initShareContent() {
        if (factory == null)
            factory = new ShareContentFactory((Activity) context);
        shareContent = factory.buildShareContent(title, description, url, imageUrl);
    }

    public void showAtBottom() {
        // The popup is anchored to the Activity's decor view with zero offsets, and because both
        // sizes are MATCH_PARENT it covers the window.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0,
                0);
    }

    /**
     * 分享监听器
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismiss();
        }
    };
}

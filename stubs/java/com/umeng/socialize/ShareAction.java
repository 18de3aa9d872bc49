// Stand-in for Umeng share (com.umeng.socialize.ShareAction). There is no share platform here (no WeChat, QQ or
// Weibo app, no network): share() takes the content and tells the listener, on the main thread, onStart and then
// onResult for the chosen platform; with no platform or nothing to share it answers onError, as the SDK does.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private ShareContent content = new ShareContent();

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        content.mMedia = image;
        return this;
    }

    public void share() {
        final SHARE_MEDIA p = platform;
        final UMShareListener l = listener;
        final boolean empty = content == null || (content.mMedia == null && TextUtils.isEmpty(content.mText));
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (p == null || empty) {
                l.onError(p, new IllegalArgumentException(p == null ? "no platform" : "nothing to share"));
                return;
            }
            l.onStart(p);
            l.onResult(p);
        });
    }
}

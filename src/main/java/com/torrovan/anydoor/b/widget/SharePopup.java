/*
 * Share popup with one button per target (WeChat, WeChat Moments, QQ, Qzone, Weibo) and a backdrop
 * that closes it. Each button shows a cancelable tip dialog and calls the inherited share with the
 * matching SHARE_MEDIA value. The QQ and Qzone shares run on a new thread that owns a Looper.
 * replaceShareLooper holds the latest such looper in shareLooper and quits the one it replaces.
 * Dismissing the popup closes the tip dialog and quits the current looper.
 */
package com.torrovan.anydoor.b.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrovan.anydoor.app.R;

import net.meltefen.util.TipDialog;

/**
 * 分享框
 */

public class SharePopup extends app.share.SharePopup implements View.OnClickListener {
    /**
     * Most recent tip dialog, closed when the popup is dismissed.
     */
    private Dialog dialog;
    /**
     * Looper of the latest QQ or Qzone share thread, or null.
     */
    private Looper shareLooper;
    public SharePopup(Context context, String shareTitle, String shareUrl, String shareIcon, String shareDescription) {
        super(context, shareTitle, shareUrl, shareIcon, shareDescription);
    }
    @Override
    public View createContentView() {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_share_pop, null);

        // 微信
        LinearLayout wx = (LinearLayout) view.findViewById(R.id.ll_my_invite_wx);
        // 微信朋友圈
        LinearLayout circle = (LinearLayout) view.findViewById(R.id.ll_my_invite_circle);
        // qq
        LinearLayout qq = (LinearLayout) view.findViewById(R.id.ll_my_invite_qq);
        // qq空间
        LinearLayout zone = (LinearLayout) view.findViewById(R.id.ll_my_invite_zone);
        // 微博
        LinearLayout wb = (LinearLayout) view.findViewById(R.id.ll_my_invite_wb);
        // 弹窗容器 点击空白处消失
        FrameLayout ll_pop_container = (FrameLayout) view.findViewById(R.id.ll_share_pop);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        wx.setOnClickListener(this); // 微信
        circle.setOnClickListener(this); // 微信朋友圈
        qq.setOnClickListener(this); // qq
        zone.setOnClickListener(this); // qq空间
        wb.setOnClickListener(this); // 微博
        ll_pop_container.setOnClickListener(this);// 弹窗容器 点击空白处消失
        // Dismissal closes the tip dialog and passes null, which quits any share thread's looper
        // so that thread can end.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                replaceShareLooper(null);
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_share_pop) {
            dismiss();
        } else if (id == R.id.ll_my_invite_wx) { // 微信
            dialog = TipDialog.showTipCancelable(context, null);
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.ll_my_invite_circle) { // 微信朋友圈
            dialog = TipDialog.showTipCancelable(context, null);
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.ll_my_invite_qq) { // qq

            // Looper.prepare gives this thread a message queue before the dialog and share calls
            // run on it. Looper.loop then blocks until replaceShareLooper quits the looper on a
            // later QQ or Qzone tap or on dismissal.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    replaceShareLooper(Looper.myLooper());
                    dialog = TipDialog.showTipCancelable(context, null);
                    share(SHARE_MEDIA.QQ);
                    Looper.loop();
                }
            }).start();

        } else if (id == R.id.ll_my_invite_zone) { // qq空间
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    replaceShareLooper(Looper.myLooper());
                    dialog = TipDialog.showTipCancelable(context, null);
                    share(SHARE_MEDIA.QZONE);
                    Looper.loop();
                }
            }).start();

        } else if (id == R.id.ll_my_invite_wb) { // 微博
            dialog = TipDialog.showTipCancelable(context, null);
            share(SHARE_MEDIA.SINA);
        }
    }

    /**
     * Synchronized because share threads and the UI thread both call it. The old looper's quit is
     * posted to that looper's own queue, so it runs on its own thread after messages already
     * queued there.
     */
    private synchronized void replaceShareLooper(Looper looper) {
        if (shareLooper != null) {
            final Looper old = shareLooper;
            new Handler(old).post(new Runnable() {
                @Override
                public void run() {
                    old.quit();
                }
            });
        }
        shareLooper = looper;
    }
}

// Stand-in for EaseUI's chat row, the base of the app's own rows. A row builds its views in onInflateView (inflating
// into this LinearLayout) and onFindViewById; setUpView binds a message (onSetUpView). A click on the row goes to the
// list's listener, then, if not taken, to onBubbleClick; a long click to the listener. When a sent message's status
// changes, onViewUpdate runs on the main thread.
package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

public abstract class EaseChatRow extends LinearLayout {
    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        onInflateView();
        onFindViewById();
        setOnClickListener(v -> {
            if (itemClickListener == null || !itemClickListener.onBubbleClick(this.message)) onBubbleClick();
        });
        setOnLongClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onBubbleLongClick(this.message);
            return true;
        });
    }

    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        if (message.direct() == EMMessage.Direct.SEND) {
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    update(message);
                }

                @Override
                public void onError(int code, String error) {
                    update(message);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
        onSetUpView();
    }

    private void update(final EMMessage msg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (msg == message) onViewUpdate(msg);
        });
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onViewUpdate(EMMessage msg);

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}

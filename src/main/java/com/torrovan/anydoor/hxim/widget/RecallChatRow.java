/*
 * Shows a recalled-message notice as one grey line of text centred in the chat, taking the text
 * from the message's text body.
 */
package com.torrovan.anydoor.hxim.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 撤回通知 (message_recall): the notice's text, grey and centred.
 */
public class RecallChatRow extends EaseChatRow {
    private TextView noticeView;

    public RecallChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // The view is built in code and kept in noticeView, so onFindViewById has nothing to look
        // up.
        setGravity(Gravity.CENTER);
        setPadding(0, 12, 0, 12);
        noticeView = new TextView(context);
        noticeView.setTextColor(Color.GRAY);
        addView(noticeView);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        // The body is cast to a text body, so this row fits only text messages.
        noticeView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
    }

    @Override
    protected void onBubbleClick() {
    }
}

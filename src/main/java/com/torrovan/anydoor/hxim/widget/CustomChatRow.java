/*
 * Draws a custom text message as two stacked text views built in code rather than from a layout.
 * onSetUpView fills the name and text and ends by calling onViewUpdate, so the alpha is correct
 * whenever the row is bound. Taps on the name go to the row's item click listener, which in
 * EaseChatFragment reaches the ChatCallback's avatar hooks.
 */
package com.torrovan.anydoor.hxim.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 自定义消息 (extType "custom"): the sender's name over the text, on the sender's side, dimmed until sent. A tap on
 * the name is an avatar click, a long press an avatar long click.
 */
public class CustomChatRow extends EaseChatRow {
    private TextView nameView;
    private TextView contentView;

    public CustomChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        setOrientation(VERTICAL);
        // Padding is in pixels, not dp.
        setPadding(24, 12, 24, 12);
        nameView = new TextView(context);
        contentView = new TextView(context);
        addView(nameView);
        addView(contentView);
    }

    @Override
    protected void onFindViewById() {
        nameView.setOnClickListener(v -> itemClickListener.onUserAvatarClick(message.getFrom()));
        nameView.setOnLongClickListener(v -> {
            itemClickListener.onUserAvatarLongClick(message.getFrom());
            return true;
        });
    }

    @Override
    protected void onSetUpView() {
        EaseUI.EaseUserProfileProvider users = EaseUI.getInstance().getUserProfileProvider();
        // If no provider is registered, or it has no such user, the raw sender id is shown.
        EaseUser user = users == null ? null : users.getUser(message.getFrom());
        nameView.setText(user == null ? message.getFrom() : user.getShowName());
        setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        // Emoji codes in the text are rendered as images.
        EaseSmileUtils.setSmiledText(context, getText(), contentView);
        onViewUpdate(message);
    }

    protected String getText() {
        // Assumes a text body; a message with any other body type throws ClassCastException.
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Every received message and every sent one that succeeded is fully opaque. An outgoing
        // message still in progress, or one that failed, shows at half opacity.
        contentView.setAlpha(msg.direct() == EMMessage.Direct.RECEIVE || msg.status() == EMMessage.Status.SUCCESS ? 1f : 0.5f);
    }

    @Override
    protected void onBubbleClick() {
    }
}

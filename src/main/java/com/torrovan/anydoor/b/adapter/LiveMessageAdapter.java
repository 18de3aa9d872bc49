/*
 * Shows a live room's chat messages, each an EMMessage, as rows that have a name line and a
 * content line from item_live_message. getItemViewType maps the message's contentType attribute to
 * one of six event codes, or to 0 for any other value. bindMessageHolder uses that code to pick
 * fixed text for events; for 0 it shows the sender's nickname and the message text with emoticons
 * rendered. Every type shares the one MessageHolder layout.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.SimpleUser;

import java.util.List;
import java.util.Locale;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.http.JsonUtils;

public class LiveMessageAdapter extends BaseRecyclerAdapter {

    /**
     * These are the codes getItemViewType returns. Plain chat text uses 0, which has no constant,
     * so none of these may be 0 without colliding with it.
     */
    private final int joinLiveType = 1;
    private final int followType = 2;
    private final int startLiveType = 3;
    private final int signType = 4;
    private final int pauseType = 5;
    private final int stopType = 6;

    @Override
    protected View getItemRootView(RecyclerView.ViewHolder holder) {
        return getMessageView((MessageHolder) holder);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        bindMessageItem(view, (MessageHolder) holder, (EMMessage) item, position);
    }

    public LiveMessageAdapter(Context context, RecyclerView recyclerView, List data) {
        super(context, recyclerView, data);
    }

    protected void bindMessageItem(View view, MessageHolder holder, EMMessage data, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = (EMMessage) getItem(position);
        // A missing attribute falls back to an empty string, which matches no case and so yields
        // 0.
        String contentType = message.getStringAttribute("contentType", "");
        if (TextUtils.equals(contentType, "join_live")) {
            return joinLiveType;
        } else if (TextUtils.equals(contentType, "follow_ente")) {
            return followType;
        } else if (TextUtils.equals(contentType, "start_live")) {
            return startLiveType;
        } else if (TextUtils.equals(contentType, "sign_live")) {
            return signType;
        } else if (TextUtils.equals(contentType, "pause_live")) {
            return pauseType;
        } else if (TextUtils.equals(contentType, "stop_live")) {
            return stopType;
        } else {
            return 0;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every code gets the same layout; bindMessageHolder reads the code
     * again to decide the text.
     */
    protected MessageHolder createMessageHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_live_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessageHolder((MessageHolder) holder, position);
    }

    public void bindMessageHolder(MessageHolder holder, int position) {
        EMMessage message = (EMMessage) getItem(position);
        String extInfo = message.getStringAttribute("extraInfo", "");
        // The sender is parsed from the extraInfo JSON, and the name is cleared when parsing
        // yields no user.
        SimpleUser user = JsonUtils.fromJson(extInfo, SimpleUser.class);
        if (user != null) {
            holder.tvMessageName.setText(user.nick_name);
        } else {
            holder.tvMessageName.setText("");
        }
        // Join, follow and sign rows keep the sender's name and set a fixed action text. Start,
        // pause and stop rows replace the name line with a fixed notice and clear the content.
        int type = getItemViewType(position);
        if (type == joinLiveType) {
            holder.tvMessageContent.setText("加入了直播间");
        } else if (type == followType) {
            holder.tvMessageContent.setText("关注了企业");
        } else if (type == startLiveType) {
            holder.tvMessageName.setText("招聘会开始了！！");
            holder.tvMessageContent.setText("");
        } else if (type == signType) {
            holder.tvMessageContent.setText("投递了岗位");
        } else if (type == pauseType) {
            holder.tvMessageName.setText("招聘会暂停，稍候回来。");
            holder.tvMessageContent.setText("");
        } else if (type == stopType) {
            holder.tvMessageName.setText("招聘会已结束");
            holder.tvMessageContent.setText("");
        } else {
            // For type 0 the name gets a trailing full-width colon only when a sender was parsed;
            // otherwise it stays cleared from above.
            if (user != null) {
                holder.tvMessageName.setText(String.format(Locale.CHINA, "%s：", user.nick_name));
            }
            // The cast assumes a text body, so a type-0 message whose body is of another kind
            // throws ClassCastException here.
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            EaseSmileUtils.setSmiledText(context, body.getMessage(), holder.tvMessageContent);
        }
    }

    protected View getMessageView(MessageHolder holder) {
        return null;
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message_name)
        TextView tvMessageName;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;

        MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

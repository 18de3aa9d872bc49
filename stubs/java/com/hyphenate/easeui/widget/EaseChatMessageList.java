// Stand-in for EaseUI's message list of the chat screen: a ListView (under a SwipeRefreshLayout, for loading older
// messages) over one conversation's loaded messages. Rows come from the EaseCustomChatRowProvider, else a text row
// built in code (sender name, text, dimmed until sent). The refresh methods may be called from any thread; they
// re-read the conversation on the main thread.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends RelativeLayout {
    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private EMConversation conversation;
    private EaseCustomChatRowProvider provider;
    private MessageListItemClickListener itemClickListener;
    private List<EMMessage> messages = new ArrayList<>();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return provider == null ? 1 : provider.getCustomChatRowTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return provider == null ? 0 : provider.getCustomChatRowType(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null) {
                int type = getItemViewType(position);
                // Only type 0 gets a built-in row here: a plain text row that shows non-text
                // messages as their bracketed digest. EaseUI's own adapter has built-in rows for
                // image, voice, video, file and location messages, and numbers custom types after
                // them.
                row = type > 0 ? provider.getCustomChatRow(message, position, this) : new TextRow(getContext(), message, position, this);
            }
            row.setUpView(message, position, itemClickListener);
            return row;
        }
    };

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        swipeRefreshLayout.addView(listView);
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * chatType: 1 single, 2 group, 3 chat room.
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        provider = customChatRowProvider;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EMConversation.EMConversationType.values()[chatType - 1], true);
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    /**
     * EaseUI's message adapter marks all of the conversation's messages as read each time it
     * reloads them. This stub only re-reads the list, so unread counts stay as they were.
     */
    private void load() {
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        mainHandler.post(this::load);
    }

    public void refreshSelectLast() {
        mainHandler.post(() -> {
            load();
            listView.setSelection(messages.size() - 1);
        });
    }

    public void refreshSeekTo(final int position) {
        mainHandler.post(() -> {
            load();
            listView.setSelection(position);
        });
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    private static class TextRow extends EaseChatRow {
        private TextView nameView;
        private TextView textView;

        TextRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            setOrientation(VERTICAL);
            setPadding(24, 12, 24, 12);
            nameView = new TextView(context);
            textView = new TextView(context);
            addView(nameView);
            addView(textView);
        }

        @Override
        protected void onFindViewById() {
            nameView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarClick(message.getFrom());
            });
            nameView.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarLongClick(message.getFrom());
                return true;
            });
        }

        @Override
        protected void onSetUpView() {
            EaseUI.EaseUserProfileProvider users = EaseUI.getInstance().getUserProfileProvider();
            EaseUser user = users == null ? null : users.getUser(message.getFrom());
            nameView.setText(user == null ? message.getFrom() : user.getShowName());
            setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            EaseSmileUtils.setSmiledText(context, message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : EaseCommonUtils.getMessageDigest(message, context), textView);
            onViewUpdate(message);
        }

        @Override
        protected void onViewUpdate(EMMessage msg) {
            textView.setAlpha(msg.direct() == EMMessage.Direct.RECEIVE || msg.status() == EMMessage.Status.SUCCESS ? 1f : 0.5f);
        }

        @Override
        protected void onBubbleClick() {
        }
    }
}

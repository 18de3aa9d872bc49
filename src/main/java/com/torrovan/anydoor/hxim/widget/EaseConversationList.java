/*
 * Shows the signed-in user's chat conversations as a list that refresh rebuilds from the chat
 * manager. It drops conversations without a last message and sorts the rest by last-message time,
 * newest first. Each row is built in code once and then recycled, with its four child views kept
 * in the row's tag. Names and pictures come from ContactInfoLoader, and the digest comes from the
 * helper, with a library digest as fallback. Every row bind, tap and confirmed delete calls the
 * helper, so it must be set before refresh fills the list.
 */
package com.torrovan.anydoor.hxim.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.torrovan.anydoor.hxim.cache.ContactInfoLoader;

import net.meltefen.util.DeviceUtil;
import net.meltefen.util.TipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会话列表: the signed-in user's conversations that hold a message, newest first. A row shows the avatar and name of
 * the user (or group), the last message's digest (the helper's, else the default one) and the unread count. A tap
 * goes to the helper; a long press asks, then has the helper delete the conversation.
 */
public class EaseConversationList extends ListView {
    /**
     * Callbacks the list needs from its host; getMessageDigest may return null to get the default
     * digest.
     */
    public interface ConversationListHelper {
        String getMessageDigest(EMMessage lastMessage);

        void onItemClick(int position);

        void onConversationDelete(EMConversation conversation);
    }

    /**
     * The snapshot the adapter reads; it stays empty until refresh runs, and only refresh rebuilds
     * it.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private final ContactInfoLoader loader;
    private ConversationListHelper helper;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = createRow();
            }
            // The indexes follow the order createRow stores the views in: 0 avatar, 1 name, 2
            // digest, 3 unread count.
            View[] views = (View[]) convertView.getTag();
            EMConversation conversation = getItem(position);
            String id = conversation.conversationId();
            // Only one-to-one chats use the contact's avatar and name; every other conversation
            // type is shown as a group.
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                loader.showAvatar(id, (ImageView) views[0]);
                ((TextView) views[1]).setText(loader.getDisplayName(id));
            } else {
                loader.showGroupIcon(id, (ImageView) views[0]);
                ((TextView) views[1]).setText(loader.getGroupName(id));
            }
            EMMessage last = conversation.getLastMessage();
            String digest = helper.getMessageDigest(last);
            ((TextView) views[2]).setText(digest != null ? digest : EaseCommonUtils.getMessageDigest(last, getContext()));
            int unread = conversation.getUnreadMsgCount();
            ((TextView) views[3]).setText(String.valueOf(unread));
            // A count of 0 hides the badge, so 3 shows "3" and 0 shows nothing.
            views[3].setVisibility(unread > 0 ? VISIBLE : GONE);
            return convertView;
        }
    };

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        loader = new ContactInfoLoader(context);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> helper.onItemClick(position));
        setOnItemLongClickListener((parent, view, position, id) -> {
            // Captured now so the dialog deletes the row that was pressed, even if the list is
            // refreshed while the dialog is open.
            final EMConversation conversation = getItem(position);
            new TipDialog.Builder(getContext()).setMessage("删除该会话？").setLeftText("取消").setRightText("删除")
                    .setCallback(action -> {
                        // Only action code 5 from the dialog deletes; any other action leaves the
                        // conversation as it is.
                        if (action == 5) {
                            helper.onConversationDelete(conversation);
                        }
                    }).build().show();
            // Returning true consumes the press, so the item click does not also fire.
            return true;
        });
    }

    /**
     * Builds a row in code: a 44dp avatar, then a name over a one-line digest that takes the
     * remaining width (weight 1), then a red unread box, all inside 12dp padding.
     */
    private View createRow() {
        int pad = DeviceUtil.dp2px(getContext(), 12);
        int size = DeviceUtil.dp2px(getContext(), 44);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        ImageView avatar = new ImageView(getContext());
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        TextView name = new TextView(getContext());
        name.setTextColor(Color.BLACK);
        TextView digest = new TextView(getContext());
        digest.setSingleLine();
        texts.addView(name);
        texts.addView(digest);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView unread = new TextView(getContext());
        unread.setTextColor(Color.WHITE);
        unread.setBackgroundColor(Color.RED);
        unread.setPadding(pad / 2, 0, pad / 2, 0);
        row.addView(unread);
        // The tag keeps the child views so getView can fill a recycled row without searching for
        // them.
        row.setTag(new View[]{avatar, name, digest, unread});
        return row;
    }

    public void setConversationListHelper(ConversationListHelper helper) {
        this.helper = helper;
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    public void setNoMessageView(View view) {
        setEmptyView(view);
    }

    /**
     * Re-reads the conversations from the chat manager.
     */
    public void refresh() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Dropping conversations without a last message also keeps the comparator below from
            // reading a null message.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        // Sorts newest first: for last messages at 100 and 200, Long.compare(200, 100) is
        // positive, so the message at 200 comes first.
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        adapter.notifyDataSetChanged();
    }
}

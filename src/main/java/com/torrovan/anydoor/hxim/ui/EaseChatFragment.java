/*
 * Shows one IM conversation and keeps it in step with the SDK. The arguments pick the
 * conversation, initView fills the first page from the local database, and setUpView hands rows
 * and clicks to the ChatCallback. setChatCallback has to be called before the view is built,
 * because setUpView already asks the callback for the row provider. While the fragment is resumed,
 * it listens for new messages and is registered with EaseUI as a foreground activity, which holds
 * back ImHelper's notices; onPause undoes both.
 */
package com.torrovan.anydoor.hxim.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.hxim.cache.ContactInfoLoader;
import com.torrovan.anydoor.hxim.widget.EaseChatInputMenu;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.util.DeviceUtil;

import java.util.List;

/**
 * 聊天页面基类: one conversation (args "userId": the peer, group or room; "chatType": 1 single, 2 group, 3 room), its
 * messages, newest page first (a pull loads older ones), marked read while the screen is shown; sends text from the
 * input menu; shows incoming messages as they arrive. The subclass's ChatCallback gives the custom rows, the outgoing
 * message attributes and the click hooks. A long press on a message becomes
 * contextMenuMessage before the callback hears of it.
 */
public class EaseChatFragment extends BaseFragment implements EMMessageListener {
    public interface ChatCallback {
        void onSetMessageAttributes(EMMessage message);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        EaseCustomChatRowProvider getCustomChatRowProvider();

        void onGroupDetailClick();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onExtendMenuItemClick(int itemId, View view);
    }

    /**
     * Number of messages per page, used both for the first screen and for each pull that loads
     * older messages.
     */
    private static final int PAGE_SIZE = 20;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;
    /**
     * 1 is a single chat, 2 a group, 3 a room. It is used minus one as an index into the SDK's
     * type enums, so any value outside 1 to 3 throws.
     */
    protected int chatType = 1;
    protected String toChatId;
    protected ClipboardManager clipboard;
    protected EMMessage contextMenuMessage;
    protected EMConversation conversation;
    protected ContactInfoLoader groupCache;
    private ChatCallback chatCallback;

    public void setChatCallback(ChatCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ease_fragment_chat;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Defaults to a single chat when the argument is absent.
        chatType = arguments.getInt("chatType", 1);
        toChatId = arguments.getString("userId");
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        groupCache = new ContactInfoLoader(context);
        // Passing true creates the conversation if none exists yet, so a first chat with someone
        // still has one.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatId,
                EMConversation.EMConversationType.values()[chatType - 1], true);
        // 首屏: after a restart only the last message is loaded
        List<EMMessage> loaded = conversation.getAllMessages();
        // Tops the first page up to PAGE_SIZE from the database, taking messages older than the
        // oldest one in memory. For example, with 1 message in memory it loads 19 before that
        // message's id. With none, a null start id loads the newest 20.
        if (loaded.size() < PAGE_SIZE) {
            conversation.loadMoreMsgFromDB(loaded.isEmpty() ? null : loaded.get(0).getMsgId(), PAGE_SIZE - loaded.size());
        }
        setUpView();
    }

    protected void setUpView() {
        // Rooms use the group name lookup as well, since only chatType 1 takes a display name.
        titleBar.setTitle(chatType == 1 ? groupCache.getDisplayName(toChatId) : groupCache.getGroupName(toChatId));
        if (chatType == 2) {
            titleBar.setRightText("群详情");
        }
        messageList.init(toChatId, chatType, chatCallback.getCustomChatRowProvider());
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatCallback.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                chatCallback.onMessageBubbleLongClick(message);
            }

            @Override
            public void onUserAvatarClick(String username) {
                chatCallback.onAvatarClick(username);
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                chatCallback.onAvatarLongClick(username);
            }
        });
        final SwipeRefreshLayout swipe = messageList.getSwipeRefreshLayout();
        swipe.setOnRefreshListener(() -> {
            List<EMMessage> loaded = conversation.getAllMessages();
            // Loads up to PAGE_SIZE messages older than the current oldest one; count is how many
            // actually came back.
            int count = conversation.loadMoreMsgFromDB(loaded.isEmpty() ? null : loaded.get(0).getMsgId(), PAGE_SIZE).size();
            // The new messages take positions 0 to count-1, so seeking to count-1 keeps the
            // message just above the previous top in view. With 20 loaded it seeks to 19; with
            // none it stays at 0.
            messageList.refreshSeekTo(Math.max(count - 1, 0));
            swipe.setRefreshing(false);
        });
    }

    protected void initInputMenu(EaseChatInputMenu menu) {
        // Only text goes through this listener. The input menu calls it only with non-empty text.
        menu.setChatInputMenuListener(this::sendTextMessage);
    }

    private void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatId);
        // Uses the same minus-one mapping as the conversation type, so a group chat (2) is sent as
        // GroupChat.
        message.setChatType(EMMessage.ChatType.values()[chatType - 1]);
        // The @ attribute is set first and the callback's attributes after it. Both must happen
        // before sendMessage, which sends the message as it stands at that moment.
        EaseAtMessageHelper.get().setAtAttribute(message);
        chatCallback.onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Selects the last row so that the message just sent is in view.
        messageList.refreshSelectLast();
    }

    /**
     * In a group chat, @-mentions another member: the name goes into the input, the id onto the next message.
     */
    protected void mentionUser(String username) {
        // Mentions apply only to group chats, and a mention of the current user is ignored.
        if (chatType != 2 || username.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        EaseAtMessageHelper.get().addAtUser(username);
        // The trailing space separates the mention from whatever is typed next.
        inputMenu.insertText("@" + groupCache.getDisplayName(username) + " ");
    }

    protected void hideKeyboard() {
        DeviceUtil.hideSoftInput(activity);
        inputMenu.hideExtendMenuContainer();
    }

    @Override
    protected void onTitleLeftClick(View view) {
        onBackClick(view);
    }

    protected void onBackClick(View v) {
        activity.finish();
    }

    @Override
    protected void onTitleRightClick(View view) {
        chatCallback.onGroupDetailClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole conversation counts as read once the screen is shown. Messages that arrive
        // while it stays resumed are marked one at a time in onMessageReceived.
        conversation.markAllMessagesAsRead();
        messageList.refresh();
        EMClient.getInstance().chatManager().addMessageListener(this);
        // Pairs with popActivity in onPause. While the activity is pushed, ImHelper posts no
        // notices for incoming messages.
        EaseUI.getInstance().pushActivity(activity);
    }

    @Override
    public void onPause() {
        // Runs before super.onPause, so no message callback reaches a paused screen.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseUI.getInstance().popActivity(activity);
        super.onPause();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Messages for other conversations are skipped. Each matching message is marked read
            // because this screen is showing it.
            if (toChatId.equals(message.conversationId())) {
                conversation.markMessageAsRead(message.getMsgId());
                messageList.refreshSelectLast();
            }
        }
    }
}

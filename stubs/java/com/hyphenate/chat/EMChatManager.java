// Stand-in for the Hyphenate IM SDK's chat manager: the signed-in user's conversations and messages, in memory.
// A sent message is stored in its conversation (the screens list it from there) and its status callback is called on
// the SDK thread; as with the SDK, the sender's own message listeners do not get it back.
// Incoming messages (a peer sending to the current user, or to a room or group): deliverIncoming(from, to, chatType,
// text), or for a message with attributes:
//     EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
//     m.setFrom("peer"); m.setTo(roomIdOrCurrentUser); m.setChatType(..); m.addBody(new EMTextMessageBody("hi"));
//     m.setAttribute("contentType", "sign_live");
//     EMClient.getInstance().chatManager().deliverIncoming(m);
// It is stored at once in its conversation (id: the sender for a one-to-one chat, else the room or group), counted
// unread, and handed to every EMMessageListener.onMessageReceived on the SDK thread.
// Only the sender may recall a message (recallMessage refuses a received one, as the service does).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /**
     * Per user, so each account finds its own conversations after signing in again.
     */
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private synchronized Map<String, EMConversation> conversations() {
        String user = String.valueOf(EMClient.getInstance().getCurrentUser());
        Map<String, EMConversation> map = byUser.get(user);
        if (map == null) {
            byUser.put(user, map = new LinkedHashMap<>());
        }
        return map;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations().get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations().get(id);
        if (conversation == null && createIfNotExists) {
            conversations().put(id, conversation = new EMConversation(id, type));
        }
        return conversation;
    }

    /**
     * As after the SDK's start: each conversation keeps only its last message loaded.
     */
    public synchronized void loadAllConversations() {
        for (EMConversation c : conversations().values()) c.unloadAllButLast();
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations().remove(id) != null;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation c : conversations().values()) {
            EMMessage m = c.getMessage(msgId);
            if (m != null) return m;
        }
        return null;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation c : conversations().values()) count += c.getUnreadMsgCount();
        return count;
    }

    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.values()[message.getChatType().ordinal()], true).append(message);
    }

    public void sendMessage(final EMMessage message) {
        final boolean signedIn = EMClient.getInstance().getCurrentUser() != null;
        message.setStatus(EMMessage.Status.INPROGRESS);
        saveMessage(message);
        EMClient.sdk(() -> {
            message.setStatus(signedIn ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
            EMCallBack callback = message.getMessageStatusCallback();
            if (callback == null) return;
            if (signedIn) {
                callback.onSuccess();
            } else {
                callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
            }
        });
    }

    public synchronized void recallMessage(EMMessage message) throws HyphenateException {
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation == null || conversation.getMessage(message.getMsgId()) == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "The message does not exist");
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "Only the sender can recall a message");
        }
        conversation.removeMessage(message.getMsgId());
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Peer side: a message reaches the current user (see the top of this file).
     */
    public void deliverIncoming(EMMessage message) {
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(true);
        saveMessage(message);
        final List<EMMessage> messages = Collections.singletonList(message);
        EMClient.sdk(() -> {
            for (EMMessageListener l : listeners) l.onMessageReceived(messages);
        });
    }

    public EMMessage deliverIncoming(String from, String to, EMMessage.ChatType chatType, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.setTo(to);
        message.setChatType(chatType);
        message.addBody(new EMTextMessageBody(text));
        deliverIncoming(message);
        return message;
    }
}

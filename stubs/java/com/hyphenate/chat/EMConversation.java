// Stand-in for the Hyphenate IM SDK's conversation: its messages in time order, of which the newest are "loaded in
// memory" (getAllMessages) and the older ones only "in the database" until loadMoreMsgFromDB loads them, as in the SDK.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    /**
     * Messages before this index are stored but not loaded.
     */
    private int first;

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(first, messages.size()));
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * Loads up to pageSize messages older than startMsgId (null: the newest) and returns them.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null ? messages.size() : indexOf(startMsgId);
        int start = Math.max(0, end - pageSize);
        if (end < 0) {
            return new ArrayList<>();
        }
        first = Math.min(first, start);
        return new ArrayList<>(messages.subList(start, end));
    }

    synchronized void unloadAllButLast() {
        first = Math.max(0, messages.size() - 1);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : messages) {
            if (m.isUnread()) count++;
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.setUnread(false);
    }

    public synchronized void markMessageAsRead(String msgId) {
        EMMessage m = getMessage(msgId);
        if (m != null) m.setUnread(false);
    }

    public synchronized EMMessage getMessage(String msgId) {
        int i = indexOf(msgId);
        return i < 0 ? null : messages.get(i);
    }

    public synchronized void removeMessage(String msgId) {
        int i = indexOf(msgId);
        if (i >= 0) {
            messages.remove(i);
            if (i < first) first--;
        }
    }

    /**
     * Placed by its time, after messages of the same time.
     */
    synchronized void append(EMMessage message) {
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) i--;
        messages.add(i, message);
        if (i < first) first++;
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) return i;
        }
        return -1;
    }
}

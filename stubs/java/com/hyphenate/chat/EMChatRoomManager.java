// Stand-in for the Hyphenate IM SDK's chat-room manager: rooms in memory, made on the first join (in the service
// the app's backend makes them). Join and fetch results and listener events come on the SDK thread.
// Peer side: memberJoined(roomId, user), memberExited(roomId, user) and destroy(roomId) change the room and tell the
// EMChatRoomChangeListeners, as the service does when another member joins or leaves or the room is closed.
// Messages that peers send to a room: EMChatManager.deliverIncoming with ChatType.ChatRoom and the room id as "to".
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new HashMap<>();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    private synchronized EMChatRoom room(String roomId) {
        EMChatRoom room = rooms.get(roomId);
        if (room == null) {
            rooms.put(roomId, room = new EMChatRoom(roomId));
        }
        return room;
    }

    public void joinChatRoom(String roomId, final EMValueCallBack<EMChatRoom> callback) {
        String user = EMClient.getInstance().getCurrentUser();
        final EMChatRoom room = user == null ? null : room(roomId);
        if (room != null) {
            room.members.add(user);
        }
        EMClient.sdk(() -> {
            if (room != null) {
                callback.onSuccess(room);
            } else {
                callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = getChatRoom(roomId);
        if (room != null) {
            room.members.remove(EMClient.getInstance().getCurrentUser());
        }
    }

    public synchronized EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }

    public void asyncFetchChatRoomFromServer(String roomId, final EMValueCallBack<EMChatRoom> callback) {
        final EMChatRoom room = getChatRoom(roomId);
        EMClient.sdk(() -> {
            if (room != null) {
                callback.onSuccess(room);
            } else {
                callback.onError(EMError.CHATROOM_INVALID_ID, "The chat room does not exist");
            }
        });
    }

    public void memberJoined(final String roomId, final String user) {
        room(roomId).members.add(user);
        EMClient.sdk(() -> {
            for (EMChatRoomChangeListener l : listeners) l.onMemberJoined(roomId, user);
        });
    }

    public void memberExited(final String roomId, final String user) {
        room(roomId).members.remove(user);
        EMClient.sdk(() -> {
            for (EMChatRoomChangeListener l : listeners) l.onMemberExited(roomId, roomId, user);
        });
    }

    public void destroy(final String roomId) {
        synchronized (this) {
            rooms.remove(roomId);
        }
        EMClient.sdk(() -> {
            for (EMChatRoomChangeListener l : listeners) l.onChatRoomDestroyed(roomId, roomId);
        });
    }
}

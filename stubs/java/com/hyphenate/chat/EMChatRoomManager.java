// Stand-in for the Hyphenate IM SDK's chat-room manager: rooms in memory, made on the first join (in the service
// the app's backend makes them). Join and fetch results come on the SDK thread.
// Messages that peers send to a room: EMChatManager.deliverIncoming with ChatType.ChatRoom and the room id as "to".
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new HashMap<>();

    /** No peer here joins, leaves or closes a room, so there are no events to tell. */
    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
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
}

// Stand-in for the Hyphenate IM SDK's chat-room listener: the events the app handles (see EMChatRoomManager).
package com.hyphenate;

import java.util.List;

public interface EMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);

    void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant);

    void onAnnouncementChanged(String roomId, String announcement);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onWhiteListAdded(String roomId, List<String> whitelist);

    void onWhiteListRemoved(String roomId, List<String> whitelist);

    void onAllMemberMuteStateChanged(String roomId, boolean isMuted);
}

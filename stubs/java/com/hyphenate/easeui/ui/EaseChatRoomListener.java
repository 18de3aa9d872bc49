// Stand-in for EaseUI's chat-room listener: EMChatRoomChangeListener with empty bodies, to override what is needed.
package com.hyphenate.easeui.ui;

import com.hyphenate.EMChatRoomChangeListener;

import java.util.List;

public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {
    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
    }

    @Override
    public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
    }

    @Override
    public void onAnnouncementChanged(String roomId, String announcement) {
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    @Override
    public void onWhiteListAdded(String roomId, List<String> whitelist) {
    }

    @Override
    public void onWhiteListRemoved(String roomId, List<String> whitelist) {
    }

    @Override
    public void onAllMemberMuteStateChanged(String roomId, boolean isMuted) {
    }
}

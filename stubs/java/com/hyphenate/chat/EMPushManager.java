// Stand-in for the Hyphenate IM SDK's push manager: the nickname shown in the user's offline-push notices.
package com.hyphenate.chat;

public class EMPushManager {
    private String nickname;

    /**
     * False when nobody is signed in.
     */
    public synchronized boolean updatePushNickname(String nickname) {
        if (EMClient.getInstance().getCurrentUser() == null) {
            return false;
        }
        this.nickname = nickname;
        return true;
    }
}

// Stand-in for EaseUI's @-mention helper: the users mentioned in the message being written (sent in the
// em_at_list attribute, ids joined by ",").
package com.hyphenate.easeui.model;

import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();
    private final List<String> toAtUsers = new ArrayList<>();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    public synchronized void addAtUser(String username) {
        if (!toAtUsers.contains(username)) toAtUsers.add(username);
    }

    /**
     * Puts the mentioned users on an outgoing message and clears them.
     */
    public synchronized void setAtAttribute(EMMessage message) {
        if (!toAtUsers.isEmpty()) {
            message.setAttribute("em_at_list", TextUtils.join(",", toAtUsers));
            toAtUsers.clear();
        }
    }

    public synchronized void removeAtMeGroup(String groupId) {
    }
}

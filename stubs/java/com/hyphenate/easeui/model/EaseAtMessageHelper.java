// Stand-in for EaseUI's @-mention helper: the users mentioned in the message being written (sent in the
// em_at_list attribute, ids joined by ","), and the groups with a received message that mentions the current user.
package com.hyphenate.easeui.model;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();
    private final List<String> toAtUsers = new ArrayList<>();
    private final Set<String> atMeGroups = new HashSet<>();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    public synchronized void addAtUser(String username) {
        if (!toAtUsers.contains(username)) toAtUsers.add(username);
    }

    public synchronized void cleanToAtUserList() {
        toAtUsers.clear();
    }

    /**
     * Puts the mentioned users on an outgoing message and clears them.
     */
    public synchronized void setAtAttribute(EMMessage message) {
        if (!toAtUsers.isEmpty()) {
            message.setAttribute(EaseConstant.MESSAGE_ATTR_AT_MSG, TextUtils.join(",", toAtUsers));
            toAtUsers.clear();
        }
    }

    public synchronized void parseMessages(List<EMMessage> messages) {
        String me = EMClient.getInstance().getCurrentUser();
        for (EMMessage m : messages) {
            List<String> at = Arrays.asList(m.getStringAttribute(EaseConstant.MESSAGE_ATTR_AT_MSG, "").split(","));
            if (m.getChatType() == EMMessage.ChatType.GroupChat
                    && (at.contains(me) || at.contains(EaseConstant.MESSAGE_ATTR_VALUE_AT_MSG_ALL))) {
                atMeGroups.add(m.getTo());
            }
        }
    }

    public synchronized boolean hasAtMeMsg(String groupId) {
        return atMeGroups.contains(groupId);
    }

    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }
}

// Stand-in for the Hyphenate IM SDK's chat room: its id and members.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class EMChatRoom {
    private final String id;
    final Set<String> members = Collections.synchronizedSet(new LinkedHashSet<String>());

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getMemberCount() {
        return members.size();
    }
}

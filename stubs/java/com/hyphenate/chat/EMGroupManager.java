// Stand-in for the Hyphenate IM SDK's group manager. Groups are made in the IM service, which is absent here, so this
// in-memory IM has none to load.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new HashMap<>();

    public void loadAllGroups() {
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }
}

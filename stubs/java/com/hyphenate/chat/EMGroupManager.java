// Stand-in for the Hyphenate IM SDK's group manager. Groups are made in the IM service, which is absent here, so this
// in-memory IM has none to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return null;
    }
}

// Stand-in for Umeng push (com.umeng.message.PushAgent). There is no push channel here: the aliases bound to
// this device are kept in memory, by alias type, and the callback answers at once whether the change was made.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PushAgent {
    private static PushAgent instance;
    private final Map<String, Set<String>> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public synchronized void addAlias(String alias, String type, UTrack.ICallBack callback) {
        if (alias == null || alias.isEmpty() || type == null || type.isEmpty()) {
            callback.onMessage(false, "alias or type is empty");
            return;
        }
        Set<String> ofType = aliases.get(type);
        if (ofType == null) aliases.put(type, ofType = new HashSet<>());
        ofType.add(alias);
        callback.onMessage(true, "alias added");
    }

    public synchronized void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        Set<String> ofType = aliases.get(type);
        boolean removed = ofType != null && ofType.remove(alias);
        callback.onMessage(removed, removed ? "alias removed" : "no such alias");
    }
}

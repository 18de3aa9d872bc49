/*
 * Tracks one IM session's state. init runs only once: it creates the sync listener list and marks
 * the session initialised. reset clears the connection flag and the current user and clears
 * CallOptionsStore's session. setListenersEnabled passes the new state to every listener, so it
 * needs init to have run first.
 */
package com.torrovan.anydoor.hxim.cache;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * IM session.
 */

public class ImSession {
    protected Context context = null;
    private boolean initialized = false;
    private boolean connected = false;
    private List<ImManager.SyncListener> listeners;
    private EaseUser currentUser;

    ImSession() {
    }

    public synchronized boolean init(Context context) {
        if (initialized) {
            return true;
        }
        listeners = new ArrayList<ImManager.SyncListener>();
        initialized = true;
        return true;
    }

    public void setListenersEnabled(boolean enabled) {
        for (ImManager.SyncListener listener : listeners) {
            listener.onSyncChanged(enabled);
        }
    }

    public synchronized void reset() {
        this.connected = false;
        this.currentUser = null;

        CallOptionsStore.getInstance().clearSession();
    }
}

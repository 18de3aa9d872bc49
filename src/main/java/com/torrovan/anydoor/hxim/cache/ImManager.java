package com.torrovan.anydoor.hxim.cache;

import android.content.ContentResolver;
import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.hxim.db.DbManager;
import com.torrovan.anydoor.hxim.domain.GroupBean;
import com.torrovan.anydoor.hxim.domain.LowerCaseEaseUser;

import java.util.Map;

/**
 * IM 管理: the signed-in IM username, the IM settings and the contact/group cache (through ImPreferences), and the
 * IM logout. getSettings is null until init.
 */
public class ImManager {
    private static ImManager instance;
    private ImPreferences settings;
    private ImSession session;
    private String username;

    public interface SyncListener {
        void onSyncChanged(boolean enabled);
    }

    public synchronized static ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        settings = new ImPreferences(context);
        session = new ImSession();
        session.init(context);
    }

    public ImPreferences getSettings() {
        return settings;
    }

    /**
     * Kept in the settings store, so the name (and with it the database file) survives a restart.
     */
    public synchronized void setUsername(String username) {
        this.username = username;
        settings.setToken(username);
    }

    public synchronized String getUsername() {
        if (username == null) {
            username = settings.getToken();
        }
        return username;
    }

    /**
     * callback may be null. On success the session and the database are reset before the callback runs.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    private synchronized void reset() {
        username = null;
        session.reset();
        DbManager.getInstance().reset();
    }

    public void updateSyncTime() {
        settings.setLastSyncTime(System.currentTimeMillis());
    }

    public long getSyncTime() {
        return settings.getLastSyncTime();
    }

    public EaseUser getUser(String username) {
        return settings.loadUser(username);
    }

    public void saveUser(EaseUser user) {
        settings.saveUser(user);
    }

    /** Through the provider's insert, which replaces a known user: the fetched one may be new. */
    public void updateUser(ContentResolver resolver, EaseUser user) {
        settings.writeUser(resolver, user, false);
    }

    public GroupBean getGroup(String groupId) {
        return settings.loadGroup(groupId);
    }

    public void updateGroup(ContentResolver resolver, GroupBean group) {
        settings.writeGroup(resolver, group, false);
    }

    public Map<String, LowerCaseEaseUser> getExtCache() {
        return settings.loadContacts();
    }
}

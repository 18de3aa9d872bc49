// Stand-in for the Hyphenate IM SDK's client (com.hyphenate.chat.EMClient). The served SDK needs Android-only native
// code and its cloud; this is an in-memory IM inside the app's process: the signed-in user, conversations, messages,
// chat rooms and listeners, and nothing else.
// Threads, as the SDK's contract: login and logout callbacks come on the main looper (their callers touch dialogs and
// views directly); message, chat-room, send-status and connection events come on one background "SDK" thread, from
// which the callers go to the UI thread themselves.
// Peer side (what the service would do; for tests and the launcher):
//   chatManager().deliverIncoming(..)                    a message reaches the current user (see EMChatManager)
//   disconnect(code)                                     the service ends the session; EMError.USER_LOGIN_ANOTHER_DEVICE,
//                                                        USER_REMOVED and USER_FORBIDDEN also sign the user out
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private static final ExecutorService sdkThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EMClient");
        t.setDaemon(true);
        return t;
    });

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private SharedPreferences prefs;
    private String currentUser;
    private boolean connected;
    private EMChatManager chatManager = new EMChatManager();
    private EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private EMGroupManager groupManager = new EMGroupManager();
    private EMPushManager pushManager = new EMPushManager();

    public static EMClient getInstance() {
        return instance;
    }

    static void sdk(Runnable r) {
        sdkThread.execute(r);
    }

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Starts as a new process does: nothing in memory, no listeners; with auto-login the user of the last session
     * (kept in the app's preferences) is signed in again.
     */
    public synchronized void init(Context context, EMOptions options) {
        prefs = context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
        chatManager = new EMChatManager();
        chatRoomManager = new EMChatRoomManager();
        groupManager = new EMGroupManager();
        pushManager = new EMPushManager();
        connectionListeners.clear();
        currentUser = options.getAutoLogin() ? prefs.getString("user", null) : null;
        connected = currentUser != null;
    }

    private void setUser(String user) {
        currentUser = user;
        connected = user != null;
        if (prefs != null) {
            prefs.edit().putString("user", user).apply();
        }
    }

    /**
     * Any non-empty user and password sign in; the account lives in the app's backend, not here.
     */
    public void login(String username, String password, final EMCallBack callback) {
        final int error;
        synchronized (this) {
            if (TextUtils.isEmpty(username)) {
                error = EMError.INVALID_USER_NAME;
            } else if (TextUtils.isEmpty(password)) {
                error = EMError.INVALID_PASSWORD;
            } else if (currentUser != null) {
                error = EMError.USER_ALREADY_LOGIN;
            } else {
                error = EMError.EM_NO_ERROR;
                setUser(username);
            }
        }
        main(() -> {
            if (error == EMError.EM_NO_ERROR) {
                callback.onSuccess();
            } else {
                callback.onError(error, error == EMError.USER_ALREADY_LOGIN ? "User is already login" : "Invalid user name or password");
            }
        });
        if (error == EMError.EM_NO_ERROR) {
            sdk(() -> {
                for (EMConnectionListener l : connectionListeners) l.onConnected();
            });
        }
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        synchronized (this) {
            setUser(null);
        }
        main(callback::onSuccess);
    }

    /**
     * Peer side: the service ends the session with this error code.
     */
    public void disconnect(final int error) {
        synchronized (this) {
            connected = false;
            if (error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == EMError.USER_REMOVED || error == EMError.USER_FORBIDDEN) {
                setUser(null);
            }
        }
        sdk(() -> {
            for (EMConnectionListener l : connectionListeners) l.onDisconnected(error);
        });
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public boolean updateCurrentUserNick(String nickname) {
        return pushManager.updatePushNickname(nickname);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }
}

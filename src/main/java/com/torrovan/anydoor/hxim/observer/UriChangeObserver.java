/*
 * Turns content-provider change notifications for users and groups into Handler messages. The
 * matcher maps both the collection URI and the single-item URI of each provider to one message
 * code, and the URI's last path segment is sent as the message object.
 */
package com.torrovan.anydoor.hxim.observer;

import android.content.UriMatcher;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * 内容更新观察器.
 */

public class UriChangeObserver extends ContentObserver {
    private final Handler handler;
    private UriMatcher uriMatcher;

    public UriChangeObserver(Handler handler) {
        super(handler);
        this.handler = handler;
        initUriMatcher();
    }

    private void initUriMatcher() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.torrovan.anydoor.b.provider.user", "users", 1000);
        uriMatcher.addURI("com.torrovan.anydoor.b.provider.user", "users/*", 1001);
        uriMatcher.addURI("com.torrovan.anydoor.b.provider.group", "groups", 1002);
        uriMatcher.addURI("com.torrovan.anydoor.b.provider.group", "groups/*", 1003);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        String id = uri.getLastPathSegment();
        int msgId;
        // For example, a change to users/abc sends what 1001 with obj "abc", and a change to the
        // whole groups URI sends 1002 with "groups". A URI that matches neither provider sends 0.
        switch (uriMatcher.match(uri)) {
            case 1000:
            case 1001:
                msgId = 1001;
                break;
            case 1002:
            case 1003:
                msgId = 1002;
                break;
            default:
                msgId = 0;
                break;
        }
        handler.obtainMessage(msgId, id).sendToTarget();
    }
}

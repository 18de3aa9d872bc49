/*
 * Exposes the users table of the current user's database as a ContentProvider. The collection URI
 * applies the caller's selection, and the collection URI plus one segment addresses the user whose
 * username is that segment. insert and update write through SQLiteDatabase and then call
 * scheduleNotify, which posts the URI through a Handler so that a burst of writes becomes few
 * change notifications. Each data method fetches the shared DatabaseHelper again before use.
 */
package com.torrovan.anydoor.hxim.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class UserProvider extends ContentProvider {
    /**
     * Code 1000 is the whole users table, and 1001 is one user whose username is the last path
     * segment; other URIs match NO_MATCH.
     */
    private static final UriMatcher uriMatcher;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.torrovan.anydoor.b.provider.user", "users",
                1000);
        uriMatcher.addURI("com.torrovan.anydoor.b.provider.user", "users"
                + "/*", 1001);
    }

    /**
     * Matches code 1000; appending a username gives a 1001 URI.
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.torrovan.anydoor.b.provider.user/users");

    private DatabaseHelper dbHelper;
    /**
     * Time in ms of the previous scheduleNotify call, which decides between an immediate and a
     * delayed post.
     */
    long lastNotifyTime = 0;
    /**
     * A Handler made with no Looper argument uses the Looper of the thread that constructs the
     * provider, so notifications are delivered on that thread.
     */
    private Handler handler = new UserHandler(this);

    private static class UserHandler extends Handler {
        WeakReference<UserProvider> providerRef;

        UserHandler(UserProvider provider) {
            providerRef = new WeakReference<>(provider);
        }

        @Override
        public void handleMessage(Message msg) {
            UserProvider provider = providerRef.get();
            // A provider that has already been collected makes the message a no-op.
            if (provider != null)
                provider.getContext().getContentResolver()
                        .notifyChange((Uri) msg.obj, null);
        }
    }

    @Override
    public boolean onCreate() {
        try {
            // A failure here is only logged. Every data method calls getInstance again: a login
            // (DbManager.reset) moves the helper to the new user's file.
            dbHelper = DatabaseHelper.getInstance(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        dbHelper = DatabaseHelper.getInstance(getContext());
        // The projection is ignored and all columns are returned. For code 1001, the caller's
        // selection and its arguments are replaced by the username match, and an unmatched URI
        // returns null.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case 1000:
                cursor = db.query(DatabaseHelper.USER_TABLE_NAME,
                        null, selection, selectionArgs, null, null, sortOrder);
                break;
            case 1001:
                cursor = db.query(
                        DatabaseHelper.USER_TABLE_NAME,
                        null,
                        DatabaseHelper.USER_COLUMN_USERNAME
                                + " = ?",
                        new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        dbHelper = DatabaseHelper.getInstance(getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1000:
            case 1001:
                // Both codes use replace, keyed by the username inside values; the segment of a
                // 1001 path is not added to values.
                long rowId = db.replace(DatabaseHelper.USER_TABLE_NAME, null,
                        values);
                ContentUris.withAppendedId(uri, rowId);
                scheduleNotify(uri);
                break;
            default:
                break;
        }
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int result = 0;
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        dbHelper = DatabaseHelper.getInstance(getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int result = 0;
        switch (uriMatcher.match(uri)) {
            case 1000:
                result = db.update(DatabaseHelper.USER_TABLE_NAME, values,
                        selection, selectionArgs);
                break;
            case 1001:
                // nick holds the last path segment, which is matched against the username column.
                String nick = uri.getLastPathSegment();
                // The username is ANDed onto any selection, e.g. selection remark = ? with args
                // [r] becomes remark = ? and username = ? with args [r, name].
                String where = TextUtils.isEmpty(selection) ? DatabaseHelper.USER_COLUMN_USERNAME
                        + " = ?"
                        : selection + " and " + DatabaseHelper.USER_COLUMN_USERNAME
                        + " = ?";
                // the username is bound as the last argument
                String[] whereArgs = selectionArgs == null ? new String[1]
                        : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
                whereArgs[whereArgs.length - 1] = nick;
                result = db.update(DatabaseHelper.USER_TABLE_NAME, values,
                        where, whereArgs);
                break;

            default:
                break;
        }
        // Runs for every call, even when no row changed or the URI did not match.
        scheduleNotify(uri);
        return result;
    }

    /**
     * Coalesces change notifications within a burst. A call posts at once when more than 1500 ms
     * have passed since the previous call, and otherwise posts 1500 ms later. Every call clears
     * queued messages and restarts the window, so the last call of a burst always notifies.
     */
    private void scheduleNotify(Uri uri) {
        handler.removeCallbacksAndMessages(null);
        // Example: calls at 10000 and 10600 ms. The first is posted at once; the second removes it
        // if it is still queued and, since 10600 is not past 11500, posts for 12100.
        long now = System.currentTimeMillis();
        if (now > lastNotifyTime + 1500)
            handler.obtainMessage(0x3E8, uri).sendToTarget();
        else
            handler.sendMessageDelayed(handler.obtainMessage(0x3E8, uri), 1500);
        lastNotifyTime = now;
    }
}

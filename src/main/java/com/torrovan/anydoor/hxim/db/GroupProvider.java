/*
 * Exposes the groups table of the current user's database as a ContentProvider. The collection URI
 * applies the caller's selection, and the collection URI plus one segment addresses the group
 * whose id is that segment. insert and update write through SQLiteDatabase and then call
 * scheduleNotify, which hands the URI to a Handler so that a burst of writes reaches the content
 * resolver as few change notifications. Each data method fetches the shared DatabaseHelper again
 * before touching the database.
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

public class GroupProvider extends ContentProvider {
    /**
     * Code 1002 is the whole groups table, and 1003 is one group whose id is the last path
     * segment; any other URI matches NO_MATCH.
     */
    private static final UriMatcher uriMatcher;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.torrovan.anydoor.b.provider.group", "groups",
                1002);
        uriMatcher.addURI("com.torrovan.anydoor.b.provider.group", "groups"
                + "/*", 1003);
    }

    /**
     * Matches code 1002; appending a group id gives a 1003 URI.
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.torrovan.anydoor.b.provider.group/groups");

    private DatabaseHelper dbHelper;
    /**
     * Time in ms of the previous scheduleNotify call, used to choose between an immediate and a
     * delayed post.
     */
    long lastNotifyTime = 0;
    /**
     * A Handler made with no Looper argument uses the Looper of the thread that constructs the
     * provider, so notifications are delivered on that thread.
     */
    private Handler handler = new GroupHandler(this);

    private static class GroupHandler extends Handler {
        /**
         * Weak, so queued messages do not keep the provider reachable.
         */
        WeakReference<GroupProvider> providerRef;

        GroupHandler(GroupProvider provider) {
            providerRef = new WeakReference<>(provider);
        }

        @Override
        public void handleMessage(Message msg) {
            GroupProvider provider = providerRef.get();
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
        // The projection is ignored and all columns are returned. For code 1003, the caller's
        // selection and its arguments are replaced by the id match, and an unmatched URI returns
        // null.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case 1002:
                cursor = db.query(DatabaseHelper.GROUP_TABLE_NAME,
                        null, selection, selectionArgs, null, null, sortOrder);
                break;
            case 1003:
                cursor = db.query(
                        DatabaseHelper.GROUP_TABLE_NAME,
                        null,
                        DatabaseHelper.GROUP_COLUMN_GROUP_ID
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
            case 1002:
            case 1003:
                // Both codes use replace, keyed by the groupid inside values; the id in a 1003
                // path is not added to values.
                long rowId = db.replace(DatabaseHelper.GROUP_TABLE_NAME, null,
                        values);
                scheduleNotify(uri);
                ContentUris.withAppendedId(uri, rowId);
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
        int count = 0;
        dbHelper = DatabaseHelper.getInstance(getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1002:
                count = db.update(DatabaseHelper.GROUP_TABLE_NAME, values,
                        selection, selectionArgs);
                break;
            case 1003:
                String groudId = uri.getLastPathSegment();
                // For code 1003, the id is ANDed onto any selection, e.g. selection groupname = ?
                // with args [x] becomes groupname = ? and groupid = ? with args [x, id].
                String where = TextUtils.isEmpty(selection) ? DatabaseHelper.GROUP_COLUMN_GROUP_ID
                        + " = ?"
                        : selection + " and " + DatabaseHelper.GROUP_COLUMN_GROUP_ID
                        + " = ?";
                // the group id is bound as the last argument
                String[] whereArgs = selectionArgs == null ? new String[1]
                        : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
                whereArgs[whereArgs.length - 1] = groudId;
                count = db.update(DatabaseHelper.GROUP_TABLE_NAME, values,
                        where, whereArgs);
                break;

            default:
                break;
        }
        // Runs for every call, even when no row changed or the URI did not match.
        scheduleNotify(uri);
        return count;
    }

    /**
     * Coalesces change notifications per burst. A call posts at once when more than 1500 ms have
     * passed since the previous call, otherwise it posts 1500 ms later. Every call clears queued
     * messages and restarts the window, so the last call of a burst is always notified.
     */
    private void scheduleNotify(Uri uri) {
        handler.removeCallbacksAndMessages(null);
        // Example: calls at 10000 and 10600 ms. The first is posted at once; the second removes it
        // if it is still queued and, since 10600 is not past 11500, posts for 12100.
        long now = System.currentTimeMillis();
        if (now > lastNotifyTime + 1500)
            handler.obtainMessage(0x3EA, uri).sendToTarget();
        else
            handler.sendMessageDelayed(handler.obtainMessage(0x3EA, uri), 1500);
        lastNotifyTime = now;
    }
}

/*
 * Reads and writes the per-user database: contacts, groups and robots as maps of domain objects,
 * plus ID lists and an update time kept in the single pref row. Every method goes through the
 * DatabaseHelper fetched when the manager was built, and most methods run under the manager's
 * lock, so calls from different threads run one at a time. reset closes that helper's database and
 * drops the singleton, so the next getInstance builds a manager and helper for whichever user is
 * then current. Each ID list is stored in its own pref column as one string joined with $, and is
 * split again on load.
 */
package com.torrovan.anydoor.hxim.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.HanziToPinyin;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.hxim.domain.GroupBean;
import com.torrovan.anydoor.hxim.domain.LowerCaseEaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * User数据表接口类
 */
public class DbManager {

    /**
     * Built when the class loads. This also fetches the DatabaseHelper, so if none exists yet, the
     * database file is fixed to the username current at that moment.
     */
    private static DbManager instance = new DbManager();
    /**
     * Never replaced: after reset it still refers to the helper that was closed, so callers need
     * getInstance again to work against a new helper.
     */
    private DatabaseHelper dbHelper;

    private DbManager(){
        dbHelper = DatabaseHelper.getInstance(MyApplication.getInstance().getApplicationContext());
    }

    /**
     * Static synchronized locks the class, not the instance that the data methods lock; the null
     * branch is reached only after reset.
     */
    public synchronized static DbManager getInstance(){
        if(instance == null){
            instance = new DbManager();
        }
        return instance;
    }


    /**
     * 保存好友list
     */
    void saveUsers(List<EaseUser> contactList) {
        synchronized (DbManager.this) {
            // The table is emptied and refilled, so contacts absent from the list are removed, and
            // an empty list leaves no rows.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                // 先删除原表中的数据
                db.delete(DatabaseHelper.USER_TABLE_NAME, null, null);
                for (EaseUser user : contactList) {
                    ContentValues values = new ContentValues();
                    values.put(DatabaseHelper.USER_COLUMN_USERNAME, user.getUsername());
                    if (user.getNickname() != null) {
                        values.put(DatabaseHelper.USER_COLUMN_NICK, user.getNickname());
                    }
                    if (user.getAvatar() != null) {
                        values.put(DatabaseHelper.USER_COLUMN_AVATAR, user.getAvatar());
                    }
                    if (user.getEx1() != null) {
                        values.put(DatabaseHelper.USER_COLUMN_EX1, user.getEx1());
                    }
                    if (user.getEx2() != null) {
                        values.put(DatabaseHelper.USER_COLUMN_EX2, user.getEx2());
                    }
                    if (user.getEx3() != null) {
                        values.put(DatabaseHelper.USER_COLUMN_EX3, user.getEx3());
                    }
                    if (user.getRemark() != null) {
                        values.put(DatabaseHelper.USER_COLUMN_REMARK, user.getRemark());
                    }
                    // Uses replace rather than insert, so a username listed twice keeps its last
                    // entry instead of hitting the primary key.
                    db.replace(DatabaseHelper.USER_TABLE_NAME, null, values);
                }
            }
        }
    }

    /**
     * 查询字段数据
     */
    Map<String, EaseUser> loadUsers() {
        synchronized (DbManager.this) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // A database that is not open yields an empty map, never null.
            Map<String, EaseUser> table_user = new Hashtable<>();
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery("select * from " + DatabaseHelper.USER_TABLE_NAME, null);
                while (cursor.moveToNext()) {
                    String username = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_USERNAME));
                    String nick = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_NICK));
                    String avatar = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_AVATAR));
                    String ex1 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX1));
                    String ex2 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX2));
                    String ex3 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX3));
                    String remark = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_REMARK));
                    EaseUser user = new EaseUser(username, nick, avatar, ex1, ex2, ex3, remark);
                    // These four usernames get an empty initial letter; every other user gets one
                    // set by EaseCommonUtils.
                    if (username.equals("item_new_friends")
                            || username.equals("item_groups")
                            || username.equals("item_chatroom")
                            || username.equals("item_robots")) {
                        user.setInitialLetter("");
                    } else {
                        EaseCommonUtils.setUserInitialLetter(user);
                    }

                    table_user.put(username, user);
                }
                cursor.close();
            }
            return table_user;
        }
    }

    /**
     * 删除字段数据
     */
    synchronized void deleteUser(String username) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Matches the primary key, so at most one row is removed; an unknown username removes
            // nothing.
            db.delete(DatabaseHelper.USER_TABLE_NAME, DatabaseHelper.USER_COLUMN_USERNAME + " = ?", new String[]{username});
        }
    }

    /**
     * 通过username获取到用户
     */
    synchronized EaseUser getUser(String username){
        // Stays null when the database is not open or no row has this username; the returned user
        // carries the argument as its username.
        EaseUser user = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query(DatabaseHelper.USER_TABLE_NAME, null, DatabaseHelper.USER_COLUMN_USERNAME + "=?", new String[] { username }, null, null, null);
            if(cursor.moveToFirst()){
                String nick = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_NICK));
                String avatar = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_AVATAR));
                String ex1 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX1));
                String ex2 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX2));
                String ex3 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX3));
                String remark = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_REMARK));
                user = new EaseUser(username, nick, avatar, ex1, ex2, ex3, remark);
                // The logged count is at most 1 because username is the primary key.
                Logger.d((Object) ("-DBManager--查找到用户：" + nick + ",count=" + cursor.getCount()));
            }
            cursor.close();
        }
        return user;
    }

    /**
     * 保存user到数据库
     */
    synchronized void saveUser(EaseUser user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // replace deletes any row with the same username and inserts this one, so a field that is
        // null on user ends up NULL in the table; e.g. saving a user with only a nickname clears a
        // stored avatar and remark.
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.USER_COLUMN_USERNAME, user.getUsername());
        if (user.getNickname() != null) {
            values.put(DatabaseHelper.USER_COLUMN_NICK, user.getNickname());
        }
        if (user.getAvatar() != null) {
            values.put(DatabaseHelper.USER_COLUMN_AVATAR, user.getAvatar());
        }
        if (user.getEx1() != null) {
            values.put(DatabaseHelper.USER_COLUMN_EX1, user.getEx1());
        }
        if (user.getEx2() != null) {
            values.put(DatabaseHelper.USER_COLUMN_EX2, user.getEx2());
        }
        if (user.getEx3() != null) {
            values.put(DatabaseHelper.USER_COLUMN_EX3, user.getEx3());
        }

        if (user.getRemark() != null) {
            values.put(DatabaseHelper.USER_COLUMN_REMARK, user.getRemark());
        }

        // The values are built first, but nothing is written if the database is not open.
        if (db.isOpen()) {
            db.replace(DatabaseHelper.USER_TABLE_NAME, null, values);
        }
    }

    /**
     * 获取group表的数据
     */
    Map<String, GroupBean> loadGroups() {
        synchronized (DbManager.this) {
            // Keyed by group id; a database that is not open returns this map empty.
            Map<String, GroupBean> groups = new Hashtable<>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery("select * from " + DatabaseHelper.GROUP_TABLE_NAME, null);
                while (cursor.moveToNext()) {
                    String groupId = cursor.getString(cursor.getColumnIndex(DatabaseHelper.GROUP_COLUMN_GROUP_ID));
                    String groupname = cursor.getString(cursor.getColumnIndex(DatabaseHelper.GROUP_COLUMN_GROUP_NAME));
                    String grouplogo = cursor.getString(cursor.getColumnIndex(DatabaseHelper.GROUP_COLUMN_GROUP_IMG));
                    String ex1 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX1));
                    String ex2 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX2));
                    String ex3 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX3));
                    GroupBean g = new GroupBean(groupId);
                    g.groupname = groupname;
                    g.grouplogo = grouplogo;
                    g.groupid = groupId;
                    // The shared ex1 column carries the group type; ex2 and ex3 are copied as they
                    // are.
                    g.grouptype = ex1;
                    g.ex2 = ex2;
                    g.ex3 = ex3;
                    groups.put(groupId, g);
                }
                cursor.close();
            }
            return groups;
        }
    }

    /**
     * 查询一个group的字段
     */
    synchronized GroupBean getGroup(String groupId){
        // Same column mapping as loadGroups, for one id; stays null when the database is not open
        // or no row matches.
        GroupBean g = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query(DatabaseHelper.GROUP_TABLE_NAME, null, DatabaseHelper.GROUP_COLUMN_GROUP_ID + " = ?", new String[] { groupId }, null, null, null);
            if(cursor.moveToFirst()){
                String groupid = cursor.getString(cursor.getColumnIndex(DatabaseHelper.GROUP_COLUMN_GROUP_ID));
                String groupname = cursor.getString(cursor.getColumnIndex(DatabaseHelper.GROUP_COLUMN_GROUP_NAME));
                String grouplogo = cursor.getString(cursor.getColumnIndex(DatabaseHelper.GROUP_COLUMN_GROUP_IMG));
                String ex1 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX1));
                String ex2 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX2));
                String ex3 = cursor.getString(cursor.getColumnIndex(DatabaseHelper.USER_COLUMN_EX3));
                g = new GroupBean(groupid);
                g.groupname = groupname;
                g.grouplogo = grouplogo;
                g.grouptype = ex1;
                g.ex2 = ex2;
                g.ex3 = ex3;
                Logger.d((Object) ("-DBManager--查找到群：" + groupname + ",count=" + cursor.getCount()));
            }
            cursor.close();
        }
        return g;
    }


    /**
     * 获取屏蔽的群组列表
     */
    List<String> getDisabledGroups() {
        // Each of these list getters returns an empty list when the pref row is missing or its
        // column is NULL or empty.
        return loadIdList(DatabaseHelper.PREF_COLUMN_DISABLED_GROUPS);
    }

    List<String> getStickIds() {
        return loadIdList(DatabaseHelper.PREF_COLUMN_STICK_IDS);
    }

    /**
     * 本地记录加入的房间id
     */
    void setJoinedRooms(List<String> roomList){
        // Overwrites the whole joined_room value with this list; an empty list stores an empty
        // string.
        saveIdList(DatabaseHelper.PREF_COLUMN_JOINED_ROOM, roomList);
    }
    /**
     * 获取本地记录的加入过的群聊id
     */
    List<String> getJoinedRooms(){
        return loadIdList(DatabaseHelper.PREF_COLUMN_JOINED_ROOM);
    }

    /**
     * 获取disabled的会话集合
     */
    List<String> getDisabledIds() {
        return loadIdList(DatabaseHelper.PREF_COLUMN_DISABLED_IDS);
    }

    /**
     * 保存最后更新时间
     */
    void setUpdateTime(long time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            // The long goes into a TEXT column, where it is kept as numeric text that
            // getUpdateTime reads back with getLong.
            values.put(DatabaseHelper.PREF_COLUMN_UPDATE_TIME, time);
            // Every pref write uses pref_id 0, so the table holds one row and each write updates
            // it.
            values.put("pref_id", 0);
            // update returns the number of rows changed; 0 means no pref_id 0 row exists yet, so
            // the row is inserted with every other pref column NULL.
            if (db.update(DatabaseHelper.PREF_TABLE_NAME, values, "pref_id = ?", new String[]{"0"}) == 0) {
                db.insert(DatabaseHelper.PREF_TABLE_NAME, null, values);
            }
        }
    }

    /**
     * 获取最后更新时间
     */
    long getUpdateTime() {
        // Starts at 0 and stays 0 when the pref table has no row; otherwise the update time from
        // the first row is returned.
        long value = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + DatabaseHelper.PREF_COLUMN_UPDATE_TIME + " from " + DatabaseHelper.PREF_TABLE_NAME, null);
        if(cursor.moveToFirst()){
            value = cursor.getLong(0);
        }else{
            cursor.close();
            return value;
        }

        cursor.close();
        return value;
    }

    /**
     * tableName is used as the pref column to write, and the whole list replaces that column's
     * previous value.
     */
    private void saveIdList(String tableName, List<String> ids) {
        synchronized (this) {
            // 格式: conversationId$conversationId$conversationId
            StringBuilder column = new StringBuilder();
            // Each id is prefixed with $, and the first $ is dropped when stored, e.g. [a, b, c]
            // builds $a$b$c and stores a$b$c. Ids must not contain $, since loadIdList splits on
            // it.
            for (String conversationId : ids) {
                column.append("$");
                column.append(conversationId);
            }

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put(tableName, column.length() > 0 ? column.substring(1) : column.toString());
                values.put("pref_id", 0);
                // Same upsert on pref_id 0 as setUpdateTime; an insert sets only this column and
                // leaves the others NULL.
                if (db.update(DatabaseHelper.PREF_TABLE_NAME, values, "pref_id = ?", new String[]{"0"}) == 0) {
                    db.insert(DatabaseHelper.PREF_TABLE_NAME, null, values);
                }
            }
        }
    }

    /**
     * Reads the named column from the first pref row. No row, NULL or empty text give an empty
     * list; otherwise the text is split on a literal $ (escaped because split takes a regex), e.g.
     * a$b gives [a, b].
     */
    private synchronized List<String> loadIdList(String columnName) {
        List<String> ids = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + columnName + " from " + DatabaseHelper.PREF_TABLE_NAME, null);
        if(cursor.moveToFirst()){
            String value = cursor.getString(0);
            if(TextUtils.isEmpty(value)){
                cursor.close();
                return ids;
            }
            cursor.close();
            String[] values = value.split("\\$");
            // split drops trailing empty strings, so a value made only of separators, such as $$,
            // gives length 0 and adds nothing.
            if(values.length > 0){
                Collections.addAll(ids, values);
            }
        }else{
            cursor.close();
        }

        return ids;
    }
    /**
     * 删除一条（username）邀请信息
     */
    synchronized void deleteNewFriendsMsg(String username) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // The invitations table is keyed by user_id, so this removes every invitation row for
            // the username.
            db.delete(DatabaseHelper.NEW_FRIENDS_TABLE_NAME, DatabaseHelper.NEW_FRIENDS_COLUMN_USERAME + " = ?", new String[] { username });
        }
    }

    /**
     * 关闭数据库
     */
    public synchronized void reset() {
        if (dbHelper != null) {
            dbHelper.closeDatabase();
        }
        // With instance null, getInstance builds a new manager, and its constructor gets a new
        // helper from DatabaseHelper that names its file after the username current then.
        instance = null;
    }

    /**
     * 获取机器人列表
     */
    Map<String, LowerCaseEaseUser> loadRobots() {
        synchronized (DbManager.this) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Stays null, not an empty map, when the database is not open.
            Map<String, LowerCaseEaseUser> users = null;
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery("select * from "
                        + DatabaseHelper.ROBOT_TABLE_NAME, null);
                users = new Hashtable<>();
                while (cursor.moveToNext()) {
                    String username = cursor.getString(cursor.getColumnIndex(DatabaseHelper.ROBOT_COLUMN_USERNAME));
                    String nick = cursor.getString(cursor.getColumnIndex(DatabaseHelper.ROBOT_COLUMN_NICK));
                    String avatar = cursor.getString(cursor.getColumnIndex(DatabaseHelper.ROBOT_COLUMN_AVATAR));
                    LowerCaseEaseUser user = new LowerCaseEaseUser(username);
                    user.setNickname(nick);
                    user.setAvatar(avatar);
                    // The initial letter comes from the display name. A leading digit gives #,
                    // e.g. 9bot gives #. Otherwise the first character's pinyin target is taken
                    // and its first letter upper-cased, and a result outside a to z falls back to
                    // #.
                    String headerName = user.getShowName();
                    if (Character.isDigit(headerName.charAt(0))) {
                        user.setInitialLetter("#");
                    } else {
                        user.setInitialLetter(HanziToPinyin.getInstance()
                                .get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
                        char header = user.getInitialLetter().toLowerCase().charAt(0);
                        if (header < 'a' || header > 'z') {
                            user.setInitialLetter("#");
                        }
                    }
                    users.put(username, user);
                }
                cursor.close();
            }
            return users;
        }
    }
}

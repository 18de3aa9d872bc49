/*
 * Defines the per-user SQLite schema for contacts, groups, friend invitations, a single-row
 * preferences table and robots, and hands out one shared SQLiteOpenHelper for it. The file name
 * comes from the username that is current when the helper is built. The helper stays bound to that
 * file until closeDatabase clears the static instance, and the next getInstance then opens the
 * file of whoever is current. A fresh file gets the version 14 schema from onCreate in one pass,
 * while an existing file runs onUpgrade, which applies every step newer than its stored version in
 * ascending order. The column constants are shared with DbManager and the two content providers,
 * which build their SQL from them.
 */
package com.torrovan.anydoor.hxim.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torrovan.anydoor.hxim.cache.ImManager;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for existing files, with their stored
     * number as oldVersion, while new installs run only onCreate; a schema change therefore needs
     * both a new oldVersion < n step and the same change in onCreate.
     */
    private static final int DATABASE_VERSION = 14;

    /**
     * The one helper for the process; closeDatabase sets it back to null so that the next
     * getInstance reads the username again.
     */
    private static DatabaseHelper instance;

    /**
     * Returns the current username plus a fixed suffix, e.g. user alice gets alice_demo.db. If
     * ImManager has no settings yet, it is initialised with the application context before the
     * username is read.
     */
    private static String getDbName(Context context) {
        if (ImManager.getInstance().getSettings() == null) {
            ImManager.getInstance().init(
                    context.getApplicationContext());
        }
        // Java concatenates a null username as the text null, giving null_demo.db.
        return ImManager.getInstance().getUsername() + "_demo.db";
    }

    // User table
    public static final String USER_TABLE_NAME = "users";
    public static final String USER_COLUMN_NICK = "nick";
    public static final String USER_COLUMN_AVATAR = "avatar";
    /**
     * Primary key of the users table, so replace() with an existing username overwrites that row.
     */
    public static final String USER_COLUMN_USERNAME = "username";
    public static final String USER_COLUMN_REMARK = "remark";

    // Group table
    public static final String GROUP_TABLE_NAME = "groups";
    public static final String GROUP_COLUMN_GROUP_NAME = "groupname";
    /**
     * Primary key of the groups table; the providers' single-group URIs match on it.
     */
    public static final String GROUP_COLUMN_GROUP_ID = "groupid";
    public static final String GROUP_COLUMN_GROUP_IMG = "group_img";

    // New friends msg (invitation) table
    public static final String NEW_FRIENDS_TABLE_NAME = "new_friends_msgs";
    public static final String NEW_FRIENDS_COLUMN_USERAME = "username";
    public static final String NEW_FRIENDS_COLUMN_GROUP_NAME = "groupname";
    public static final String NEW_FRIENDS_COLUMN_NICK = "nick";
    public static final String NEW_FRIENDS_COLUMN_AVATAR = "avatar";
    public static final String NEW_FRIENDS_COLUMN_REASON = "reason";
    public static final String NEW_FRIENDS_COLUMN_GROUP_ID = "groupid";
    public static final String NEW_FRIENDS_COLUMN_STATUS = "status";
    public static final String NEW_FRIENDS_COLUMN_ISINVITEFROMME = "isInviteFromMe";
    public static final String NEW_FRIENDS_UNREAD_MSG_COUNT = "unreadMsgCount";
    public static final String NEW_FRIENDS_COLUMN_TIME = "time";
    /**
     * Despite the GROUP_ prefix, this column belongs to the new friends table, both in onCreate
     * and in the version 6 upgrade step.
     */
    public static final String GROUP_COLUMN_INVITER = "groupinviter";
    // Prefs table
    static final String PREF_TABLE_NAME = "pref";
    /**
     * The pref columns are package-private, and each holds one text value in the single pref row
     * that DbManager reads and writes.
     */
    static final String PREF_COLUMN_DISABLED_GROUPS = "disabled_groups";
    static final String PREF_COLUMN_DISABLED_IDS = "disabled_ids";
    static final String PREF_COLUMN_UPDATE_TIME = "update_time";
    static final String PREF_COLUMN_STICK_IDS = "stick_ids";
    static final String PREF_COLUMN_JOINED_ROOM = "joined_room";
    // Robot table
    static final String ROBOT_TABLE_NAME = "robots";
    static final String ROBOT_COLUMN_NICK = "nick";
    static final String ROBOT_COLUMN_AVATAR = "avatar";
    static final String ROBOT_COLUMN_USERNAME = "username";
    /**
     * The ex1 to ex3 names are also used as columns of the groups table, where DbManager reads ex1
     * into GroupBean.grouptype.
     */
    public static final String USER_COLUMN_EX1 = "ex1";
    public static final String USER_COLUMN_EX2 = "ex2";
    public static final String USER_COLUMN_EX3 = "ex3";

    /**
     * Builds the helper from the application context so the static field holds no Activity; until
     * closeDatabase clears it, later calls return the same helper whatever context they pass.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        // The file name is fixed here for the helper's lifetime; SQLiteOpenHelper opens or creates
        // the file only on the first getReadableDatabase or getWritableDatabase call.
        super(context, getDbName(context), null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every users column is nullable TEXT except username, the primary key, which DbManager
        // and UserProvider use for lookups and replace.
        String createUserTableSQL = "CREATE TABLE "
                + USER_TABLE_NAME
                + " ("
                + USER_COLUMN_NICK
                + " TEXT, "
                + USER_COLUMN_AVATAR
                + " TEXT, "
                + USER_COLUMN_EX1
                + " TEXT, "
                + USER_COLUMN_EX2
                + " TEXT, "
                + USER_COLUMN_EX3
                + " TEXT, "
                + USER_COLUMN_REMARK
                + " TEXT, "
                + USER_COLUMN_USERNAME + " TEXT PRIMARY KEY);";
        db.execSQL(createUserTableSQL);

        String createGroupTableSQL = "CREATE TABLE "
                + GROUP_TABLE_NAME
                + " ("
                + GROUP_COLUMN_GROUP_NAME
                + " TEXT, "
                + GROUP_COLUMN_GROUP_IMG
                + " TEXT, "
                + USER_COLUMN_EX1
                + " TEXT, "
                + USER_COLUMN_EX2
                + " TEXT, "
                + USER_COLUMN_EX3
                + " TEXT, "
                + GROUP_COLUMN_GROUP_ID + " TEXT PRIMARY KEY);";
        db.execSQL(createGroupTableSQL);

        // Invitations use an autoincrement user_id key, so several rows may share a username, and
        // DbManager.deleteNewFriendsMsg removes all rows for one username.
        String createNewFriendsTableSQL = "CREATE TABLE "
                + NEW_FRIENDS_TABLE_NAME
                + " ("
                + "user_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NEW_FRIENDS_COLUMN_USERAME
                + " TEXT, "
                + NEW_FRIENDS_COLUMN_AVATAR
                + " TEXT, "
                + NEW_FRIENDS_COLUMN_NICK
                + " TEXT, " + NEW_FRIENDS_COLUMN_GROUP_ID + " TEXT, "
                + NEW_FRIENDS_COLUMN_GROUP_NAME + " TEXT, "
                + NEW_FRIENDS_COLUMN_REASON + " TEXT, "
                + NEW_FRIENDS_COLUMN_STATUS + " INTEGER, " + NEW_FRIENDS_COLUMN_ISINVITEFROMME + " INTEGER, "
                + NEW_FRIENDS_UNREAD_MSG_COUNT + " INTEGER, " + NEW_FRIENDS_COLUMN_TIME + " TEXT, " + GROUP_COLUMN_INVITER
                + " TEXT); ";
        db.execSQL(createNewFriendsTableSQL);

        // create pref table
        String createPrefTableSQL = "CREATE TABLE "
                + PREF_TABLE_NAME
                + " ("
                + "pref_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PREF_COLUMN_DISABLED_GROUPS
                + " TEXT, "
                + PREF_COLUMN_UPDATE_TIME
                + " TEXT, "
                + PREF_COLUMN_STICK_IDS
                + " TEXT, "
                + PREF_COLUMN_DISABLED_IDS
                + " TEXT, "
                + PREF_COLUMN_JOINED_ROOM
                + " TEXT);";
        // The explicit pref_id key lets DbManager's update-then-insert on pref_id 0 find the same
        // row on every write.
        db.execSQL(createPrefTableSQL);

        // create robot table
        String createRobotTableSQL = "CREATE TABLE "
                + ROBOT_TABLE_NAME
                + " ("
                + ROBOT_COLUMN_USERNAME
                + " TEXT PRIMARY KEY, "
                + ROBOT_COLUMN_NICK
                + " TEXT, "
                + ROBOT_COLUMN_AVATAR + " TEXT);";

        db.execSQL(createRobotTableSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are separate if blocks, not else-if, so an old file passes through every later
        // step in order; e.g. oldVersion 11 runs the steps for 12, 13 and 14.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE " + USER_TABLE_NAME + " ADD COLUMN "
                    + USER_COLUMN_AVATAR + " TEXT ;");
        }

        if (oldVersion < 3) {
            // This first pref table has no pref_id column; the version 13 step rebuilds the table
            // to add it.
            String createPrefTableSQL = "CREATE TABLE "
                    + PREF_TABLE_NAME
                    + " ("
                    + PREF_COLUMN_DISABLED_GROUPS
                    + " TEXT, "
                    + PREF_COLUMN_DISABLED_IDS
                    + " TEXT);";
            db.execSQL(createPrefTableSQL);
        }

        // create robot table
        if (oldVersion < 4) {
            String createRobotTableSQL = "CREATE TABLE "
                    + ROBOT_TABLE_NAME
                    + " ("
                    + ROBOT_COLUMN_USERNAME
                    + " TEXT PRIMARY KEY, "
                    + ROBOT_COLUMN_NICK
                    + " TEXT, "
                    + ROBOT_COLUMN_AVATAR + " TEXT);";
            db.execSQL(createRobotTableSQL);
        }
        if (oldVersion < 5) {
            String sql = "ALTER TABLE " + NEW_FRIENDS_TABLE_NAME + " ADD COLUMN " + NEW_FRIENDS_UNREAD_MSG_COUNT
                    + " INTEGER ;";
            db.execSQL(sql);
        }
        if (oldVersion < 6) {
            String sql = "ALTER TABLE " + NEW_FRIENDS_TABLE_NAME + " ADD COLUMN " + GROUP_COLUMN_INVITER
                    + " TEXT;";
            db.execSQL(sql);
        }
        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE " + USER_TABLE_NAME + " ADD COLUMN "
                    + USER_COLUMN_EX1 + " TEXT ;");
            db.execSQL("ALTER TABLE " + USER_TABLE_NAME + " ADD COLUMN "
                    + USER_COLUMN_EX2 + " TEXT ;");
            db.execSQL("ALTER TABLE " + USER_TABLE_NAME + " ADD COLUMN "
                    + USER_COLUMN_EX3 + " TEXT ;");
        }
        if (oldVersion < 8) {
            // Same definition as in onCreate, so a groups table made by upgrade matches one made
            // by a fresh install.
            String createGroupTableSQL = "CREATE TABLE "
                    + GROUP_TABLE_NAME
                    + " ("
                    + GROUP_COLUMN_GROUP_NAME
                    + " TEXT, "
                    + GROUP_COLUMN_GROUP_IMG
                    + " TEXT, "
                    + USER_COLUMN_EX1
                    + " TEXT, "
                    + USER_COLUMN_EX2
                    + " TEXT, "
                    + USER_COLUMN_EX3
                    + " TEXT, "
                    + GROUP_COLUMN_GROUP_ID + " TEXT PRIMARY KEY);";
            db.execSQL(createGroupTableSQL);
        }
        if (oldVersion < 9) {
            db.execSQL("ALTER TABLE " + NEW_FRIENDS_TABLE_NAME + " ADD COLUMN " + NEW_FRIENDS_COLUMN_AVATAR
                    + " TEXT ;");
            db.execSQL("ALTER TABLE " + NEW_FRIENDS_TABLE_NAME + " ADD COLUMN " + NEW_FRIENDS_COLUMN_NICK
                    + " TEXT ;");
        }
        if (oldVersion < 10) {
            db.execSQL("ALTER TABLE " + PREF_TABLE_NAME + " ADD COLUMN " + PREF_COLUMN_UPDATE_TIME + " TEXT ;");
        }
        if (oldVersion < 11) {
            db.execSQL("ALTER TABLE " + PREF_TABLE_NAME + " ADD COLUMN " + PREF_COLUMN_STICK_IDS + " TEXT ;");
        }
        if (oldVersion < 12) {
            String sql = "ALTER TABLE " + USER_TABLE_NAME + " ADD COLUMN " + USER_COLUMN_REMARK + " TEXT ;";
            db.execSQL(sql);
        }
        if (oldVersion < 13) {
            // SQLite's ALTER TABLE cannot add a PRIMARY KEY column, so the table is rebuilt:
            // create a copy with pref_id, copy the data, drop the old table, rename the copy.
            // joined_room is absent here because the version 14 step adds it right after.
            String cols = PREF_COLUMN_DISABLED_GROUPS + ", " + PREF_COLUMN_UPDATE_TIME + ", "
                    + PREF_COLUMN_STICK_IDS + ", " + PREF_COLUMN_DISABLED_IDS;
            db.execSQL("CREATE TABLE " + PREF_TABLE_NAME + "_tmp (pref_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PREF_COLUMN_DISABLED_GROUPS + " TEXT, " + PREF_COLUMN_UPDATE_TIME + " TEXT, "
                    + PREF_COLUMN_STICK_IDS + " TEXT, " + PREF_COLUMN_DISABLED_IDS + " TEXT);");
            // Only the first old row is carried over, with pref_id set to 0, the id DbManager
            // writes. An empty old table copies nothing, and DbManager's first write then inserts
            // the row.
            db.execSQL("INSERT INTO " + PREF_TABLE_NAME + "_tmp (pref_id, " + cols + ") SELECT 0, " + cols
                    + " FROM " + PREF_TABLE_NAME + " LIMIT 1;");
            db.execSQL("DROP TABLE " + PREF_TABLE_NAME + ";");
            db.execSQL("ALTER TABLE " + PREF_TABLE_NAME + "_tmp RENAME TO " + PREF_TABLE_NAME + ";");
        }
        if (oldVersion < 14) {
            db.execSQL("ALTER TABLE " + PREF_TABLE_NAME + " ADD COLUMN " + PREF_COLUMN_JOINED_ROOM + " TEXT ;");
        }
    }

    /**
     * 关闭数据库
     */
    void closeDatabase() {
        // Works on the static instance rather than on this. getWritableDatabase opens the file if
        // needed so it can be closed; any exception is printed and the instance is still cleared,
        // so the next getInstance reads the username again.
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}

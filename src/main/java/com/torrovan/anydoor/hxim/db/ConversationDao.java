/*
 * Deletes by username through DbManager.deleteNewFriendsMsg; the context is not used.
 */
package com.torrovan.anydoor.hxim.db;

import android.content.Context;

public class ConversationDao {


    public ConversationDao(Context context) {
    }

    public void deleteConversation(String username) {
        DbManager.getInstance().deleteNewFriendsMsg(username);
    }

}

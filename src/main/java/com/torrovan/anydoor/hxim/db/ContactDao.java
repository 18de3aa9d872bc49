/*
 * Thin data-access layer for contacts that hands almost every call to the DbManager singleton. The
 * exception is saveContactToProvider, which writes one user through a ContentResolver. The two
 * save methods run on a new background thread and return at once, while reads and deletes run on
 * the caller's thread. The blacklist, blocked, friend and invited id lists and the user map each
 * come from a differently named DbManager method.
 */
package com.torrovan.anydoor.hxim.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.hxim.domain.LowerCaseEaseUser;

import java.util.List;
import java.util.Map;

public class ContactDao {

	/**
	 * The context argument is not used.
	 */
	public ContactDao(Context context) {

	}

	/**
	 * 保存好友list
	 */
	public void saveContacts(final List<EaseUser> contactList) {
		// Each call starts its own thread and returns before the write finishes, so two saves made
		// in a row have no guaranteed order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				DbManager.getInstance().saveUsers(contactList);
			}
		}).start();
	}

	/**
	 * 获取好友list
	 */
	public Map<String, EaseUser> getContacts() {
		return DbManager.getInstance().loadUsers();
	}

	/**
	 * 获取联系人
	 */
	public EaseUser getContact(String userId){
		return DbManager.getInstance().getUser(userId);
	}

	/**
	 * 删除一个联系人
	 */
	public void deleteContact(String userId){
		DbManager.getInstance().deleteUser(userId);
	}
	/**
	 * 保存一个联系人
	 */
	public void saveContact(final EaseUser user){
		new Thread(new Runnable() {
			@Override
			public void run() {
				DbManager.getInstance().saveUser(user);
			}
		}).start();
	}

    public void saveContactToProvider(ContentResolver contentResolver, EaseUser user, boolean update) {
    	// Username is always put; the other fields are put only when non-null, so an update
    	// carries just the values that are set.
    	ContentValues values = new ContentValues();
    	values.put("username", user.getUsername());
    	if (user.getNickname() != null) {
			values.put("nick", user.getNickname());
		}
    	if (user.getAvatar() != null) {
			values.put("avatar", user.getAvatar());
		}
    	if (user.getEx1() != null) {
			values.put("ex1", user.getEx1());
		}
		if (user.getEx2() != null) {
			values.put("ex2", user.getEx2());
		}
		if (user.getEx3() != null) {
			values.put("ex3", user.getEx3());
		}
		if (user.getRemark() != null){
			values.put("remark", user.getRemark());
		}
		Uri uri = Uri.parse("content://com.torrovan.anydoor.b.provider.user/users/" + user.getUsername());
    	// The flag chooses between updating and inserting at a content URI that ends with the
    	// username.
    	if (update) {
    		contentResolver.update(uri, values,null,null);
		} else {
			contentResolver.insert(uri, values);
		}
    }

	public void setLastUpdate(long l) {
		DbManager.getInstance().setUpdateTime(l);
	}

	public long getLastUpdate() {
		return DbManager.getInstance().getUpdateTime();
	}

	public List<String> getBlacklist() {
		return DbManager.getInstance().getStickIds();
	}


	/**
	 * The list stored here is read back by getBlockedIds, which uses the matching getJoinedRooms,
	 * and not by getBlacklist.
	 */
	public void saveBlacklist(List<String> uids) {
		DbManager.getInstance().setJoinedRooms(uids);
	}


	public List<String> getBlockedIds() {
		return DbManager.getInstance().getJoinedRooms();
	}


	public List<String> getFriendIds() {
		return DbManager.getInstance().getDisabledGroups();
	}
	
	public List<String> getInvitedIds() {
		return DbManager.getInstance().getDisabledIds();
	}

	public Map<String, LowerCaseEaseUser> getUserMap() {
		return DbManager.getInstance().loadRobots();
	}
}

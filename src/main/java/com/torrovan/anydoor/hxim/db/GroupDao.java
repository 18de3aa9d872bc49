/*
 * Stores groups by reading them from the DbManager singleton. saveGroup writes one GroupBean
 * through a ContentResolver to a content URI that ends with the group id.
 */
package com.torrovan.anydoor.hxim.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.torrovan.anydoor.hxim.domain.GroupBean;

import java.util.Map;

public class GroupDao {
	public GroupDao(Context context){
	}

	public Map<String, GroupBean> getGroups() {
		return DbManager.getInstance().loadGroups();
	}

	public GroupBean getGroup(String groupId){
		return DbManager.getInstance().getGroup(groupId);
	}

	public void saveGroup(ContentResolver contentResolver, GroupBean groupBean, boolean update){
		// groupid is always put, even when null; other fields go in only when non-null, so an
		// update sends just the set values. grouptype is stored in column ex1 and grouplogo in
		// group_img, not under their own names.
		ContentValues values = new ContentValues();
		values.put("groupid", groupBean.groupid);
		if (groupBean.groupname != null) {
			values.put("groupname", groupBean.groupname);
		}
		if (groupBean.grouplogo != null) {
			values.put("group_img", groupBean.grouplogo);
		}
		if (groupBean.grouptype != null) {
			values.put("ex1", groupBean.grouptype);
		}
		if (groupBean.ex2 != null) {
			values.put("ex2", groupBean.ex2);
		}
		if (groupBean.ex3 != null) {
			values.put("ex3", groupBean.ex3);
		}
		Uri uri = Uri.parse("content://com.torrovan.anydoor.b.provider.group/groups/" + groupBean.groupid);
		// When update is true the provider's update call is used; otherwise a new row is inserted
		// at the same URI.
		if (update) {
			contentResolver.update(uri, values,null,null);
		} else {
			contentResolver.insert(uri, values);
		}
	}
}

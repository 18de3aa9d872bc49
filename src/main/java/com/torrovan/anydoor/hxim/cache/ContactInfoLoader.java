/*
 * Serves contact and group data from the ImManager cache and, when an entry is missing or
 * incomplete, fetches it from the chat service in the background. Each getter returns whatever is
 * cached right away and queues a fetch as a side effect, so callers show a placeholder or the raw
 * ID first and get the data on a later call. Fetches are throttled per kind: once more than five
 * are loading, new IDs wait in a pending list. Each finished request, whether it succeeds or
 * fails, removes its ID and starts the next pending one.
 */
package com.torrovan.anydoor.hxim.cache;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ImUser;
import com.torrovan.anydoor.hxim.domain.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ObjectCallback;
import net.meltefen.http.RequestHelper;
import net.meltefen.image.ImageLoader;
import net.meltefen.util.StringUtil;

/**
 * 联系人加载器.
 */

public class ContactInfoLoader implements RequestHelper.Detachable {
    private final Context context;
    private final int stateActive = 1;
    private final int stateIdle = 2;
    /**
     * IDs waiting for a free slot, in arrival order; processNextGroup takes them from the front.
     */
    private List<String> pendingGroupIds = new ArrayList<>();
    /**
     * IDs with a request in flight; an ID leaves this list only in its request's callbacks.
     */
    private List<String> loadingGroupIds = new ArrayList<>();
    private List<String> pendingUserIds = new ArrayList<>();
    private List<String> loadingUserIds = new ArrayList<>();

    public ContactInfoLoader(Context context) {
        this.context = context;
    }

    public EaseUser getUser(String username) {
        EaseUser user = ImManager.getInstance().getUser(username);
        // A cached user without a nickname or avatar counts as incomplete and is fetched again,
        // but the incomplete copy is still returned.
        if (user == null || TextUtils.isEmpty(user.getNickname()) || TextUtils.isEmpty(user.getAvatar()))
            enqueueUserFetch(username);
        return user;
    }

    public GroupBean getGroupBean(String groupId) {
        GroupBean group = ImManager.getInstance().getGroup(groupId);
        // A cached group without groupid or grouptype is refetched in the same way, and the
        // incomplete copy is still returned.
        if (group == null || TextUtils.isEmpty(group.groupid) || TextUtils.isEmpty(group.grouptype))
            enqueueGroupFetch(groupId);
        return group;
    }

    public void showAvatar(String username, ImageView view) {
        EaseUser user = getUser(username);
        if (user == null) {
            view.setImageResource(R.mipmap.head_default);
        } else {
            ImageLoader.loadImageWithPlaceholder(context, user.getAvatar(), view, R.mipmap.head_default);
        }
    }

    public String getDisplayName(String username) {
        EaseUser user = getUser(username);
        if (user == null) {
            // Falls back to the raw username so the label shows the ID while the user loads.
            return username;
        }
        return user.getShowName();
    }

    /**
     * Null while the user isn't cached yet; getUser then queues the fetch.
     */
    public String getNickname(String username) {
        EaseUser user = getUser(username);
        return user == null ? null : user.getNickname();
    }

    public void showGroupIcon(String groupId, ImageView view) {
        GroupBean group = getGroupBean(groupId);
        if (group == null) {
            view.setImageResource(R.drawable.ease_groups_icon);
        } else {
            ImageLoader.loadImageWithPlaceholder(context, group.grouplogo, view, R.drawable.ease_groups_icon);
        }
    }

    public String getGroupName(String groupId) {
        GroupBean group = getGroupBean(groupId);

        // Tries the SDK's local group before giving up, and returns the ID itself when neither
        // source knows the group; the groupId parameter is reused to hold the result.
        if (group == null) {
            EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupId);
            if (emGroup != null) {
                groupId = emGroup.getGroupName();
            }
        } else {
            groupId = group.groupname;
        }
        return groupId;
    }

    public synchronized void enqueueGroupFetch(String groupId) {
        // The limit admits six requests: a seventh ID arriving while six are loading is parked in
        // pendingGroupIds, unless it is already loading or pending.
        if (loadingGroupIds.size() > 5) {
            if (!loadingGroupIds.contains(groupId) && !pendingGroupIds.contains(groupId))
                pendingGroupIds.add(groupId);
            return;
        } else {
            // The pending check prevents a second request for a queued ID; processNextGroup
            // removes the ID from pending before calling here, so that ID gets through.
            if (!loadingGroupIds.contains(groupId) && !pendingGroupIds.contains(groupId)) {
                loadingGroupIds.add(groupId);
                fetchGroup(groupId);
            }
        }
    }

    public synchronized void enqueueUserFetch(String username) {
        // Uses the same limit and duplicate checks as enqueueGroupFetch, keyed by IM username.
        if (loadingUserIds.size() > 5) {
            if (!loadingUserIds.contains(username) && !pendingUserIds.contains(username))
                pendingUserIds.add(username);
            return;
        } else {
            if(!loadingUserIds.contains(username) && !pendingUserIds.contains(username)) {
                loadingUserIds.add(username);
                fetchUser(username);
            }
        }
    }

    private synchronized void fetchUser(final String username) {
        ObjectCallback<ImUser> callback = new ObjectCallback<ImUser>(context) {
            @Override
            public void onSuccess(ImUser o) throws Exception {
                handleUser(o);
            }

            public void handleUser(final ImUser cloudUser) throws Exception {
                // A null body still frees the slot and advances the queue; otherwise the ID would
                // stay in loadingUserIds and every later enqueue of it would be skipped.
                if(cloudUser == null) {
                    loadingUserIds.remove(username);
                    processNextUser();
                    return;
                }
                EaseUser user = new EaseUser(username);
                String nickname = "";
                // The nickname prefers real_name, then nick_name, and is empty when both are
                // empty; the avatar is only set when head_img is non-empty.
                if(!TextUtils.isEmpty(cloudUser.real_name)) nickname = cloudUser.real_name;
                else if(!TextUtils.isEmpty(cloudUser.nick_name)) nickname = cloudUser.nick_name;
                user.setNickname(nickname);
                if(!StringUtil.isEmpty(cloudUser.head_img)) user.setAvatar(cloudUser.head_img);
                // Ex1 records the cache sync time and Ex2 keeps ente_id, which ContactActions
                // passes to the company detail screen. Ex3 keeps the user type, forced to 2 when
                // login_name is one of ContactActions' fixed IDs.
                user.setEx1(String.valueOf(ImManager.getInstance().getSyncTime()));
                user.setEx2(cloudUser.ente_id);
                user.setEx3(String.valueOf(ContactActions.isSpecialContact(cloudUser.login_name) ? 2 : cloudUser.user_type));
                user.setRemark(cloudUser.contact_name);
                user.setService(true);
                ImManager.getInstance().updateUser(context.getContentResolver(), user);
                loadingUserIds.remove(username);
                processNextUser();
            }

            @Override
            public void errCallBack(int e, String param) {
                // Errors release the slot the same way, so a failed ID can be queued again by a
                // later getUser call.
                loadingUserIds.remove(username);
                processNextUser();
            }
        };
        Map<String,String> params = new HashMap<>();
        // ak carries the application's user key and user_id the IM username; the loader is passed
        // as the request's Detachable.
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("user_id",username);
        callback.excute("https://api.chatservice.example/im_user/get_user_info",params,this);
    }

    private synchronized void fetchGroup(final String groupId) {
        ObjectCallback<GroupBean> callback = new ObjectCallback<GroupBean>(context) {
            @Override
            public void onSuccess(GroupBean o) throws Exception {
                handleGroup(o);
            }
            public void handleGroup(GroupBean cloudGroup) throws Exception {
                // A null group is not cached, but its slot is still released so the queue keeps
                // moving.
                if (cloudGroup != null) ImManager.getInstance().updateGroup(context.getContentResolver(), cloudGroup);
                loadingGroupIds.remove(groupId);
                processNextGroup();
            }

            @Override
            public void errCallBack(int e, String param) {
                loadingGroupIds.remove(groupId);
                processNextGroup();
            }
        };
        Map<String,String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        // Groups are requested by im_groupid on the same endpoint that the user request uses.
        params.put("im_groupid",groupId);
        callback.excute("https://api.chatservice.example/im_user/get_user_info",params,this);
    }

    private synchronized void processNextUser() {
        // Called after each finished request, so the pending list drains one ID per completion,
        // oldest first.
        if (pendingUserIds.size() > 0) {
            enqueueUserFetch(pendingUserIds.remove(0));
        }
    }

    private synchronized void processNextGroup() {
        if (pendingGroupIds.size() > 0) {
            enqueueGroupFetch(pendingGroupIds.remove(0));
        }
    }

}

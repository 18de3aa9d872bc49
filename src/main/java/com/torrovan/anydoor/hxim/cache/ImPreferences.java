/*
 * Gathers the IM's local settings and stored data behind package-level calls. Contacts and groups
 * go through ContactDao and GroupDao, created anew for each call, while flags, strings and the
 * token go to CallOptionsStore, which the constructor initialises. Some values are memoised in
 * valueCache by SettingKey: the first read hits the store, and later reads return the cached
 * object until a setter replaces it. The cached lists are returned directly, so changes a caller
 * makes to one appear in later reads from this instance.
 */
package com.torrovan.anydoor.hxim.cache;

import android.content.ContentResolver;
import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.hxim.db.ContactDao;
import com.torrovan.anydoor.hxim.db.GroupDao;
import com.torrovan.anydoor.hxim.domain.GroupBean;
import com.torrovan.anydoor.hxim.domain.LowerCaseEaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IM preferences.
 */

public class ImPreferences {
    /**
     * One lazily created DAO shared by the list settings; the other data methods each make their
     * own.
     */
    private ContactDao contactDao = null;
    protected Context context = null;
    /**
     * Per-instance memo; a missing key means the value has not been loaded yet, and values are
     * read back with casts.
     */
    private Map<SettingKey,Object> valueCache = new HashMap<SettingKey,Object>();

    /**
     * Keys for valueCache: the first five hold Booleans and the other four hold List<String>.
     */
    enum SettingKey {
        ShowDetail,
        VibrateAndPlayToneOn,
        VibrateOn,
        PlayToneOn,
        SpakerOn,
        DisabledGroups,
        DisabledIds,
        StickIds,
        JoinRooms,
    }

    ImPreferences(Context context) {
        this.context = context;
        // Must run before any other method calls CallOptionsStore.getInstance, which is why it is
        // done during construction.
        CallOptionsStore.init(context);
    }

    boolean saveUsers(List<EaseUser> users) {
        ContactDao dao = new ContactDao(context);
        dao.saveContacts(users);
        // Always reports true; the DAO's outcome is not inspected.
        return true;
    }

    Map<String,EaseUser> loadUsers() {
        ContactDao dao = new ContactDao(context);
        return dao.getContacts();
    }

    EaseUser loadUser(String userId) {
        ContactDao dao = new ContactDao(context);
        return dao.getContact(userId);
    }

    void saveUser(EaseUser user) {
        ContactDao dao = new ContactDao(context);
        dao.saveContact(user);
    }

    void writeUser(ContentResolver resolver, EaseUser user, boolean andSave) {
        ContactDao dao = new ContactDao(context);
        // The caller's resolver and the andSave flag are passed through unchanged.
        dao.saveContactToProvider(resolver, user, andSave);
    }

    Map<String,GroupBean> loadGroups() {
        GroupDao dao = new GroupDao(context);
        return dao.getGroups();
    }

    GroupBean loadGroup(String groupId) {
        GroupDao dao = new GroupDao(context);
        return dao.getGroup(groupId);
    }

    void writeGroup(ContentResolver resolver, GroupBean group, boolean andSave) {
        GroupDao dao = new GroupDao(context);
        dao.saveGroup(resolver, group, andSave);
    }

    void setToken(String token) {
        CallOptionsStore.getInstance().setToken(token);
    }
    String getToken() {
        return CallOptionsStore.getInstance().getToken();
    }

    Map<String, LowerCaseEaseUser> loadContacts() {
        ContactDao dao = new ContactDao(context);
        // Unlike loadUsers, this returns the DAO's LowerCaseEaseUser map.
        return dao.getUserMap();
    }

    public void setLastSyncTime(long lastSync){
        ContactDao dao = new ContactDao(context);
        // The sync time is kept through ContactDao, not CallOptionsStore.
        dao.setLastUpdate(lastSync);
    }

    public long getLastSyncTime() {
        ContactDao dao = new ContactDao(context);
        return dao.getLastUpdate();
    }

    public void setVibrateAndPlayToneOn(boolean vibrateAndPlayToneOn){
        CallOptionsStore.getInstance().setVibrateAndPlayToneOn(vibrateAndPlayToneOn);
        // The store is written first and the memo second, so later reads from this instance see
        // the new value without going back to the store.
        valueCache.put(SettingKey.VibrateAndPlayToneOn,vibrateAndPlayToneOn);
    }

    public boolean isVibrateAndPlayToneOn(){
        Object cache = valueCache.get(SettingKey.VibrateAndPlayToneOn);
        if (cache == null) {
            // The store's boolean autoboxes to Boolean, which is the type the cast below expects.
            cache = CallOptionsStore.getInstance().isVibrateAndPlayToneOn();
            valueCache.put(SettingKey.VibrateAndPlayToneOn, cache);
        }
        return (Boolean)cache;
    }

    public void setShowDetail(boolean showDetail){
        CallOptionsStore.getInstance().setShowDetail(showDetail);
        valueCache.put(SettingKey.ShowDetail,showDetail);
    }

    public boolean isShowDetail(){
        Object cache = valueCache.get(SettingKey.ShowDetail);
        if (cache == null) {
            cache = CallOptionsStore.getInstance().isShowDetail();
            valueCache.put(SettingKey.ShowDetail, cache);
        }
        return (Boolean)cache;
    }

    public void setPlayToneOn(boolean playToneOn){
        CallOptionsStore.getInstance().setPlayToneOn(playToneOn);
        valueCache.put(SettingKey.PlayToneOn,playToneOn);
    }

    public boolean isPlayToneOn(){
        Object cache = valueCache.get(SettingKey.PlayToneOn);
        if (cache == null) {
            cache = CallOptionsStore.getInstance().isPlayToneOn();
            valueCache.put(SettingKey.PlayToneOn, cache);
        }
        return (Boolean)cache;
    }

    public void setVibrateOn(boolean vibrateOn){
        CallOptionsStore.getInstance().setVibrateOn(vibrateOn);
        valueCache.put(SettingKey.VibrateOn,vibrateOn);
    }

    public boolean isVibrateOn(){
        Object cache = valueCache.get(SettingKey.VibrateOn);
        if (cache == null) {
            cache = CallOptionsStore.getInstance().isVibrateOn();
            valueCache.put(SettingKey.VibrateOn, cache);
        }
        return (Boolean) cache;
    }

    /**
     * There is no setter for this key, so the first value read stays memoised for the life of this
     * instance.
     */
    boolean isSpakerOn(){
        Object cache = valueCache.get(SettingKey.SpakerOn);
        if (cache == null) {
            cache = CallOptionsStore.getInstance().isSpakerOn();
            valueCache.put(SettingKey.SpakerOn, cache);
        }
        return (Boolean) cache;
    }

    public List<String> getDisabledGroups(){
        Object cache = valueCache.get(SettingKey.DisabledGroups);
        if(cache == null) {
            if(contactDao == null){
                contactDao = new ContactDao(context);
            }
            // Loaded from getFriendIds and memoised; with no setter, this list changes only
            // through the returned reference.
            cache = contactDao.getFriendIds();
            valueCache.put(SettingKey.DisabledGroups, cache);
        }
        return (List<String>)cache;
    }

    public List<String> getStickIds() {
        Object cache = valueCache.get(SettingKey.StickIds);
        if(cache == null) {
            if(contactDao == null) {
                contactDao = new ContactDao(context);
            }
            // The stick IDs come from ContactDao.getBlacklist and are memoised the same way.
            cache = contactDao.getBlacklist();
            valueCache.put(SettingKey.StickIds, cache);
        }
        return (List<String>)cache;
    }

    public void addJoinedRoom(String room) {
        // Loading through getJoinedRooms first means the room is appended to the memoised list in
        // place. Adding a to a cached [a] leaves [a], then adding b gives [a, b], and the full
        // list is saved each time.
        List<String> ids = getJoinedRooms();
        if(!ids.contains(room)){
            ids.add(room);
        }
        if(contactDao == null){
            contactDao = new ContactDao(context);
        }
        valueCache.put(SettingKey.JoinRooms,ids);
        // The whole list is persisted with saveBlacklist, while getJoinedRooms loads it from
        // getBlockedIds.
        contactDao.saveBlacklist(ids);
    }

    public List<String> getJoinedRooms() {
        Object cache = valueCache.get(SettingKey.JoinRooms);
        if(cache == null) {
            if(contactDao == null) {
                contactDao = new ContactDao(context);
            }
            cache = contactDao.getBlockedIds();
            valueCache.put(SettingKey.JoinRooms, cache);
        }
        return (List<String>)cache;
    }

    List<String> getDisabledIds(){
        Object cache = valueCache.get(SettingKey.DisabledIds);
        if(cache == null) {
            if(contactDao == null){
                contactDao = new ContactDao(context);
            }
            // The disabled IDs come from ContactDao.getInvitedIds and are memoised the same way.
            cache = contactDao.getInvitedIds();
            valueCache.put(SettingKey.DisabledIds, cache);
        }
        return (List<String>)cache;
    }

    void setNotifyFlagA(boolean value){
        // These notify flags and the remaining settings are not memoised, so each call goes
        // straight to CallOptionsStore.
        CallOptionsStore.getInstance().setNotifyFlagA(value);
    }

    boolean getNotifyFlagA(){
        return CallOptionsStore.getInstance().getNotifyFlagA();
    }

    void setNotifyFlagB(boolean value){
        CallOptionsStore.getInstance().setNotifyFlagB(value);
    }

    boolean getNotifyFlagB(){
        return CallOptionsStore.getInstance().getNotifyFlagB();
    }

    void setNotifyFlagC(boolean value){
        CallOptionsStore.getInstance().setNotifyFlagC(value);
    }

    boolean getNotifyFlagC() {
        return CallOptionsStore.getInstance().getNotifyFlagC();
    }

    boolean getNotifyFlagD() {
        return CallOptionsStore.getInstance().getNotifyFlagD();
    }

    boolean getNotifyFlagE() {
        return CallOptionsStore.getInstance().getNotifyFlagE();
    }

    boolean getNotifyFlagF() {
        return CallOptionsStore.getInstance().getNotifyFlagF();
    }

    public boolean getNotifyFlagG() {
        return CallOptionsStore.getInstance().getNotifyFlagG();
    }

    public String getStringSettingA() {
        return CallOptionsStore.getInstance().getStringSettingA();
    }

    public String getStringSettingB() {
        return CallOptionsStore.getInstance().getStringSettingB();
    }

    public boolean getFlagH() {
        return CallOptionsStore.getInstance().getFlagH();
    }

    public boolean getFlagI() {
        return CallOptionsStore.getInstance().getFlagI();
    }

    public String getStringSettingC() {
        return CallOptionsStore.getInstance().getStringSettingC();
    }

    public boolean getFlagJ() {
        return CallOptionsStore.getInstance().getFlagJ();
    }

    public boolean getFlagK() {
        return CallOptionsStore.getInstance().getFlagK();
    }
}

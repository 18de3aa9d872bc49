/*
 * Runs the chat side of a live room: it lists the room's messages, reports member counts and
 * joining users to a UserView callback, and closes the screen when the room goes away. On view
 * creation it registers a room listener and joins the room behind a progress dialog. When the join
 * succeeds it does four things on the UI thread: it reads the member count, tops up local history,
 * shows the messages and sends a one-time join announcement. Message events only ask
 * MessageHandler to refresh or scroll. The message listener lives from onResume to onStop. The
 * room listener and room membership end in onDestroy.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.ui.EaseChatRoomListener;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.LiveMessageAdapter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.SimpleUser;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.common.view.UserView;
import com.torrovan.anydoor.hxim.cache.ImManager;
import com.torrovan.anydoor.hxim.cache.ImPreferences;

import java.lang.ref.WeakReference;
import java.util.List;

import net.meltefen.http.JsonUtils;
import net.meltefen.base.BaseFragment;
import net.meltefen.decoration.DividerDecoration;
import net.meltefen.mvp.presenter.BasePresenter2;

public class LiveChatRoomFragment extends BaseFragment implements EMMessageListener {
    
    @BindView(R.id.recycler_chat)
    RecyclerView recyclerChat;
    
    /**
     * Fed through setItems from showMessages and from MessageHandler, both with the conversation's
     * in-memory message list.
     */
    private LiveMessageAdapter messageAdapter;
    private EMConversation conversation;
    /**
     * Becomes true only in showMessages; until then requestRefresh and scrollToBottomDelayed do
     * nothing, so events that arrive before the join completes are dropped.
     */
    private boolean dataLoaded;
    /**
     * Queues refresh and scroll work for this fragment; it reaches the fragment only through a
     * weak reference.
     */
    private MessageHandler handler = new MessageHandler(this);
    
    /**
     * Read from the arguments; incoming message recipients and every room event are compared
     * against it, so traffic for other rooms is ignored.
     */
    public String chatRoomId;
    private ChatRoomListener chatRoomListener;
    private UserView callback;
    /**
     * Seeded from the cached room after joining, replaced with the server's count when a member
     * joins, and decremented, floored at zero, when a member exits.
     */
    private int memberCount = 0;
    
    /**
     * The room id goes under the "chatRoomId" key, which readArguments reads back, so the two keys
     * must stay identical.
     */
    public static LiveChatRoomFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("chatRoomId", roomId);
        LiveChatRoomFragment fragment = new LiveChatRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        chatRoomId = bundle.getString("chatRoomId");
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_chat;
    }
    
    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // No presenter; the fragment talks to the chat client directly.
        return null;
    }
    
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerChat.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .colorRes(R.color.c_bg2_00)
                .sizeRes(R.dimen.margin_8)
                .build();
        recyclerChat.addItemDecoration(divider);
        
        messageAdapter = new LiveMessageAdapter(context, recyclerChat, null);
        recyclerChat.setAdapter(messageAdapter);
        
        // Registered before the join starts and removed again in onDestroy.
        chatRoomListener = new ChatRoomListener();
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomListener);
        
        final Activity activity = getActivity();
        // Both join callbacks dismiss this dialog, but only if the activity has not been destroyed
        // by then.
        ProgressDialog dialog = ProgressDialog.show(activity, "", "Joining......");
        // Both outcomes switch to the UI thread through runOnUiThread before touching the dialog,
        // a toast or views.
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                onRoomJoined((EMChatRoom) value);
            }
            
            @Override
            public void onError(final int error, String errorMsg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isDestroyed()) {
                            return;
                        }
                        dialog.dismiss();
                        Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                    }
                });
                
            }
            
            public void onRoomJoined(EMChatRoom room) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isDestroyed()) {
                            return;
                        }
                        dialog.dismiss();
                        // The dialog is dismissed first, so a finishing activity or a joined room
                        // whose id differs from chatRoomId stops here without loading anything.
                        if (activity.isFinishing() || !chatRoomId.equals(room.getId())) {
                            return;
                        }
                        
                        // The count comes from the client's cached room for chatRoomId rather than
                        // from the callback's value.
                        EMChatRoom chatRoom = EMClient.getInstance().chatroomManager().getChatRoom(chatRoomId);
                        memberCount = chatRoom.getMemberCount();
                        if (callback != null) {
                            callback.onStatusChanged(memberCount);
                        }
                        // Order matters: showMessages sets dataLoaded, and the scroll scheduled at
                        // the end of sendJoinMessage only runs once dataLoaded is true.
                        loadLocalMessages();
                        showMessages();
                        sendJoinMessage();
                    }
                });
            }
        });
    }
    
    protected void loadLocalMessages() {
        // The final true asks the client to create the conversation if it does not exist yet.
        conversation = EMClient.getInstance().chatManager().getConversation(chatRoomId, EMConversation.EMConversationType.ChatRoom, true);
        // 将会话消息标记为已读
        conversation.markAllMessagesAsRead();
        // 获取消息
        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Tops memory up to at most 20 messages, older than the first one held. Example: with 5 in
        // memory and 100 stored, it loads 15 more before message 0's id. With none in memory,
        // msgId stays null and 20 are requested.
        if (msgCount < conversation.getAllMsgCount() && msgCount < 20) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, 20 - msgCount);
        }
    }
    
    protected void showMessages() {
        messageAdapter.setItems(conversation.getAllMessages());
        dataLoaded = true;
    }
    
    private void sendJoinMessage() {
        User user = MyApplication.getInstance().getUserInfo();
        SimpleUser simpleUser = new SimpleUser();
        simpleUser.user_id = user.user_id;
        simpleUser.nick_name = user.nick_name;
        simpleUser.head_img = user.head_img;

        ImPreferences settings = ImManager.getInstance().getSettings();
        // The announcement is sent once per room id, as recorded in ImPreferences; later visits
        // skip sending but still report the local user below.
        if (!settings.getJoinedRooms().contains(chatRoomId)) {
            EMMessage emMessage = EMMessage.createTxtSendMessage("加入", chatRoomId);
            // This JSON is what onMessageReceived parses back into a SimpleUser for join_live
            // messages on other clients.
            emMessage.setAttribute("extraInfo", JsonUtils.toJson(simpleUser));
            emMessage.setAttribute("contentType", "join_live");
            emMessage.setChatType(EMMessage.ChatType.ChatRoom);
            EMClient.getInstance().chatManager().sendMessage(emMessage);
            settings.addJoinedRoom(chatRoomId);
        }

        if (callback != null) {
            callback.onUserLoaded(simpleUser);
        }
        scrollToBottomDelayed();
    }
    
    /**
     * 离开聊天室
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatRoomListener != null) {
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomListener);
        }
        
        // Runs after the room listener is removed, so the room events that come from leaving do
        // not reach ChatRoomListener.
        EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Messages that arrived while stopped never reached onMessageReceived, because the
        // listener is removed in onStop, so the list is reread once it has been loaded.
        if (dataLoaded) {
            requestRefresh();
        }
        EaseUI.getInstance().pushActivity(getActivity());
        // 注册消息事件监听
        EMClient.getInstance().chatManager().addMessageListener(this);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // 移除消息事件监听
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseUI.getInstance().popActivity(getActivity());
    }
    
    public void requestRefresh() {
        // Coalesces requests: if a refresh is already queued, another one would only repeat it.
        if (handler.hasMessages(MessageHandler.REFRESH_MESSAGE_LIST)) {
            return;
        }
        if (dataLoaded) {
            Message message = handler.obtainMessage(MessageHandler.REFRESH_MESSAGE_LIST);
            handler.sendMessage(message);
        }
    }
    
    public void scrollToBottomDelayed() {
        if (dataLoaded) {
            // SCROLL_TO_END refreshes too, so pending refreshes and scrolls are dropped. Calls
            // that come faster than 100 ms apart collapse into one refresh-and-scroll.
            handler.removeMessages(MessageHandler.REFRESH_MESSAGE_LIST);
            handler.removeMessages(MessageHandler.SCROLL_TO_END);
            handler.sendEmptyMessageDelayed(MessageHandler.SCROLL_TO_END, 100);
        }
    }
    
    // 收到消息回调
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        for (final EMMessage message : list) {
            // Only messages addressed to this room are handled; each one is marked read and
            // triggers a delayed scroll, which also refreshes the list.
            if (message.getTo().equals(chatRoomId)) {
                scrollToBottomDelayed();
                conversation.markMessageAsRead(message.getMsgId());
                
                String contentType = message.getStringAttribute("contentType", "");
                // A join_live message is turned back into a SimpleUser from its extraInfo JSON and
                // passed to the callback on the UI thread; no further checks run for it.
                if (TextUtils.equals(contentType, "join_live")) {
                    if (callback != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String s = message.getStringAttribute("extraInfo", "");
                                SimpleUser user = JsonUtils.fromJson(s, SimpleUser.class);
                                callback.onUserLoaded(user);
                            }
                        });
                    }
                    continue;
                }
                
                // A sign_live message only triggers callback.onFailed; any other content type gets
                // just the scroll and read mark above.
                if (TextUtils.equals(contentType, "sign_live")) {
                    if (callback != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed();
                            }
                        });
                    }
                }
            }
        }
    }
    
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    
    }
    
    @Override
    public void onMessageRead(List<EMMessage> list) {
        // Read, delivered, recalled and changed events all go through requestRefresh, so a burst
        // of them causes a single pending refresh.
        requestRefresh();
    }
    
    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        requestRefresh();
    }
    
    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        requestRefresh();
    }
    
    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
        requestRefresh();
    }
    
    public void setCallback(UserView callback) {
        this.callback = callback;
    }
    
    /**
     * Because it keeps only a weak reference, queued messages do not keep the fragment reachable;
     * the fragment is fetched again for each use.
     */
    private static class MessageHandler extends Handler {
        private static final int REFRESH_MESSAGE_LIST = 0;
        private static final int SCROLL_TO_END = 1;
        
        private WeakReference<LiveChatRoomFragment> fragmentRef;
        
        private MessageHandler(LiveChatRoomFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_MESSAGE_LIST:
                    refreshMessageList();
                    break;
                case SCROLL_TO_END:
                    // The list is refreshed before the item count is read, so the scroll target
                    // includes the newest message; with an empty list no scroll happens.
                    refreshMessageList();
                    int itemCount = fragmentRef.get().messageAdapter.getItemCount();
                    if (itemCount > 0) {
                        fragmentRef.get().recyclerChat.scrollToPosition(itemCount - 1);
                    }
                    break;
            }
        }
        
        private void refreshMessageList() {
            // 主要是刷新数据源，需要getAllMessages获取
            List<EMMessage> messages = fragmentRef.get().conversation.getAllMessages();
            fragmentRef.get().conversation.markAllMessagesAsRead();
            fragmentRef.get().messageAdapter.setItems(messages);
        }
    }
    
    /**
     * A destroyed room, or being removed from this room, shows a toast and finishes the activity
     * if it is not already finishing; events for other room ids are ignored.
     */
    private class ChatRoomListener extends EaseChatRoomListener {
        @Override
        public void onChatRoomDestroyed(final String roomId, String roomName) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (roomId.equals(chatRoomId)) {
                        Toast.makeText(getActivity(), R.string.the_current_chat_room_destroyed, Toast.LENGTH_LONG).show();
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }
        
        @Override
        public void onRemovedFromChatRoom(int reason, final String roomId, String roomName, String participant) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (roomId.equals(chatRoomId)) {
                        Toast.makeText(getActivity(), R.string.quiting_the_chat_room, Toast.LENGTH_LONG).show();
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }
        
        @Override
        public void onAnnouncementChanged(String roomId, String announcement) {
        }
        
        @Override
        public void onMemberJoined(String roomId, String participant) {
            if (roomId.equals(chatRoomId)) {
                if (callback != null) {
                    // Join events from this fixed participant name are skipped. For anyone else
                    // the count is fetched from the server rather than incremented locally, and
                    // only if a callback is set.
                    if ("系统管理员".equals(participant)) {
                        return;
                    }

                    EMClient.getInstance().chatroomManager().asyncFetchChatRoomFromServer(chatRoomId, new EMValueCallBack<EMChatRoom>() {
                        @Override
                        public void onSuccess(EMChatRoom emChatRoom) {
                            // The count is set and reported on the UI thread.
                            getActivity().runOnUiThread(() -> {
                                memberCount = emChatRoom.getMemberCount();
                                updateMemberCount();
                            });
                        }

                        @Override
                        public void onError(int i, String s) {
                            // On failure the count is left unchanged and only the message is
                            // logged.
                            Logger.e(s);
                        }

                        private void updateMemberCount() {
                            callback.onStatusChanged(memberCount);
                        }
                    });
                }
            }
        }
        
        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {
            if (roomId.equals(chatRoomId)) {
                if (callback != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The count is kept locally and never goes negative: 0 becomes -1,
                            // which is then reset to 0 before it is reported.
                            memberCount--;
                            if (memberCount < 0) {
                                memberCount = 0;
                            }
                            callback.onStatusChanged(memberCount);
                        }
                    });
                }
            }
        }

        @Override
        public void onWhiteListAdded(String roomId, List<String> list) {
        }

        @Override
        public void onWhiteListRemoved(String roomId, List<String> list) {
        }

        @Override
        public void onAllMemberMuteStateChanged(String roomId, boolean isMuted) {
        }
    }
}

/*
 * Chat screen built on EaseChatFragment that registers itself as its own ChatCallback. On setup it
 * flags a chat as a robot chat when its type is 1 and the peer is in the ImManager ext cache; in a
 * robot chat, onSetMessageAttributes tags each message it gets. Long-pressing a bubble opens
 * ContextMenuActivity with request code 11, and onActivityResult applies the chosen copy, delete
 * or recall. ChatRowProvider picks custom rows for custom text, recalled text and location
 * messages.
 */
package com.torrovan.anydoor.hxim.ui;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.MainActivity;
import com.torrovan.anydoor.hxim.cache.ContactActions;
import com.torrovan.anydoor.hxim.cache.ImManager;
import com.torrovan.anydoor.hxim.domain.EmojiconData;
import com.torrovan.anydoor.hxim.domain.GroupBean;
import com.torrovan.anydoor.hxim.domain.LowerCaseEaseUser;
import com.torrovan.anydoor.hxim.widget.CustomChatRow;
import com.torrovan.anydoor.hxim.widget.LocationChatRow;
import com.torrovan.anydoor.hxim.widget.RecallChatRow;
import net.meltefen.tips.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 聊天消息界面
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.ChatCallback {
    private boolean isRobot;

    @Override
    protected void onBackClick(View v) {
        // When EasyUtils.isSingleActivity reports this as the only activity, MainActivity is
        // started first so closing the chat still leaves a screen to show.
        if (EasyUtils.isSingleActivity(getActivity())) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        }
        // 隐藏软键盘
        hideKeyboard();

        super.onBackClick(v);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        this.setChatCallback(this);
        // isRobot is set only for chatType 1 and only when the ext cache is non-null and contains
        // toChatId; otherwise it stays false.
        if (chatType == 1) {
            Map<String, LowerCaseEaseUser> map = ImManager.getInstance().getExtCache();
            if (map != null && map.containsKey(toChatId)) {
                isRobot = true;
            }
        }
        super.initView(v, savedInstanceState);
        // 表情
        ((EaseEmojiconMenu) inputMenu.getEmojiconMenu())
                .addEmojiconGroup(EmojiconData.getData());
        initInputMenu(inputMenu);
    }


    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 消息长按菜单的返回结果
        if (requestCode == 11) {
            // Request code 11 matches onMessageBubbleLongClick, and the result codes come from
            // ContextMenuActivity's copy (1), delete (2) and recall (4). Forward (3) and a menu
            // closed by touching outside fall to default and change nothing.
            switch (resultCode) {
                case 1: // 复制消息
                    // The body is cast to a text body, so copy expects a text message.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                    break;
                case 2: // 删除消息
                    // Removes the message from the local conversation, then refreshes the list so
                    // the row disappears.
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    break;

                case 4: // 撤回消息
                    // The recall work runs off the UI thread.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // Builds a local placeholder to the same recipient with the
                                // recalled-by-self text and the original's time, so it takes the
                                // original's place in the list. Its message_recall attribute makes
                                // ChatRowProvider show it as a RecallChatRow (type 2).
                                EMMessage msgNotification = EMMessage.createTxtSendMessage(" ", contextMenuMessage.getTo());
                                EMTextMessageBody txtBody = new EMTextMessageBody(getResources().getString(R.string.msg_recall_by_self));
                                msgNotification.addBody(txtBody);
                                msgNotification.setMsgTime(contextMenuMessage.getMsgTime());
                                msgNotification.setLocalTime(contextMenuMessage.getMsgTime());
                                msgNotification.setAttribute("message_recall", true);
                                // The placeholder is saved only after recallMessage returns; if
                                // that throws, nothing is saved and the error text is shown.
                                EMClient.getInstance().chatManager().recallMessage(contextMenuMessage);
                                EMClient.getInstance().chatManager().saveMessage(msgNotification);
                                messageList.refresh();
                            } catch (final HyphenateException e) {
                                e.printStackTrace();
                                // The toast goes through runOnUiThread because this catch runs on
                                // the background thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Messages passed here get em_robot_message only in a robot chat; in other chats they are
        // left unchanged.
        if (isRobot) {
            message.setAttribute("em_robot_message", true);
        }
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }


    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // chatType 3 is passed as the chatroom flag, and request code 11 is what onActivityResult
        // checks.
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message).putExtra("ischatroom", chatType == 3), 11);
    }

    @Override
    public EaseCustomChatRowProvider getCustomChatRowProvider() {
        return new ChatRowProvider();
    }

    @Override
    public void onGroupDetailClick() {
        GroupBean model = groupCache.getGroupBean(toChatId);
        // Details count as ready only when the cached group has both a type and a name; a missing
        // bean or either empty value shows a wait message.
        if (model == null || TextUtils.isEmpty(model.grouptype) || TextUtils.isEmpty(model.groupname)) {
            ToastUtil.show(activity, "获取群组资料中，请稍候再试");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("groupId", toChatId);
            bundle.putString("groupType", model.grouptype);
            bundle.putString("groupName", model.groupname);
        }
    }

    @Override
    public void onAvatarClick(String userId) {
        // Tapping your own avatar does nothing; any other user's avatar opens that user's contact
        // detail.
        if (!TextUtils.equals(userId, EMClient.getInstance().getCurrentUser())) {
            ContactActions.openContactDetail(activity, userId);
        }
    }

    @Override
    public void onAvatarLongClick(String userId) {
        mentionUser(userId);
    }

    private final class ChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Types 1 to 4 come from getCustomChatRowType, which returns 0 for messages with no
            // custom row.
            return 4;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                // The custom extType is checked first, so a text message that is both custom and
                // recalled gets type 1. Location rows split by direction: received is 4 and sent
                // is 3.
                if (TextUtils.equals(message.getStringAttribute("extType", ""), "custom")) {
                    return 1;
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return 2;
                }
            } else if (message.getType() == EMMessage.Type.LOCATION) {
                return (message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3);
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Both location types share LocationChatRow, and any message of type 0 gets null.
            if (message.getType() == EMMessage.Type.TXT) {
                if (getCustomChatRowType(message) == 1) {
                    return new CustomChatRow(getContext(), message, position, adapter);
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return new RecallChatRow(getActivity(), message, position, adapter);
                }
            } else if (message.getType() == EMMessage.Type.LOCATION) {
                return new LocationChatRow(getContext(), message, position, adapter);
            }

            return null;
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View itemView) {
        return false;
    }
}

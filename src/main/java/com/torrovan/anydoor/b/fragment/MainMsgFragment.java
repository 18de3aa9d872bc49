/*
 * Runs the message tab on top of EaseConversationListFragment, adding a title bar, a network-error
 * banner, an empty-list view and a no-network view to the inherited conversation list. Tapping a
 * conversation opens ChatActivity with the peer or group id. Deleting one removes it from the
 * Hyphenate chat store and from ConversationDao, then refreshes the list and MainActivity's unread
 * badge. Tapping the error banner retries the IM login when a network is available and otherwise
 * opens the system settings screen. The login reads the IM account from the current user in
 * MyApplication; on success it reloads groups and conversations and sets the user's nickname.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.util.NetUtils;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.MainActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ImInfo;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.hxim.db.ConversationDao;
import com.torrovan.anydoor.hxim.db.DbManager;
import com.torrovan.anydoor.hxim.ui.ChatActivity;
import com.torrovan.anydoor.hxim.ui.EaseConversationListFragment;
import com.torrovan.anydoor.hxim.widget.EaseConversationList;

import net.meltefen.tips.ToastUtil;
import net.meltefen.util.CryptoUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.widget.TitleBar;

public class MainMsgFragment extends EaseConversationListFragment implements View.OnClickListener {


    private TextView connectErrorMsgView;
    private LinearLayout noDataLayout;
    private LinearLayout noNetLayout;


    @Override
    protected void initView() {
        // The base setup runs first, and initTitleAndNoNetViews then uses the inherited
        // errorItemLayout and conversationListView.
        super.initView();
        initTitleAndNoNetViews();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // The helper takes over the list's click and delete handling for every row.
        conversationListView.setConversationListHelper(new EaseConversationList.ConversationListHelper() {
            @Override
            public String getMessageDigest(EMMessage lastMessage) {
                return null;
            }

            @Override
            public void onItemClick(int position) {
                EMConversation conversation = conversationListView.getItem(position);
                String username = conversation.conversationId();
                // A conversation whose id is the logged-in user's own id only shows a warning, and
                // no chat opens.
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    ToastUtil.showWarning(getContext(), getString(R.string.Cant_chat_with_yourself));
                else {
                    // start chat activity
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // chatType is 3 for a chat room and 2 for any other group. Single chats get no
                    // chatType extra at all.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            // chat room
                            intent.putExtra("chatType", 3);
                        } else {
                            // group chat
                            intent.putExtra("chatType", 2);
                        }

                    }
                    intent.putExtra("userId", username);
                    startActivity(intent);
                }
            }

            @Override
            public void onConversationDelete(EMConversation emConversation) {
                deleteConversation(emConversation);
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    private void initTitleAndNoNetViews() {
        //初始化
        TitleBar titleBar = (TitleBar) getView().findViewById(R.id.titleBar);
        titleBar.setTitle("消息");//标题
        titleBar.setBackVisible(false);
        //无网络显示界面
        View errorItemContainer = View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        // The inflated banner goes inside the inherited container. The click listener is set on
        // the container, so a tap anywhere on it reaches onClick.
        errorItemLayout.addView(errorItemContainer);
        errorItemLayout.setOnClickListener(this);
        connectErrorMsgView = (TextView) errorItemContainer.findViewById(R.id.tv_connect_errormsg);

        noDataLayout = (LinearLayout) getView().findViewById(R.id.no_data_ll);
        noNetLayout = (LinearLayout) getView().findViewById(R.id.no_net_ll);
        noNetLayout.setOnClickListener(this);
        // The list shows noDataLayout when there are no conversations.
        conversationListView.setNoMessageView(noDataLayout);//设置没有message的view
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_msg;
    }

    @Override
    protected void showNoNetView() {
        super.showNoNetView();
        // Hiding the empty view keeps it from showing at the same time as the no-network view. A
        // null noDataLayout is skipped.
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.GONE);
        }
        noNetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideNoNetView() {
        super.hideNoNetView();
        noNetLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only fl_error_item is handled; clicks from any other view, including noNetLayout, do
        // nothing.
        switch (view.getId()) {
            case R.id.fl_error_item:
                // click network error layout
                if (NetUtils.hasNetwork(getActivity())) {
                    User user = MyApplication.getInstance().getUserInfo();
                    loginIm(user);
                } else
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;

            default:
                break;
        }

    }


    /**
     * delete conversation
     */
    private void deleteConversation(EMConversation toBeDeleteCons) {
        if (toBeDeleteCons == null) {
            return;
        }
        // Group chats also drop their @-mention record before the conversation itself is deleted.
        if (toBeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(toBeDeleteCons.conversationId());
        }

        // The SDK call passes true so the stored messages are deleted too. Whichever step fails,
        // the exception is printed and the list refresh and badge update below still run.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(toBeDeleteCons.conversationId(), true);
            ConversationDao dao = new ConversationDao(getActivity());
            dao.deleteConversation(toBeDeleteCons.conversationId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
        ((MainActivity) getActivity()).updateUnreadBadge();
    }

    private void loginIm(User user) {
        ImInfo im_info = user.im_info;
        // Without IM account info the retry does nothing, and no loading dialog is shown.
        if (im_info == null) {
            return;
        }
        final Dialog loadingDialog = TipDialog.showTip(getContext(), null);
        String token = im_info.token;
        String username = im_info.username;
        // The login password is derived from the IM token through CryptoUtil. A null result is
        // sent as an empty string.
        String password = CryptoUtil.encryptPassword(getContext(), token + "vendor.example");
        final String nickName = user.nick_name;
        // The local IM database is reset and the username is recorded for the new account before
        // login starts.
        DbManager.getInstance().reset();
        com.torrovan.anydoor.hxim.cache.ImManager.getInstance().setUsername(username);

        EMClient.getInstance().login(username, password == null ? "" : password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Both callbacks dismiss the loading dialog, so it closes whether login succeeds
                // or fails.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // After login, all groups and conversations are loaded and the current user's
                // nickname is updated.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().updateCurrentUserNick(nickName);
            }

            @Override
            public void onError(int i, String s) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The SDK's error text s is appended to the login-failed message.
                ToastUtil.showError(getContext(), getString(R.string.Login_failed) + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


}

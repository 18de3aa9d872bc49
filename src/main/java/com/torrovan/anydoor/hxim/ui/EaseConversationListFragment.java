package com.torrovan.anydoor.hxim.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.MainActivity;
import com.torrovan.anydoor.hxim.widget.EaseConversationList;

import net.meltefen.base.LazyFragment;
import net.meltefen.mvp.presenter.BasePresenter2;

import java.util.List;

/**
 * 会话列表页基类: the conversation list (R.id.list) and MainActivity's unread badge, refreshed on resume, on the lazy
 * load and on each new message, and the error bar (R.id.fl_error_item), shown while the IM connection is lost. IM events
 * come on the SDK thread and are handled on the main thread.
 */
public abstract class EaseConversationListFragment extends LazyFragment implements EMConnectionListener, EMMessageListener {
    protected ViewGroup errorItemLayout;
    protected EaseConversationList conversationListView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    /**
     * After onCreateView, so that subclasses find getView() set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        errorItemLayout = (ViewGroup) rootView.findViewById(R.id.fl_error_item);
        conversationListView = (EaseConversationList) rootView.findViewById(R.id.list);
    }

    protected void setUpView() {
        EMClient.getInstance().addConnectionListener(this);
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (EMClient.getInstance().isConnected()) {
            hideNoNetView();
        } else {
            showNoNetView();
        }
    }

    protected void showNoNetView() {
        errorItemLayout.setVisibility(View.VISIBLE);
    }

    protected void hideNoNetView() {
        errorItemLayout.setVisibility(View.GONE);
    }

    /**
     * Also brings MainActivity's unread badge up to date.
     */
    public void refresh() {
        conversationListView.refresh();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateUnreadBadge();
        }
    }

    @Override
    protected void lazyLoad() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().removeConnectionListener(this);
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    @Override
    public void onConnected() {
        handler.post(this::hideNoNetView);
    }

    @Override
    public void onDisconnected(int error) {
        handler.post(this::showNoNetView);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        handler.post(this::refresh);
    }
}

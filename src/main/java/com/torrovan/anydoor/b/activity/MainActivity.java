package com.torrovan.anydoor.b.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.adapter.MainPagerAdapter;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.fragment.*;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.LazyViewPager.LazyViewPager;
import net.meltefen.TabView.AdvancedPagerSlidingTabStrip;
import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.presenter.BasePresenter2;

/**
 * 主页: four tabs (返费, 资源, 消息, 我的); an enterprise account (its user has ente_info) gets the enterprise set (直播, 简历, 消息, 我的).
 */
public class MainActivity extends BaseActivity {
    private AdvancedPagerSlidingTabStrip tabs;
    /** A chat message, whatever tab is shown, brings the 消息 badge up to date (the IM calls on its own thread). */
    private final EMMessageListener unread = messages -> runOnUiThread(this::updateUnreadBadge);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @Override
    protected void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        int titles = R.array.tab_main;
        if (MyApplication.getInstance().getUserInfo().ente_info != null) {
            titles = R.array.tab_main_ente;
            fragments.add(new MainLiveFragment());
            fragments.add(new ResumeListFragment());
            fragments.add(new MainMsgFragment());
            fragments.add(new MainEnteFragment());
        } else {
            fragments.add(new ReturnfeeFragment());
            fragments.add(new ManageFragment());
            fragments.add(new MainMsgFragment());
            fragments.add(new MainMineFragment());
        }
        LazyViewPager pager = (LazyViewPager) findViewById(R.id.main_pager);
        pager.setOffscreenPageLimit(3);
        final String[] names = getResources().getStringArray(titles);
        pager.setAdapter(new MainPagerAdapter(this, fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return names[position];
            }
        });
        tabs = (AdvancedPagerSlidingTabStrip) findViewById(R.id.main_tabs);
        tabs.setViewPager(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadBadge();
        EMClient.getInstance().chatManager().addMessageListener(unread);
    }

    @Override
    protected void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(unread);
        super.onPause();
    }

    /** Unread chat messages on the 消息 tab. */
    public void updateUnreadBadge() {
        tabs.setBadge(2, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    /** The user that ReturnfeeFragment has just stored becomes the app's user (MainMineFragment reads is_auth). */
    public void updateAuthState() {
        MyApplication.getInstance().saveUser(SharedPreUtil.getInstance(this).getJSON("userInfo", User.class));
    }
}

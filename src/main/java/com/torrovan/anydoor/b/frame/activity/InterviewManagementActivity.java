/*
 * Interview management screen with two tabs in a TabFragmentHost, the interview list and the
 * interview results. Each tab is built from a custom indicator layout and a fragment class taken
 * from fragmentArray. No presenter is created, and the back button closes the screen.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.view.View;
import android.widget.ImageButton;

import com.english.storm.widget.TabFragmentHost;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.b.frame.fragment.InterviewListFragment;
import com.torrovan.anydoor.b.frame.fragment.InterviewResultsFragment;

/**
 * Title:面试管理
 */
public class InterviewManagementActivity extends BaseMVPActivity {
    /**
     * Order matters: index 0 is the first tab, shown at start, and index 1 is the second.
     */
    private Class<?>[] fragmentArray = new Class<?>[]{
            InterviewListFragment.class,                // 面试列表
            InterviewResultsFragment.class              // 面试结果
    };

    @Override
    protected int onContentView() {
        return R.layout.activity_interview_management;
    }

    @Override
    protected void initView() {
        ImageButton backIb = (ImageButton) findViewById(R.id.back_ib);
        backIb.setOnClickListener(this);
        TabFragmentHost mHost = (TabFragmentHost) findViewById(R.id.index_host);
        mHost.setup(this, getSupportFragmentManager(), R.id.index_body);
        // 面试列表
        View interviewTabView = View.inflate(this, R.layout.interview_item_left, null);
        // The tag strings "0" and "1" identify the two tabs inside the host.
        mHost.addTab(mHost.newTabSpec("0").setIndicator(interviewTabView), fragmentArray[0], null);
        // Marks the first indicator as selected right away, so the left tab looks active before
        // the user taps anything.
        interviewTabView.setSelected(true);
        View interviewResultsTabView = View.inflate(this, R.layout.interview_item_right, null);
        mHost.addTab(mHost.newTabSpec("1").setIndicator(interviewResultsTabView), fragmentArray[1], null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

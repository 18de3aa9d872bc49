/*
 * Shows one user's resume, read-only, in a RecyclerView. readArguments takes the user id from the
 * "id" argument, createPresenter passes it to ResumeDetailPresenter, and initView starts the load.
 * The presenter answers through showMyInfo.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.MyResumeLookAdapter;
import com.torrovan.anydoor.presenter.ResumeDetailPresenter;
import com.torrovan.anydoor.app.listener.MyInfoCallback;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.MyInfo;
import com.torrovan.anydoor.b.bean.User;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;

/**
 * 需要传入id
 */
public class ResumeFragment extends BaseFragment implements MyInfoCallback {
    @BindView(R.id.rv_my_resume_edu)
    RecyclerView mRvMyResumeEdu;

    private String userId;
    private MyResumeLookAdapter adapter;

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // With no "id" argument this keeps the field's current value, which is null unless it was
        // set earlier.
        userId = arguments.getString("id", userId);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("简历");
        presenter.load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_resume;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return new ResumeDetailPresenter(context, this, userId);
    }


    /**
     * Copies head_img from the loaded info onto the stored current user and saves it. It then
     * gives the list a new layout manager and a new adapter built around myInfo, so each call
     * replaces the previous ones.
     */
    @Override
    public void showMyInfo(MyInfo myInfo) {
        //更新头像
        final User user = MyApplication.getInstance().getUserInfo();
        user.head_img = myInfo.head_img;
        MyApplication.getInstance().saveUser(user);

        mRvMyResumeEdu.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyResumeLookAdapter(getContext(), myInfo);
        mRvMyResumeEdu.setAdapter(adapter);
    }
}

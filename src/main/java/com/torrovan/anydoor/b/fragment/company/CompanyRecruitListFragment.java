/*
 * Shows a fixed list of recruitment entries handed in through newInstance, with no presenter and
 * no loading of its own. The list travels in the arguments as a Serializable ArrayList, is read
 * back in readArguments before initView, and goes straight into a CompanyRecruitAdapter.
 */
package com.torrovan.anydoor.b.fragment.company;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.CompanyRecruitAdapter;
import com.torrovan.anydoor.b.bean.RecruitBean;

import java.util.ArrayList;

import net.meltefen.base.BaseFragment;
import net.meltefen.decoration.DividerDecoration;
import net.meltefen.mvp.presenter.BasePresenter2;

public class CompanyRecruitListFragment extends BaseFragment {

    @BindView(R.id.rv_fragment)
    RecyclerView mRv;
    private ArrayList<RecruitBean> recruits;

    public static CompanyRecruitListFragment newInstance(ArrayList<RecruitBean> data) {
        Bundle args = new Bundle();
        // Stored under "data", the key readArguments reads back; the cast there is unchecked, so
        // every entry must be a RecruitBean.
        args.putSerializable("data", data);
        CompanyRecruitListFragment fragment = new CompanyRecruitListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle args) {
        recruits = (ArrayList<RecruitBean>) args.getSerializable("data");
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        // Divider colour and thickness come from the resources c_line6 and line_05dp and are drawn
        // between rows.
        mRv.addItemDecoration(new DividerDecoration.Builder(getContext())
                .colorRes(R.color.c_line6)
                .sizeRes(R.dimen.line_05dp).build());
        CompanyRecruitAdapter adapter = new CompanyRecruitAdapter(context, mRv, recruits);
        mRv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // No presenter is created; all data comes from the arguments.
        return null;
    }
}

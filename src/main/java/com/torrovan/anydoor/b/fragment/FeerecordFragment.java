/*
 * Shows fee records in a pull-to-refresh recycler list. The record type and optional title come
 * from the fragment arguments. The type is handed to the presenter when the base class asks for
 * one, and initView then starts both a plain load and a settle-record load. Rows are drawn by
 * FeerecordAdapter, and loading, error and empty states go through a RefreshConfig.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.FeerecordAdapter;
import com.torrovan.anydoor.presenter.FeerecordSettlePresenter;
import com.torrovan.anydoor.b.bean.FeerecordBean;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.util.StringUtil;

public class FeerecordFragment extends PtrRecyclerFragment<FeerecordBean, ListPresenter<FeerecordBean>>
{
    private int type;
    private String title;

    @Override
    protected void readArguments(Bundle args)
    {
        super.readArguments(args);
        // When the "type" argument is absent, 1010 is used.
        type = args.getInt("type", 1010);
        title = args.getString("");
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState)
    {
        super.initView(contentView, savedInstanceState);
        // The title is reset to empty first, so the bar shows no title at all unless a non-empty
        // one was passed in.
        titleBar.setTitle("");
        if (StringUtil.isEmpty(title) == false)
        {
            titleBar.setTitle(title);
        }

        // Two requests start back to back: the generic list load and the settle-record load. The
        // cast holds only while presenter is the FeerecordSettlePresenter built in
        // createRecyclerPresenter.
        presenter.load();

        ((FeerecordSettlePresenter) presenter).loadSettleRecords();

        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_5dp);
    }

    @Override
    protected BasePresenter3<FeerecordBean, ListPresenter<FeerecordBean>> createRecyclerPresenter(
            Context context)
    {
        FeerecordSettlePresenter presenter = new FeerecordSettlePresenter(
                context, this);
        // The type read from the arguments is passed to the presenter through setPageNo, so type
        // must already be read when the base class calls this.
        presenter.setPageNo(type);
        return presenter;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected BaseRecyclerAdapter<FeerecordBean, ? extends RecyclerView.ViewHolder> createAdapter(
            Context context)
    {
        return new FeerecordAdapter(context, getRecyclerView(), null);
    }

    @Override
    protected RefreshConfig createStateView()
    {
        // Errors are routed through an ErrorAware wrapping this fragment; the final false is
        // passed unchanged to RefreshConfig.create.
        return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this), false);
    }
}

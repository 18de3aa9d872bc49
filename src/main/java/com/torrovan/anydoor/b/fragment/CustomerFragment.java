/*
 * Shows the user's customers as a pull-to-refresh list in a recycler view, with a divider between
 * rows. The optional "type" argument is read in readArguments and handed to CustomerPresenter as
 * its page number in createRecyclerPresenter. It only takes effect if the arguments are read
 * before the presenter is built. initView then starts loading through that presenter.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.CustomerAdapter;
import com.torrovan.anydoor.b.bean.CustomerBean;
import com.torrovan.anydoor.presenter.CustomerPresenter;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;

/**
 * @title : 我的客户
 */
public class CustomerFragment extends PtrRecyclerFragment<CustomerBean, ListPresenter<CustomerBean>> {

    /**
     * Customer list type. It defaults to 1010 when the argument is absent and is used only as the
     * presenter's page number.
     */
    private int type;

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        // The Bundle must be non-null; a null args would throw here.
        type = args.getInt("type", 1010);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        titleBar.setTitle("我的客户管理");

        // Two loads are started: the base presenter's load and the customer-specific
        // loadCustomers. The cast holds only because createRecyclerPresenter returns a
        // CustomerPresenter.
        presenter.load();
        ((CustomerPresenter) presenter).loadCustomers();
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_5dp);
    }


    @Override
    protected BasePresenter3<CustomerBean, ListPresenter<CustomerBean>> createRecyclerPresenter(Context context) {
        // The fragment is passed as the presenter's view, so results come back through the
        // ListPresenter callbacks.
        CustomerPresenter pre = new CustomerPresenter(context, this);
        pre.setPageNo(type);
        return pre;
    }

    @Override
    protected BaseRecyclerAdapter<CustomerBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        // The adapter gets the hosting activity and the recycler view, and null as its third
        // argument.
        return new CustomerAdapter(getActivity(), getRecyclerView(), null);
    }

    @Override
    protected RefreshConfig createStateView() {
        // The error and empty states are drawn over the pull-to-refresh view, with ErrorAware tied
        // to this fragment.
        return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this), false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

}

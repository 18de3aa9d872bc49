/*
 * Lists the user's cash-withdrawal records in the pull-to-refresh RecyclerView that
 * PtrRecyclerFragment manages. createRecyclerPresenter supplies a FeerecordCashPresenter seeded
 * with the "type" argument as its page number. createAdapter supplies a FeerecordCashAdapter, and
 * createStateView supplies the refresh and error states. initView then sets the title and starts
 * loading through the presenter.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.FeerecordCashAdapter;
import com.torrovan.anydoor.presenter.FeerecordCashPresenter;
import com.torrovan.anydoor.b.bean.FeerecordCashBean;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class FeerecordCashFragment extends PtrRecyclerFragment<FeerecordCashBean, ListPresenter<FeerecordCashBean>> {
    /**
     * Read from the "type" argument, defaulting to 1010 when it is absent. createRecyclerPresenter
     * passes it to the presenter through setPageNo.
     */
    private int type;
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // readArguments must run before createRecyclerPresenter, or setPageNo receives the field's
        // initial 0.
        type = bundle.getInt("type", 1010);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        titleBar.setTitle("提现记录");
        // Both load() and loadCashRecords() are called on the same presenter. The cast below holds
        // only while createRecyclerPresenter keeps returning a FeerecordCashPresenter.
        presenter.load();
        setDefaultStatusBar();
        ((FeerecordCashPresenter)presenter).loadCashRecords();
        // Separates the list rows with dividers of color c_bg3 and thickness line_5dp.
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_5dp);
    }

    @Override
    protected BasePresenter3<FeerecordCashBean, ListPresenter<FeerecordCashBean>> createRecyclerPresenter(Context context) {
        FeerecordCashPresenter p = new FeerecordCashPresenter(context, this);
        p.setPageNo(type);
        return p;
    }

    @Override
    protected BaseRecyclerAdapter<FeerecordCashBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        return new FeerecordCashAdapter(context, getRecyclerView(), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected RefreshConfig createStateView() {
        return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this), false);
    }
}

/*
 * Shows a refreshable list of suppliers loaded through a SupplierListPresenter2; initView and
 * onResume both call the presenter's load and loadSuppliers. Tapping a row opens a DetailActivity
 * page carrying that row's bean. The title bar's right button opens an add page and then leaves
 * this screen.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.adapter.ManageListAdapter;
import com.torrovan.anydoor.presenter.SupplierListPresenter2;
import com.torrovan.anydoor.b.bean.ManageListBean;
import com.torrovan.anydoor.app.util.Demo;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.callback.ItemClickListener;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class ManageListFragment extends PtrRecyclerFragment<ManageListBean, ListPresenter<ManageListBean>> implements ItemClickListener {

    /**
     * Passed to the presenter's setPageNo in createRecyclerPresenter; it is 1010 when the "type"
     * argument is absent.
     */
    private int pageType;

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        pageType = args.getInt("type", 1010);
    }

    @Override
    protected void initView(View inflatedView, Bundle savedInstanceState) {
        super.initView(inflatedView, savedInstanceState);
        titleBar.setTitle("供应商管理");
        titleBar.setRightText("添加");
        presenter.load();
        ((SupplierListPresenter2) presenter).loadSuppliers();
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_10dp);
    }

    @Override
    protected void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        // The add page is started before goBack, so this list screen is closed behind it and not
        // shown again on return.
        DetailActivity.start(context, Demo.AddManagePhone, "");
        goBack();
    }

    @Override
    protected BasePresenter3<ManageListBean, ListPresenter<ManageListBean>>
    createRecyclerPresenter(Context context) {
        SupplierListPresenter2 presenter = new SupplierListPresenter2(context, this);
        presenter.setPageNo(pageType);
        return presenter;
    }

    @Override
    protected BaseRecyclerAdapter<ManageListBean, ? extends RecyclerView.ViewHolder>
    createAdapter(Context context) {
        ManageListAdapter adapter = new ManageListAdapter(getActivity(), getRecyclerView(), null);
        // Registers this fragment so row taps reach onHolderItemClick.
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    protected RefreshConfig createStateView() {
        ErrorAware errorAware = new ErrorAware(this);
        return RefreshConfig.create(ptrRecyclerView, errorAware, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    public void onHolderItemClick(View parent, RecyclerView.ViewHolder vh, Object obj, int position) {


        // The casts hold for clicks that come from the ManageListAdapter built in createAdapter;
        // any other holder or item type would throw ClassCastException.
        openSupplierDetail(parent, (ManageListAdapter.GoldHolder) vh, (ManageListBean) obj, position);

    }

    public void openSupplierDetail(View v, ManageListAdapter.GoldHolder vh, ManageListBean supplier, int position) {
        Bundle bundle = new Bundle();
        // The whole bean travels in the Bundle under "bean"; putSerializable requires
        // ManageListBean to be Serializable.
        bundle.putSerializable("bean", supplier);
        DetailActivity.startWithBundle(context, Demo.SupplierNext, bundle);
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.load();
        ((SupplierListPresenter2) presenter).loadSuppliers();

    }

}

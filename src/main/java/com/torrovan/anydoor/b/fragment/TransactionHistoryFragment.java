/*
 * Lists bill entries in a pull-to-refresh recycler. newInstance stores a bill type in the
 * arguments, readArguments reads it back with 1010 as the fallback, and createRecyclerPresenter
 * gives it to a WalletBillPresenter before initView starts the loads. The type must be read before
 * the presenter is built, otherwise the presenter gets 0.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.TransactionHistoryAdapter;
import com.torrovan.anydoor.presenter.WalletBillPresenter;
import com.torrovan.anydoor.b.bean.TransactionBean;

import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class TransactionHistoryFragment extends
        PtrRecyclerFragment<TransactionBean, ListPresenter<TransactionBean>> {
  /**
   * Bill type for the presenter; it stays 0 until readArguments runs.
   */
  private int type;

  public static TransactionHistoryFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    TransactionHistoryFragment fragment = new TransactionHistoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void readArguments(Bundle bundle) {
    super.readArguments(bundle);
    // 1010 applies when no "type" was stored, and it is the same value WalletFragment passes.
    type = bundle.getInt("type", 1010);
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);
    titleBar.setTitle("\u8d26\u5355");
    // The cast below relies on createRecyclerPresenter always returning a WalletBillPresenter.
    presenter.load();
    setDefaultStatusBar();
    ((WalletBillPresenter) presenter).loadBills();
    ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3,
            R.dimen.line_5dp);
  }

  @Override
  protected BasePresenter3<TransactionBean, ListPresenter<TransactionBean>> createRecyclerPresenter
          (Context context) {
    WalletBillPresenter presenter = new WalletBillPresenter(context,
            this);
    presenter.setBillType(type);
    return presenter;
  }

  @Override
  protected BaseRecyclerAdapter<TransactionBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
    // Unlike the other list screens, no item click listener is attached to this adapter.
    return new TransactionHistoryAdapter(context, getRecyclerView(), null);
  }

  @Override
  protected RefreshConfig createStateView() {
    return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this),
            false);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_ptr_recyclerview;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}

/*
 * Shows one transaction, passed under "bean", as read-only rows: readArguments stores it and
 * initView copies its fields into the right side of the bound rows. No presenter is created, so
 * nothing is loaded from the network here.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.TransactionBean;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.widget.ItemTextView;

public class TransactionDetailFragment extends BaseFragment {
  /**
   * Must be set by readArguments before initView, which reads its fields without a null check.
   */
  private TransactionBean transaction;
  @BindView(R.id.item_id)
  ItemTextView itemId;
  @BindView(R.id.item_type)
  ItemTextView itemType;
  @BindView(R.id.item_amount)
  ItemTextView itemAmount;
  @BindView(R.id.item_method)
  ItemTextView itemMethod;
  @BindView(R.id.item_time)
  ItemTextView itemTime;
  @BindView(R.id.item_balance)
  ItemTextView itemBalance;
  @BindView(R.id.textdaozhang)
  ItemTextView textdaozhang;

  public static TransactionDetailFragment newInstance(Bundle args) {
    TransactionDetailFragment fragment = new TransactionDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_trans_detail;
  }

  @Override
  protected BasePresenter2 createPresenter(Context context) {
    // A null presenter means all data on this screen comes from the arguments.
    return null;
  }

  @Override
  protected void readArguments(Bundle bundle) {
    super.readArguments(bundle);
    transaction = (TransactionBean) bundle.getSerializable("bean");
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    titleBar.setTitle("\u4ea4\u6613\u8be6\u60c5");
    // Each value is shown as stored in the bean, with no formatting or conversion.
    itemId.setRightStr(transaction.trans_id);
    itemType.setRightStr(transaction.trans_title);
    itemAmount.setRightStr(transaction.trans_amount);
    itemMethod.setRightStr(transaction.pay_type);
    itemTime.setRightStr(transaction.trans_time);
    itemBalance.setRightStr(transaction.current_balance);
  }
}

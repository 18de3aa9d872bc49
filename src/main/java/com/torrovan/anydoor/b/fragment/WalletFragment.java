/*
 * Shows the wallet balance fetched from the server, with entries for recharge, red_pocket and the
 * bill list. loadBalance runs in initView and runs again whenever a screen started from here
 * returns RESULT_OK, so the figure updates after a recharge. There is no presenter, and the
 * request is sent directly through an ObjectCallback.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.WalletBean;
import com.torrovan.anydoor.app.util.Demo;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ObjectCallback;
import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;

public class WalletFragment extends BaseFragment {
  @BindView(R.id.balance)
  TextView balance;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_wallet;
  }

  @Override
  protected BasePresenter2 createPresenter(Context context) {
    // No presenter; loadBalance does all loading.
    return null;
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    titleBar.setTitle("\u94b1\u5305");
    // The right title image opens the bill list through onTitleRightClick.
    titleBar.setRightImage(R.mipmap.icon_zhangdna);
    loadBalance();
  }

  @Override
  protected void onTitleRightClick(View view) {
    super.onTitleRightClick(view);
    // Passes 1010, the same bill type TransactionHistoryFragment falls back to.
    addFragment(TransactionHistoryFragment.newInstance(1010));
  }

  @OnClick(R.id.item_recharge)
  public void recharge() {
    // Request code 0; onActivityResult ignores the code and reloads on any OK result.
    startFragmentForResult(new GoldChargeFragment(), 0);
  }

  @OnClick(R.id.item_red_pocket)
  public void redpocket() {
    // Opens the red pocket screen with an empty string as its extra argument.
    DetailActivity.start(context, Demo.Redpocket, "");
  }

  public void loadBalance() {
    // On success the balance string is written as received; on error the server message is toasted
    // and the old text stays.
    ObjectCallback<WalletBean> objectCallback = new
        ObjectCallback<WalletBean>(context) {
          @Override
          public void onSuccess(WalletBean data) throws Exception {
            WalletBean bean = (WalletBean) data;
            showBalance(bean);
          }

          @Override
          public void errCallBack(int code, String msg) throws Exception {
            ToastUtil.show(WalletFragment.this.context, msg);
          }

          public void showBalance(WalletBean bean) throws Exception {
            WalletFragment.this.balance.setText(bean.balance);
          }
        };
    Map<String, String> map = new HashMap<>();
    // Only the user key is sent with this request.
    map.put("ak", MyApplication.getInstance().getUserKey());
    objectCallback.excute("https://api.service.example/b_loginEnte/myBalance", map, this);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any OK result, whatever the request code, reloads the balance.
    if (resultCode == Activity.RESULT_OK) {
      loadBalance();
    }
  }
}

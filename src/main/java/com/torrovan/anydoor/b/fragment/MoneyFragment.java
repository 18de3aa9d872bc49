/*
 * Shows the wallet screen. It fetches the signed-in user's record from the info endpoint when the
 * view is built and again on every resume, then puts the balance into the money text. The user and
 * its pay password are kept for the click handler, and the user is also stored in shared
 * preferences under the userInfo key. The back and history rows always act. The top-up, password
 * and withdraw rows first need a loaded user and a non-empty pay password; without one they open a
 * confirm dialog that can lead to the password screen.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.AlipayListActivity;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.app.util.Demo;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.widget.ItemTextView;

public class MoneyFragment extends BaseFragment {

    /**
     * Clicks on this row are wired in initView and do not go through onViewClicked.
     */
    @BindView(R.id.item_gold_zhangdan)
    ItemTextView bill;

    @BindView(R.id.fan)
    RelativeLayout fan;

    @BindView(R.id.jilu)
    RelativeLayout jilu;

    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    private final int pageType = 2;
    @BindView(R.id.money)
    TextView money;

    /**
     * Built on the first guarded click that finds no pay password, then reused for later clicks.
     */
    private TipDialog payDialog;


    private int selectedIndex = -1;
    /**
     * Copied from each fetched user; when it is null or empty, three of the actions in
     * onViewClicked are held back behind the dialog.
     */
    private String payPassword;
    /**
     * Null until the first info response arrives.
     */
    private User user;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        titleBar.setTitle("钱包");
        setDefaultStatusBar();
        loadUserInfo();
        // Opens the same history screen, with the same 1010 argument, as the jilu row.
        bill.setOnClickListener(v -> addFragment(TransactionHistoryFragment.newInstance(1010)));
    }

    @Override
    protected void onTitleRightClick(View view) {
        super.onTitleRightClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @Override
    protected RefreshConfig createStateView() {
        // Ties the fragment's state view to ll_loading, with an ErrorAware bound to this fragment.
        RefreshConfig config = RefreshConfig.create(ll_loading, new ErrorAware(MoneyFragment.this), false);
        return config;
    }

    private boolean firstLoad3 = true;
    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad3) {
            firstLoad3 = false;
        }
        // Refetching on every resume means a pay password set on the password screen is picked up
        // when this fragment comes back.
        loadUserInfo();
    }

    @OnClick({R.id.fan, R.id.jilu, R.id.item_gold_vb, R.id.item_gold_password, R.id.item_gold_ti})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only fan and jilu skip the checks; every other bound id needs both a user and a pay
        // password.
        boolean needsPassword = id != R.id.fan && id != R.id.jilu;
        // Guarded clicks made before the first info response are dropped without feedback.
        if (needsPassword && user == null) {
            return;
        }
        if (needsPassword && TextUtils.isEmpty(payPassword)) {
            if (payDialog == null) {
                payDialog = new TipDialog.Builder(getBaseActivity())
                        .setTitle("尚未设置支付密码，现在去设置？")
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setCallback(integer -> onPasswordDialogResult(integer))
                        .build();
            }
            // The same dialog instance is shown again on later clicks.
            payDialog.show();
            return;
        }
        switch (view.getId()) {
            case R.id.fan:
                goBack();
                break;
            case R.id.jilu:
                TransactionHistoryFragment historyFragment = TransactionHistoryFragment.newInstance(1010);
                addFragment(historyFragment);
                break;
            case R.id.item_gold_vb:
                // The two empty strings and "1" are passed to AlipayListActivity.start exactly as
                // they are.
                AlipayListActivity.start(context, "", "", "1");
                break;
            case R.id.item_gold_password:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", user);
                // The whole user is passed as a Serializable under "bean"; goBack runs right after
                // the launch.
                DetailActivity.startWithBundle(getActivity(), Demo.WalletPasswordManager, bundle);
                goBack();
                break;
            case R.id.item_gold_ti:
                DetailActivity.start(getActivity(), Demo.FeeCash, "");
                break;
            default:
                break;
        }
    }

    private void onPasswordDialogResult(Integer integer) {
        // Only callback value 5 leads to the password screen; any other value does nothing here.
        if (integer == 5) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", user);
            DetailActivity.startWithBundle(getActivity(), Demo.WalletPasswordManager, bundle);
            goBack();
        }
    }


    public void loadUserInfo() {
        ObjectCallback<User> userObjectCallback = new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User user) throws Exception {
                onUserLoaded(user);
            }

            public void onUserLoaded(User user) throws Exception {

                    // The balance text is shown exactly as received, with no formatting.
                    money.setText(user.money);
                    payPassword = user.pay_password;
                    MoneyFragment.this.user = user;
                    // The user is saved as JSON under userInfo, and MyCodeFragment reads it back
                    // from that key to get head_img.
                    SharedPreUtil.getInstance(MoneyFragment.this.getContext()).putJSON("userInfo", user);
                System.out.println("-----------------SP_KEY_USER_INFO--------3-----------");
            }

            @Override
            public void errCallBack(int e_Code, String errMsg) throws Exception {
                // On failure the server's message is shown as a toast, and the balance and
                // password keep their earlier values.
                ToastUtil.show(MoneyFragment.this.context, errMsg);
            }

        };
        Map<String, String> map = new HashMap<>();
        // The app-wide user key is the only request parameter.
        map.put("ak", MyApplication.getInstance().getUserKey());
        userObjectCallback.excute("http://api.example/SLogin/info", map, this);
    }
}

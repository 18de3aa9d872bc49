/*
 * Shows a return-fee detail page. The TransactionBean under the "bean" argument is read in
 * readArguments. initView fills every row with fixed text and logs the bean's current_balance. The
 * page has no presenter.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.TransactionBean;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.widget.ItemTextView;

public class FeeDetailFragment extends BaseFragment {

    /**
     * Must be present in the arguments; initView reads current_balance from it and would throw on
     * null.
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


    /**
     * Uses the caller's Bundle as the arguments unchanged, so it must already hold a
     * TransactionBean under "bean".
     */
    public static FeeDetailFragment newInstance(Bundle bundle) {
        FeeDetailFragment fragment = new FeeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        transaction = (TransactionBean) bundle.getSerializable("bean");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("返费详情");
        itemId.setRightStr("张三");
        itemType.setRightStr("示例公司");
        itemAmount.setRightStr("2018-07-30");
        itemMethod.setRightStr("2018-07-31");
        itemTime.setRightStr("打卡天数");
        itemBalance.setRightStr( "21天");
        textdaozhang.setRightStr( "800.00元");
        // Logs under tag "xyz"; this is the only use of the transaction in this class.
        Log.d("xyz", transaction.current_balance);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fee_detail;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // Returns no presenter; nothing in this fragment loads data.
        return null;
    }
}

/*
 * Shows one cash-withdrawal record, passed in as a serialized FeerecordCashBean under the key
 * "bean". readArguments has to run before initView, because initView reads every row's text from
 * that bean. No network request is made and no presenter is created. Tapping the item_method row
 * sends the same bean, under the same key, to DetailActivity with the Demo.FeerecordCashCashDetail
 * page.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.bean.FeerecordCashBean;
import com.torrovan.anydoor.app.util.Demo;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.widget.ItemTextView;

public class FeerecordCashDetailFragment extends BaseFragment {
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

    /**
     * Stays null until readArguments runs. If the "bean" argument is missing it stays null, and
     * initView then throws on its first field access.
     */
    private FeerecordCashBean bean;

    public static FeerecordCashDetailFragment newInstance(Bundle bundle) {
        FeerecordCashDetailFragment fragment = new FeerecordCashDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        bean = (FeerecordCashBean) bundle.getSerializable("bean");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("提现记录详情");
        // Row ids and bean fields are paired exactly as written here. For example, item_amount
        // holds create_time and item_method holds money.
        itemId.setRightStr(bean.user_name);
        itemType.setRightStr(bean.account);
        itemAmount.setRightStr(bean.create_time);
        itemMethod.setRightStr(bean.money);
        // status "0", "1" and "-1" each pick a label. Any other value leaves item_time as laid
        // out, and a null status throws on equals.
        if (bean.status.equals("0")) {
            itemTime.setRightStr("待处理");
        }else if (bean.status.equals("1")){
            itemTime.setRightStr("已打款");
        }else if (bean.status.equals("-1")){
            itemTime.setRightStr("已拒绝");
        }
        itemBalance.setRightStr(bean.check_time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feecash_detail;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @OnClick(R.id.item_method)
    public void onViewClicked() {
        // A fresh bundle carries the bean to the next page under the same "bean" key that
        // readArguments reads.
        Bundle bundle=new Bundle();
        bundle.putSerializable("bean", bean);
        DetailActivity.startWithBundle(context, Demo.FeerecordCashCashDetail, bundle);
    }
}

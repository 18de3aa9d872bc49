/*
 * Shows the rebate detail of one record. readArguments takes a serialized FeerecordBean under
 * "bean", and its id is used twice. initView calls loadDetail, which posts the user key and that
 * id to the detail endpoint, and the sign-in row opens SignInListActivity for the same id. When
 * the request succeeds, bindDetail in the anonymous ObjectCallback copies the returned info into
 * the rows. When it fails, the server's message is shown as a toast.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.SignInListActivity;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.FeerecordBean;
import com.torrovan.anydoor.b.bean.FeerecordDetailBean;

import java.util.HashMap;

import net.meltefen.http.ObjectCallback;
import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.widget.ItemTextView;

public class FeerecordDetailFragment extends BaseFragment {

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
    @BindView(R.id.fou)
    ItemTextView fou;

    /**
     * Set only in readArguments. Both loadDetail and the sign-in click read its id, so a missing
     * argument throws a NullPointerException as soon as loadDetail builds its parameters.
     */
    private FeerecordBean bean;
    @BindView(R.id.textdaozhang)
    ItemTextView textdaozhang;
    @BindView(R.id.on)
    TextView on;
    @BindView(R.id.signlog)
    RelativeLayout signlog;
    @BindView(R.id.status)
    ItemTextView status;
    @BindView(R.id.textdaozhang1)
    ItemTextView textdaozhang1;

    public static FeerecordDetailFragment newInstance(Bundle bundle) {
        FeerecordDetailFragment fragment = new FeerecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        bean = (FeerecordBean) bundle.getSerializable("bean");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The request is issued before the title and click listener are set. Filling the rows
        // happens only in the callback.
        loadDetail();
        titleBar.setTitle("返费详情");

        signlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInListActivity.start(context,bean.id);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feerecord_detail;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    private void loadDetail() {
        ObjectCallback<FeerecordDetailBean> callback = new ObjectCallback<FeerecordDetailBean>(context) {

            @Override
            public void onSuccess(FeerecordDetailBean data) throws Exception {
                bindDetail(data);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                ToastUtil.show(FeerecordDetailFragment.this.context, msg);
            }

            // The parameter shadows the fragment's bean field, so inside this method bean is the
            // server response, not the FeerecordBean argument. Plain text fields fall back to ""
            // when empty. forever, return_type and status are compared with equals first, though,
            // so a null in any of them throws.
            public void bindDetail(FeerecordDetailBean bean) throws Exception {

                itemId.setRightStr(TextUtils.isEmpty(bean.info.real_name) ? "" : bean.info.real_name);
                itemType.setRightStr(TextUtils.isEmpty(bean.info.name) ? "" : bean.info.name);
                itemAmount.setRightStr(TextUtils.isEmpty(bean.info.interview_time) ? "" : bean.info.interview_time);
                itemMethod.setRightStr(TextUtils.isEmpty(bean.info.report_time) ? "" : bean.info.report_time);
                itemTime.setRightStr(TextUtils.isEmpty(bean.info.return_type)? "" : bean.info.return_type);
                if (bean.info.forever.equals("0")){
                    // With forever "0", days "30" and month "3" give "30天/3月". Any other forever
                    // value gives "30天/永久支付". An empty days gives "" in both cases.
                    itemBalance.setRightStr(TextUtils.isEmpty(bean.info.days)? "" : bean.info.days+"天/"+bean.info.month+"月");
                }else {
                    itemBalance.setRightStr(TextUtils.isEmpty(bean.info.days)? "" : bean.info.days+"天/永久支付");
                }
                // For return_type "在职天数" this overwrites the text just set, so days "30" shows
                // only "30天".
                if (bean.info.return_type.equals("在职天数")){
                    itemBalance.setRightStr(TextUtils.isEmpty(bean.info.days)? "" : bean.info.days+"天");
                }
                textdaozhang.setRightStr(TextUtils.isEmpty(bean.info.paymoney) ? "" : bean.info.paymoney);
                textdaozhang1.setRightStr(TextUtils.isEmpty(bean.info.money) ? "" : bean.info.money);
                // status "1", "0" or "-1" picks the label, and any other value leaves the status
                // row as laid out. For "0" the fou row is hidden, though its text is still set
                // below.
                if (bean.info.status.equals("1")){
                    status.setRightStr(TextUtils.isEmpty(bean.info.status) ? "" : "已结算");
                }else if (bean.info.status.equals("0")){
                    status.setRightStr(TextUtils.isEmpty(bean.info.status) ? "" : "待核算");
                    fou.setVisibility(View.GONE);
                }else if (bean.info.status.equals("-1")){
                    status.setRightStr(TextUtils.isEmpty(bean.info.status) ? "" : "已失效");
                }
                // fou reads "是" only when paymoney is non-empty and parses to more than zero.
                // "12.5" gives "是", while "0" or "" gives "否". A non-numeric paymoney makes
                // parseDouble throw NumberFormatException, which escapes bindDetail.
                if (!TextUtils.isEmpty(bean.info.paymoney) && Double.parseDouble(bean.info.paymoney)>0){
                    fou.setRightStr("是");
                }else fou.setRightStr("否");
                // Four return types set the on label, for example "小时工" with on "8" gives
                // "已打卡8小时". Any other type leaves the label untouched, and an empty on clears it.
                if (bean.info.return_type.equals("小时工")){
                    on.setText(TextUtils.isEmpty(bean.info.on) ? "" : "已打卡"+bean.info.on+"小时");
                }else if (bean.info.return_type.equals("在职天数")){
                    on.setText(TextUtils.isEmpty(bean.info.on) ? "" : "已入职"+bean.info.on+"天");
                }else if (bean.info.return_type.equals("打卡天数")){
                    on.setText(TextUtils.isEmpty(bean.info.on) ? "" : "已打卡"+bean.info.on+"天");
                }else if (bean.info.return_type.equals("管理费")){
                    on.setText(TextUtils.isEmpty(bean.info.on) ? "" : "已入职"+bean.info.on+"天");
                }
            }
        };
        // The request carries two parameters: the logged-in user's key from MyApplication under
        // "ak", and the record id under "id".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ak", MyApplication.getInstance().getUserKey());
        hashMap.put("id", bean.id);
        callback.excute("https://api.service.example/SLogin/my_return_price_detail", hashMap, this);
    }
}

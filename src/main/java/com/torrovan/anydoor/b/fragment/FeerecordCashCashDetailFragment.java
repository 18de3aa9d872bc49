/*
 * Shows the detail of one cash record. The FeerecordCashBean under the "bean" argument supplies
 * income_id. initView posts income_id with the user key to the return-price detail endpoint. The
 * success callback fills each row from response.info. Errors are ignored, so the rows keep their
 * layout defaults.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.FeerecordCashBean;
import com.torrovan.anydoor.b.bean.FeerecordDetailBean;

import java.util.HashMap;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.widget.ItemTextView;

public class FeerecordCashCashDetailFragment extends BaseFragment {

    /**
     * Set in readArguments and read by loadDetail, so it must be present before initView runs.
     */
    private FeerecordCashBean cashRecord;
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
    @BindView(R.id.status)
    ItemTextView status;
    @BindView(R.id.on)
    TextView on;


    public static FeerecordCashCashDetailFragment newInstance(Bundle bundle) {
        FeerecordCashCashDetailFragment fragment = new FeerecordCashCashDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        cashRecord = (FeerecordCashBean) bundle.getSerializable("bean");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("返费详情");
        // The request starts as soon as the views exist; rows are filled only when the response
        // arrives.
        loadDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fee_cash_detail;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    private void loadDetail() {
        ObjectCallback<FeerecordDetailBean> cb = new ObjectCallback<FeerecordDetailBean>(context) {
            @Override
            public void onSuccess(FeerecordDetailBean response) throws Exception {
                showDetail(response);

            }

            @Override
            public void errCallBack(int status, String err_message) throws Exception {

            }

            public void showDetail(FeerecordDetailBean response) throws Exception {

                // TextUtils.isEmpty covers both null and "", so a missing text field shows as
                // blank instead of "null".
                itemId.setRightStr(TextUtils.isEmpty(response.info.real_name) ? "" : response.info.real_name);
                itemType.setRightStr(TextUtils.isEmpty(response.info.name) ? "" : response.info.name);
                itemAmount.setRightStr(TextUtils.isEmpty(response.info.interview_time) ? "" : response.info.interview_time);
                itemMethod.setRightStr(TextUtils.isEmpty(response.info.report_time) ? "" : response.info.report_time);

                itemTime.setRightStr(TextUtils.isEmpty(response.info.return_type) ? "" : response.info.return_type);
                // forever, return_type and status are compared with equals, so each must be
                // non-null. For example, forever "0" with days "30" and month "3" gives "30天/3月",
                // while any other forever gives "30天/永久支付". Empty days gives "" in both cases.
                if (response.info.forever.equals("0")) {
                    itemBalance.setRightStr(TextUtils.isEmpty(response.info.days) ? "" : response.info.days + "天/" + response.info.month + "月");
                }else {
                    itemBalance.setRightStr(TextUtils.isEmpty(response.info.days) ? "" : response.info.days + "天/永久支付");
                }
                // Runs after the forever branch and overwrites its text, so this return type shows
                // only the days, e.g. "30天".
                if (response.info.return_type.equals("在职天数")) {
                    itemBalance.setRightStr(TextUtils.isEmpty(response.info.days) ? "" : response.info.days + "天");
                }
                textdaozhang.setRightStr(TextUtils.isEmpty(response.info.money) ? "" : response.info.money);
                // Maps status "1", "0" and "-1" to three labels. The inner empty check cannot be
                // true once equals has matched. Any other value leaves the status row untouched.
                if (response.info.status.equals("1")) {
                    status.setRightStr(TextUtils.isEmpty(response.info.status) ? "" : "已核算");
                } else if (response.info.status.equals("0")) {
                    status.setRightStr(TextUtils.isEmpty(response.info.status) ? "" : "待核算");
                } else if (response.info.status.equals("-1")) {
                    status.setRightStr(TextUtils.isEmpty(response.info.status) ? "" : "已失效");
                }

                // The unit follows the return type: "8" becomes "8小时" for this type and "8天" for
                // any other.
                if (response.info.return_type.equals("小时工")) {
                    on.setText(TextUtils.isEmpty(response.info.on) ? "" : response.info.on + "小时");
                } else {
                    on.setText(TextUtils.isEmpty(response.info.on) ? "" : response.info.on + "天");
                }
            }
        };
        // Sends the user key as "ak" and the record's income_id as "id".
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("id",cashRecord.income_id);
        cb.excute("https://api.backend.example/SLogin/my_return_price_detail", params, this);

    }
}

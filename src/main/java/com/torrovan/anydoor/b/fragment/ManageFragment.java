/*
 * Shows a resource-management screen for a logged-in user: a refreshable list driven by an
 * UnsettleBillPresenter, plus summary rows filled from account requests that each send the stored
 * user key as "ak". initView and onResume both fetch the resource totals, the presenter's list and
 * the user info, but only initView fetches the share status. The share status is kept in
 * SharedPreUtil under the share-status endpoint's address. loadShareStatus and shareResource write
 * it, and a tap on the resource entry reads it. Row taps open DetailActivity pages or other
 * activities, and a user who has not shared is first asked to confirm sharing in a dialog.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.adapter.ManagementAdapter;
import com.torrovan.anydoor.presenter.UnsettleBillPresenter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.ManageBean;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.activity.InterviewManagementActivity;
import com.torrovan.anydoor.b.frame.activity.UnsettleListActivity;
import com.torrovan.anydoor.b.frame.activity.UserManagementActivity;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.b.frame.dialog.ProgressDialog;
import com.torrovan.anydoor.b.frame.entity.ShareResStatusData;
import com.torrovan.anydoor.app.util.Demo;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.tips.ToastUtil;
import net.meltefen.widget.ItemTextView;

public class ManageFragment extends PtrRecyclerFragment<ManageBean, ListPresenter<ManageBean>> {
    /**
     * loadResources fills these five rows. ManageFragment_ViewBinding sets them and sets them back
     * to null on unbind, which is why the callbacks check for null before touching them.
     */
    @BindView(R.id.item_my)
    ItemTextView itemMy;
    @BindView(R.id.item_gongxia)
    ItemTextView itemGongxia;
    @BindView(R.id.item_qiu)
    ItemTextView itemQiu;
    @BindView(R.id.item_ke)
    ItemTextView itemKe;

    @BindView(R.id.item_all)
    ItemTextView itemall;

    /**
     * Bill type handed to the presenter; readArguments sets it from the "type" argument, and it is
     * 1010 when that key is absent.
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
        titleBar.setTitle("资源管理");
        titleBar.setBackVisible(false);
        loadResources();

        // The cast holds only while createRecyclerPresenter keeps returning an
        // UnsettleBillPresenter; the presenter's generic load and its own loadResources are both
        // started.
        presenter.load();
        ((UnsettleBillPresenter) presenter).loadResources();
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_5dp);
        loadUserInfo();
        // The share status is fetched only here and not in onResume, so the cached value is
        // refreshed once per initView call and otherwise only by shareResource.
        loadShareStatus();

    }

    @Override
    protected void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
    }

    @Override
    protected BasePresenter3<ManageBean, ListPresenter<ManageBean>>
    createRecyclerPresenter(Context context) {
        // Reads pageType, so readArguments must have set it first; otherwise the field still holds
        // its Java default of 0.
        UnsettleBillPresenter presenter = new UnsettleBillPresenter(context, this);
        presenter.setBillType(pageType);
        return presenter;
    }

    @Override
    protected BaseRecyclerAdapter<ManageBean, ? extends RecyclerView.ViewHolder>
    createAdapter(Context context) {

        return new ManagementAdapter(context, getRecyclerView(), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview2;
    }

    @BindView(R.id.fanfei_tv)
    TextView fanfei_tv;
    @BindView(R.id.get_res_tv)
    TextView get_res_tv;
    @BindView(R.id.interview_tv)
    TextView interview_tv;
    @BindView(R.id.record_tv)
    TextView record_tv;

    /**
     * Handles seven views; the item_gongxia and item_all rows are bound but have no click
     * handling.
     */
    @OnClick({R.id.fanfei_tv, R.id.get_res_tv, R.id.record_tv, R.id.item_qiu, R.id.item_ke, R.id.interview_tv, R.id.item_my})
    public void onViewClicked(View view) {
        // One Intent is built up front, and only the branches that start an activity directly give
        // it a target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.item_my:
                DetailActivity.start(context, Demo.ManageList, "");

                break;
            case R.id.item_qiu:
                DetailActivity.start(context, Demo.jobseeker, "");
                break;
            case R.id.item_ke:
                DetailActivity.start(context, Demo.Customer, "");
                break;
            case R.id.record_tv:
                DetailActivity.start(context, Demo.FeeRecord, "");

                break;
            case R.id.fanfei_tv:
                intent.setClass(getContext(), UnsettleListActivity.class);
                startActivity(intent);

                break;
            case R.id.get_res_tv:
                // 已共享资源时直接进入，否则先弹出共享确认框
                ShareResStatusData status = SharedPreUtil.getInstance(getActivity()).getJSON("http://api.example/Supplier/share_status", ShareResStatusData.class);
                // A missing cache entry counts as not shared, for example before loadShareStatus
                // has stored anything. Any share value other than "1" also counts as not shared.
                if (null != status && "1".equals(status.getShare())) {
                    intent.setClass(getContext(), UserManagementActivity.class);
                    startActivity(intent);
                } else {
                    showShareDialog();
                }

                break;
            case R.id.interview_tv:
                intent.setClass(getContext(), InterviewManagementActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }

    }

    private void loadResources() {

        ObjectCallback<ManageBean> objectCallback = new ObjectCallback<ManageBean>(context) {
            @Override
            public void onSuccess(ManageBean mangeBean) throws Exception {
                showResources(mangeBean);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {

            }

            public void showResources(ManageBean mangeBean) throws Exception {

                // Unbind clears all bound fields together, so testing itemall alone is enough to
                // drop a reply that arrives after the views are gone.
                if (itemall == null)
                    return;

                String money = mangeBean.money;

                // Each count gets a unit suffix, and an empty or null value shows as zero: money
                // "250" becomes "250元", while a missing supplier count becomes "0人".
                itemall.setRightStr(TextUtils.isEmpty(money) ? "0元" : (money + "元"));
                itemMy.setRightStr(TextUtils.isEmpty(mangeBean.supplier) ? "0人" : (mangeBean.supplier + "人"));
                itemGongxia.setRightStr(TextUtils.isEmpty(mangeBean.next_sup_cusr) ? "0人" : (mangeBean.next_sup_cusr + "人"));
                itemQiu.setRightStr(TextUtils.isEmpty(mangeBean.my_cusr) ? "0人" : (mangeBean.my_cusr + "人"));
                itemKe.setRightStr(TextUtils.isEmpty(mangeBean.my_customer) ? "0人" : (mangeBean.my_customer + "人"));


            }

        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());

        objectCallback.excute("http://api.example/SLogin/resources", params, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats initView's loads except the share status, so coming back to this screen
        // refreshes the totals, the list and the user info.
        loadResources();
        presenter.load();
        ((UnsettleBillPresenter) presenter).loadResources();
        loadUserInfo();
    }


    /**
     * Fetches the user profile and hides the itemMy and itemGongxia rows when the user's type is
     * "1". Every successful reply is cached as JSON under "userInfo".
     */
    public void loadUserInfo() {
        ObjectCallback<User> objectCallback1 = new ObjectCallback<User>(context) {
            @Override
            public void onSuccess(User user) throws Exception {
                handleUser(user);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                ToastUtil.show(context, msg);
            }

            public void handleUser(User user) throws Exception {
                if (user.type.equals("1")) {

                    // The view null check sits only inside the type "1" branch, so the cache write
                    // below still runs when the views are gone.
                    if (itemMy == null)
                        return;

                    itemMy.setVisibility(View.GONE);
                    itemGongxia.setVisibility(View.GONE);

                }
                SharedPreUtil.getInstance(ManageFragment.this.getContext()).putJSON("userInfo", user);

            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        objectCallback1.excute("http://api.example/SLogin/info", params, this);
    }

    /**
     * Held in a field so DialogClickListener can dismiss it; each showShareDialog call replaces it
     * with a new dialog.
     */
    private Dialog shareDialog;

    private void showShareDialog() {
        FragmentActivity activity = getActivity();
        shareDialog = new Dialog(activity, R.style.ProgressDialog);
        View view = View.inflate(getContext(), R.layout.dialog_share_res, null);


        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
        //获取屏幕宽度
        double screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp;
        // The dialog content is 70% of the screen width, truncated to an int, so a 1080-pixel-wide
        // screen gives 756 pixels; the height wraps the content.
        lp = new LinearLayout.LayoutParams((int) (screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);

        Button cancel_bt = (Button) view.findViewById(R.id.cancel_bt);
        // Each button gets its own listener instance, and the listener tells them apart by view
        // id.
        cancel_bt.setOnClickListener(new DialogClickListener());
        Button ok_bt = (Button) view.findViewById(R.id.ok_bt);
        ok_bt.setOnClickListener(new DialogClickListener());


        shareDialog.setContentView(view);
        shareDialog.show();
    }

    class DialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok_bt:
                    // shareResource only starts the request and shows its own progress dialog, so
                    // the confirm dialog is dismissed at once rather than after the reply.
                    shareResource();
                    shareDialog.dismiss();
                    break;
                case R.id.cancel_bt:
                    shareDialog.dismiss();
                    break;
            }
        }

    }

    /**
     * Replaced on each shareResource call; the callbacks dismiss whichever instance the field
     * holds when the reply arrives.
     */
    private ProgressDialog progressDialog;

    /**
     * Asks the server to turn sharing on, with share set to "1". On success, the returned string
     * becomes the cached status's share value, but only if a cached status already exists. The
     * user is then sent to UserManagementActivity whatever that value is. On failure the server
     * message is shown as a toast, and both paths close the progress dialog.
     */
    public void shareResource() {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setText("数据加载中");
        progressDialog.show();
        ObjectCallback<String> objectCallback1 = new ObjectCallback<String>(context) {
            @Override
            public void errCallBack(int code, String msg) {
                ToastUtil.show(context, msg);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(String data) {
                ShareResStatusData status = SharedPreUtil.getInstance(getActivity()).getJSON("http://api.example/Supplier/share_status", ShareResStatusData.class);
                if (null != status) {
                    status.setShare(data);
                    SharedPreUtil.getInstance(getActivity()).putJSON("http://api.example/Supplier/share_status", status);
                }
                Intent intent = new Intent();
                intent.setClass(ManageFragment.this.getContext(), UserManagementActivity.class);
                startActivity(intent);
                progressDialog.dismiss();

            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("share", "1");
        objectCallback1.excute("http://api.example/Supplier/share", params, this);
    }

    /**
     * Fetches the current share status for the user key and stores it in SharedPreUtil under the
     * share-status key that onViewClicked and shareResource read.
     */
    public void loadShareStatus() {
        ObjectCallback<ShareResStatusData> objectCallback1 = new ObjectCallback<ShareResStatusData>(context) {
            @Override
            public void onSuccess(ShareResStatusData data) throws Exception {
                handleStatus(data);
            }

            @Override
            public void errCallBack(int code, String msg) {
                ToastUtil.show(context, msg);
            }

            public void handleStatus(ShareResStatusData data) {
            }

            @Override
            public void onSuccess(String data) {
                // Parses the raw body as an OkResponse envelope through a fastjson TypeReference
                // and caches only its data part.
                ShareResStatusData status = JSON.parseObject(data, new TypeReference<OkResponse<ShareResStatusData>>() {
                }).getData();
                SharedPreUtil.getInstance(getActivity()).putJSON("http://api.example/Supplier/share_status", status);

            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        objectCallback1.excute("http://api.example/Supplier/share_status", params, this);
    }
}

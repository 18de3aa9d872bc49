/*
 * Shows a pull-to-refresh list of job seekers under one ManageListBean, which is passed in the
 * arguments, along with a headcount loaded by a separate request. readArguments must run before
 * createRecyclerPresenter and initView, because both read that bean's id. initView starts the list
 * with an empty search term. A term returned from the search screen is shown in the search bar and
 * sent to the same presenter call. Tapping a row either opens a phone dialog that can start the
 * dialer or opens a detail screen for that row.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.adapter.SupplierNextAdapter;
import com.torrovan.anydoor.presenter.JobseekerListPresenter2;
import com.torrovan.anydoor.presenter.NextCustomerPresenter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.JobseekerBean;
import com.torrovan.anydoor.b.bean.ManageListBean;
import com.torrovan.anydoor.b.bean.RealNameBean;
import com.torrovan.anydoor.b.frame.activity.UserManagementSearchActivity;
import com.torrovan.anydoor.app.util.Demo;

import java.util.HashMap;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.callback.ItemClickListener;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.util.TipDialog;
import net.meltefen.http.ObjectCallback;
import net.meltefen.tips.ToastUtil;

/**
 * 下属求职者界面
 */
public class SupplierNextFragment extends
        PtrRecyclerFragment<JobseekerBean, ListPresenter<JobseekerBean>> implements View.OnClickListener,
        ItemClickListener {
    /**
     * Set only by readArguments from the "bean" argument and read by createRecyclerPresenter,
     * initView and loadSupplierCount, so the arguments must carry it.
     */
    private ManageListBean manageListBean;
    @BindView(R.id.number)
    TextView number;
    LinearLayout searchLayout;
    @BindView(R.id.search_tv)
    TextView searchTv;

    /**
     * The caller must put a serializable ManageListBean under the key "bean" in args, because
     * readArguments casts it without a check.
     */
    public static SupplierNextFragment newInstance(Bundle args) {
        SupplierNextFragment fragment = new SupplierNextFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 参数读取
     */
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        manageListBean = (ManageListBean) bundle.getSerializable("bean");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The base setup runs before the inherited titleBar, presenter and ptrRecyclerView are
        // touched below.
        super.initView(view, savedInstanceState);
        titleBar.setTitle("\u4f9b\u5e94\u5546\u4e0b\u5c5e\u6c42\u804c\u8005");
        // The cast on the next line holds because createRecyclerPresenter always builds a
        // JobseekerListPresenter2; the first load passes an empty term, and a search later
        // replaces it.
        presenter.load();
        ((JobseekerListPresenter2) presenter).loadJobseekers("");
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3,
                R.dimen.line_5dp);
        // The headcount comes from its own request, apart from the list load, and is written into
        // the number view when it returns.
        loadSupplierCount();
        // Stores this manager's real name in a shared singleton, where other code can read it.
        RealNameBean.getInstance().setName(manageListBean.real_name);
        // search_ll is looked up here instead of bound, and its taps go to onClick.
        searchLayout = (LinearLayout) view.findViewById(R.id.search_ll);
        searchLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview3;
    }

    @Override
    protected BasePresenter3<JobseekerBean, ListPresenter<JobseekerBean>> createRecyclerPresenter(Context context) {
        // Runs before initView uses presenter and needs manageListBean, so readArguments must
        // already have run.
        JobseekerListPresenter2 presenter = new JobseekerListPresenter2(context, this);
        presenter.setJobseekerId(manageListBean.id);
        return presenter;
    }

    @Override
    protected BaseRecyclerAdapter<JobseekerBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        // Registering this fragment routes every row tap to onHolderItemClick.
        SupplierNextAdapter adapter = new SupplierNextAdapter(context, getRecyclerView(), null);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    protected RefreshConfig createStateView() {
        return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this), false);
    }


    @Override
    public void onHolderItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        // These casts hold only while SupplierNextAdapter is the adapter and its holders are
        // GoldHolder.
        onSupplierItemClick(view, (SupplierNextAdapter.GoldHolder) holder, (JobseekerBean) item, position);
    }

    /**
     * Compares the tapped view by identity. The phone field opens a dialog with the seeker's
     * nickname and number, and its callback goes to callDialPhone. The row itself opens a detail
     * screen with the bean under "bean". Taps on any other view do nothing.
     */
    public void onSupplierItemClick(View view, SupplierNextAdapter.GoldHolder holder, JobseekerBean item, int position) {
        if (view == holder.mobile) {
            new TipDialog.Builder(context)
                    .setTitle(item.nick_name + "\u7684\u8054\u7cfb\u7535\u8bdd\u662f\n" + item.mobile_phone)
                    .setLeftColor(R.color.c_font1)
                    .setLeftText("\u62e8\u6253\u7535\u8bdd")
                    .setRightColor(R.color.c_font3)
                    .setRightText("\u77e5\u9053\u4e86")
                    .setCallback(takePhoto -> callDialPhone(item, takePhoto))
                    .build()
                    .show();
        } else if (view == holder.item_rl) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", item);
            DetailActivity.startWithBundle(context, Demo.SupplierNextDetail, bundle);
        }
    }

    private void callDialPhone(JobseekerBean item, Integer takePhoto) {
        // Only the callback value 4 starts dialing; any other value does nothing.
        if (takePhoto.intValue() == 4) {
            //拨打电话
            Intent intent1 = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            Uri data = Uri.parse("tel:" + item.mobile_phone);
            intent1.setData(data);
            startActivity(intent1);
        }
    }

    //请求供应商下面名下的求职者的数量
    private void loadSupplierCount() {
        // On success it writes the returned count into the number view; on error it shows the
        // server message as a toast and leaves the view unchanged.
        ObjectCallback<JobseekerBean> objectCallback = new
                ObjectCallback<JobseekerBean>(context) {
                    @Override
                    public void onSuccess(JobseekerBean data) throws Exception {
                        JobseekerBean bean = (JobseekerBean) data;
                        showCount(bean);
                    }

                    @Override
                    public void errCallBack(int code, String msg) throws Exception {
                        ToastUtil.show(SupplierNextFragment.this.context, msg);
                    }

                    /**
                     * 显示供应商下面求职者的数量
                     */
                    public void showCount(JobseekerBean bean) throws Exception {
                        // bean.count is placed between the fixed prefix and suffix strings exactly
                        // as received.
                        SupplierNextFragment.this.number.setText("\u4e0b\u5c5e\u6c42\u804c\u8005\uff1a" + bean.count + "\u4eba");
                    }
                };
        // Sends the user key from the application, a page size of 100 and this manager's id.
        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getUserKey());
        map.put("page_size", "100");
        map.put("id", manageListBean.id);
        objectCallback.excute("https://api.service.example/SLogin/list_next_cusr", map, this);

    }


    @Override
    public void onClick(View view) {
        // Explicit intent to the search screen; its answer comes back to onActivityResult under
        // REQUEST_SEARCH_TEXT.
        Intent intent = new Intent();
        intent.setClass(getContext(), UserManagementSearchActivity.class);
        startActivityForResult(intent, UserManagementSearchActivity.REQUEST_SEARCH_TEXT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed because other results can reach this fragment; a cancelled search
        // leaves the bar and the list as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == UserManagementSearchActivity.REQUEST_SEARCH_TEXT) {
            // The returned term is shown in the search bar first and then replaces the empty term
            // used at start.
            String name = data.getStringExtra(UserManagementSearchActivity.SEARCH_TEXT);
            searchTv.setText(name);
            ((JobseekerListPresenter2) presenter).loadJobseekers(name);
        }
    }
}

/*
 * Shows a pull-to-refresh list of subordinate job seekers through NextCustomerPresenter,
 * configured with the list type from the arguments. On start it loads the list, requests a
 * separate count for the header, and runs a search with empty text. The search bar opens
 * UserManagementSearchActivity for a result, and the returned text is shown and searched. Tapping
 * a row's phone number opens a confirm dialog that can start the dialer, and tapping the row opens
 * a detail page with that bean.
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
import com.torrovan.anydoor.b.adapter.jobseekerAdapter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.JobseekerBean;
import com.torrovan.anydoor.b.frame.activity.UserManagementSearchActivity;
import com.torrovan.anydoor.presenter.NextCustomerPresenter;
import com.torrovan.anydoor.app.util.Demo;

import java.util.HashMap;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.http.ObjectCallback;
import net.meltefen.callback.ItemClickListener;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;

public class jobseekerFragment extends PtrRecyclerFragment<JobseekerBean, ListPresenter<JobseekerBean>> implements View.OnClickListener, ItemClickListener {

    private int listType;

    @Override
    public void onHolderItemClick(View view, RecyclerView.ViewHolder rvHolder, Object dataBean, int pos) {
        // Assumes the adapter always supplies GoldHolder holders and JobseekerBean items; any
        // other type fails on the cast.
        handleItemClick(view, (jobseekerAdapter.GoldHolder) rvHolder, (JobseekerBean) dataBean, pos);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Falls back to 1010 when no "type" argument is given.
        listType = bundle.getInt("type", 1010);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        titleBar.setTitle("");
        // The list load, the count request and the initial empty search are started one after
        // another, and their replies arrive separately.
        presenter.load();
        loadCount();
        ((NextCustomerPresenter) presenter).searchNextCustomers("");
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_5dp);
        // The search bar is looked up by hand, not bound, because searchLayout has no @BindView.
        searchLayout = (LinearLayout) view.findViewById(R.id.search_ll);
        searchLayout.setOnClickListener(this);
    }

    @Override
    protected BasePresenter3<JobseekerBean, ListPresenter<JobseekerBean>> createRecyclerPresenter(Context context) {
        NextCustomerPresenter presenter = new NextCustomerPresenter(context, this);
        // setType reads listType, so readArguments must have run before the presenter is created.
        presenter.setType(listType);
        return presenter;
    }

    @Override
    protected BaseRecyclerAdapter<JobseekerBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        jobseekerAdapter jobseekerAdapter = new jobseekerAdapter(getActivity(), getRecyclerView(), null);
        jobseekerAdapter.setItemClickListener(this);
        return jobseekerAdapter;
    }

    @Override
    protected RefreshConfig createStateView() {
        return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview3;
    }


    //列表点击事件
    public void handleItemClick(View view, jobseekerAdapter.GoldHolder holder, JobseekerBean bean, int pos) {
        // Picks the action by comparing which child view was tapped. Taps on any other view in the
        // holder do nothing.
        if (view == holder.mobile) {
            new TipDialog.Builder(context)
                    .setTitle(holder.nickname.getText() + "的联系电话是\n" + holder.mobile.getText())
                    .setLeftColor(R.color.c_font1)
                    .setLeftText("")
                    .setRightColor(R.color.c_font3)
                    .setRightText("")
                    .setCallback(integer -> {
                        // Receives the value the dialog reports for the button pressed.
                        dialPhone(holder, integer);
                    })
                    .build()
                    .show();
        } else if (view == holder.item_layout) {
            Bundle bundle = new Bundle();
            // The bean is passed as a Serializable under "bean" for the detail page.
            bundle.putSerializable("bean", bean);
            bundle.putString("type", "");
            DetailActivity.startWithBundle(context, Demo.SupplierNextDetail, bundle);
        }
    }

    private void dialPhone(jobseekerAdapter.GoldHolder holder, Integer integer) {
        // Only the value 4 opens the dialer; any other value does nothing here.
        if (integer == 4) {
            // ACTION_DIAL opens the dialer with the number filled in, and the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + holder.mobile.getText()));
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores v, because searchLayout is the only view in this class that uses this listener.
        Intent searchIntent = new Intent();
        searchIntent.setClass(getContext(),UserManagementSearchActivity.class);
        startActivityForResult(searchIntent,UserManagementSearchActivity.REQUEST_SEARCH_TEXT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UserManagementSearchActivity.REQUEST_SEARCH_TEXT:
                    String text = data.getStringExtra(UserManagementSearchActivity.SEARCH_TEXT);
                    // Shows the returned text and searches the list again with it.
                    searchTv.setText(text);
                    ((NextCustomerPresenter) presenter).searchNextCustomers(text);
                    break;
            }
        }
    }


    @BindView(R.id.number)
    TextView number;
    /**
     * Not bound by ButterKnife; initView assigns it.
     */
    LinearLayout searchLayout;
    @BindView(R.id.search_tv)
    TextView searchTv;

    //求职者人数
    private void loadCount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getUserKey());
        // Asks for a page size of 100. Only the count field of the reply is used.
        map.put("page_size", "100");

        ObjectCallback<JobseekerBean> objectCallback = new ObjectCallback<JobseekerBean>(context) {
            @Override
            public void onSuccess(JobseekerBean jobseekerBean) throws Exception {
                showCount(jobseekerBean);
            }

            @Override
            public void errCallBack(int status, String error) throws Exception {
                // Request failures show the server's message as a toast, and the count text is
                // left as it was.
                ToastUtil.show(jobseekerFragment.this.context, error);
            }

            void showCount(JobseekerBean bean) throws Exception {
                // Appending an empty string turns the count into text for the header.
                number.setText("下属求职者：" + bean.count + "");
            }
        };
        objectCallback.excute("https://api.backend.example/SLogin/list_next_cusr",map,this);
    }

}

/*
 * Shows a pull-to-refresh list of job seekers with a search bar. It reads no arguments of its own,
 * gives the presenter an empty user id and hides the tou block of the layout it shares with
 * SupplierNextFragment. initView searches with an empty term, and a term returned from the search
 * screen is shown in the bar and passed to the same search call. Tapping a row's workstatus view
 * opens a dialog with the seeker's phone number that can start the dialer.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.UserListAdapter;
import com.torrovan.anydoor.presenter.JobseekerListPresenter;
import com.torrovan.anydoor.presenter.NextCustomerPresenter;
import com.torrovan.anydoor.b.bean.JobseekerBean;
import com.torrovan.anydoor.b.frame.activity.UserManagementSearchActivity;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.callback.ItemClickListener;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.util.TipDialog;

/**
 * 用户列表页面
 */
public class UserListFragment extends
    PtrRecyclerFragment<JobseekerBean, ListPresenter<JobseekerBean>> implements View.OnClickListener,
        ItemClickListener {
  @BindView(R.id.number)
  TextView number;
  /**
   * Bound by UserListFragment_ViewBinding and hidden in initView before the first load.
   */
  @BindView(R.id.tou)
  RelativeLayout tou;
  /**
   * Looked up by id in initView rather than bound, then wired to onClick.
   */
  LinearLayout searchLayout;
  @BindView(R.id.search_tv)
  TextView searchTv;


  /**
   * 参数读取
   */
  @Override
  protected void readArguments(Bundle bundle) {
    // Nothing beyond what the base class reads is taken from the arguments.
    super.readArguments(bundle);
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);
    titleBar.setTitle("\u7528\u6237\u5217\u8868");
    // The layout, fragment_ptr_recyclerview3, is also used by SupplierNextFragment, and this
    // screen hides the tou block in it.
    tou.setVisibility(View.GONE);
    // The cast below holds because createRecyclerPresenter always builds a JobseekerListPresenter.
    presenter.load();
    ((JobseekerListPresenter) presenter).searchJobseekers("");
    ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3,
        R.dimen.line_5dp);
    searchLayout=(LinearLayout)view.findViewById(R.id.search_ll);
    searchLayout.setOnClickListener(this);
  }

  @Override
  protected BasePresenter3<JobseekerBean, ListPresenter<JobseekerBean>> createRecyclerPresenter(Context context) {
    JobseekerListPresenter presenter = new JobseekerListPresenter(context,
        this);
    // An empty user id is set before the presenter is first used.
    presenter.setUserId("");
    return presenter;
  }

  @Override
  protected BaseRecyclerAdapter<JobseekerBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
    // Registering this fragment sends row taps to onHolderItemClick.
    UserListAdapter adapter = new UserListAdapter(context, getRecyclerView(), null);
    adapter.setItemClickListener(this);
    return adapter;
  }

  @Override
  protected RefreshConfig createStateView() {
    return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this),
        false);
  }


  @Override
  public void onHolderItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
    // These casts hold only while UserListAdapter is the adapter and its holders are GoldHolder.
    onUserItemClick(view, (UserListAdapter.GoldHolder) holder, (JobseekerBean) item, position);
  }

  /**
   * Only a tap on the workstatus view is handled: it opens the dialog with the seeker's nickname
   * and number, and its callback goes to callDialPhone. Other taps in the row are ignored.
   */
  public void onUserItemClick(View view, UserListAdapter.GoldHolder holder, JobseekerBean item, int position) {
    if (view == holder.workstatus) {
      new TipDialog.Builder(context)
          .setTitle(item.nick_name + "\u7684\u8054\u7cfb\u7535\u8bdd\u662f\n" + item.mobile_phone)
          .setLeftColor(R.color.c_font1)
          .setLeftText("\u62e8\u6253\u7535\u8bdd")
          .setRightColor(R.color.c_font3)
          .setRightText("\u77e5\u9053\u4e86")
          .setCallback(takePhoto -> callDialPhone(item, takePhoto))
          .build()
          .show();
    }
  }

  private void callDialPhone(JobseekerBean item, Integer takePhoto) {
    // Only the callback value 4 opens the dialer; any other value does nothing.
    if (takePhoto.intValue() == 4) {
      //拨打电话
      Intent intent1 = new Intent(Intent.ACTION_DIAL);
      // ACTION_DIAL only fills in the number, and the user places the call.
      Uri data = Uri.parse("tel:" + item.mobile_phone);
      intent1.setData(data);
      startActivity(intent1);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_ptr_recyclerview3;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    intent.setClass(getContext(), UserManagementSearchActivity.class);
    // The answer lands in onActivityResult under REQUEST_SEARCH_TEXT.
    startActivityForResult(intent, UserManagementSearchActivity.REQUEST_SEARCH_TEXT);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Another request code or a cancelled search leaves the bar and the list unchanged.
    if (resultCode == Activity.RESULT_OK && requestCode == UserManagementSearchActivity.REQUEST_SEARCH_TEXT) {
      String name = data.getStringExtra(UserManagementSearchActivity.SEARCH_TEXT);
     // The term is shown first and then replaces the empty term used by initView.
     searchTv.setText(name);
      ((JobseekerListPresenter) presenter).searchJobseekers(name);
    }
  }

}

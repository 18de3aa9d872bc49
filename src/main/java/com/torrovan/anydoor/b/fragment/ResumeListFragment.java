/*
 * Shows a pull-to-refresh list of ResumeListBean rows and lets the user filter it by a status code
 * chosen from a dropdown popup. The presenter is built with filterStatus and is given that code
 * again in initView just before the first load. Each popup row then writes one code into both
 * filterStatus and the presenter, and updates the zi label and the user icon to match. Tapping a
 * list row opens ResumeActivity for that row's id.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.ResumeActivity;
import com.torrovan.anydoor.b.adapter.MyInvitedAdapter;
import com.torrovan.anydoor.b.bean.ResumeListBean;
import com.torrovan.anydoor.app.listener.ResumeListCallback;
import com.torrovan.anydoor.presenter.ResumeListPresenter;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerLazyFragment;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.widget.PtrAutoLoadRecyclerView;

/**
 * Feeds ResumeListBean rows through the pull-to-refresh base class, and also acts as the
 * ResumeListCallback handed to its presenter.
 */
public class ResumeListFragment extends PtrRecyclerLazyFragment<ResumeListBean, ListPresenter<ResumeListBean>>
        implements ResumeListCallback {

    @BindView(R.id.zhuangtai)
    TextView zhuangtai;
    /**
     * Its background icon is swapped to a different mipmap for each filter choice.
     */
    @BindView(R.id.user)
    TextView user;
    /**
     * Its text names the filter currently chosen in the popup.
     */
    @BindView(R.id.zi)
    TextView zi;
    @BindView(R.id.dropdownarrow)
    TextView dropdownarrow;
    /**
     * Tapping this view opens the filter popup in onViewClicked.
     */
    @BindView(R.id.select)
    RelativeLayout select;
    @BindView(R.id.ptr_autoload_recyclerView)
    PtrAutoLoadRecyclerView ptrAutoloadRecyclerView;
    /**
     * Status code sent to the presenter. It starts at "3", which is the same code the all row
     * picks, and the popup rows overwrite it with "0", "1", "2" or "3".
     */
    String filterStatus = "3";

    @Override
    protected BasePresenter3<ResumeListBean, ListPresenter<ResumeListBean>> createRecyclerPresenter(Context context) {
        // Builds the presenter from whatever code filterStatus holds at the moment this is called,
        // with this fragment as its callback.
        return new ResumeListPresenter(context, this, filterStatus);
    }

    @Override
    protected BaseRecyclerAdapter<ResumeListBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        MyInvitedAdapter adapter = new MyInvitedAdapter(context,getRecyclerView(),null);

        // The casts assume every holder is an InvitedHolder and every bean a ResumeListBean; any
        // other item type would throw ClassCastException here.
        adapter.setItemClickListener((view, holder, bean, i) -> {
            onItemClick(context, view, (MyInvitedAdapter.InvitedHolder) holder, (ResumeListBean) bean, i);

        });
        return adapter;
    }

    private static void onItemClick(Context context, View view, MyInvitedAdapter.InvitedHolder holder, ResumeListBean bean, int i) {
        // Only the bean's id is used; the view, holder and position are ignored.
        ResumeActivity.start(context, bean.id);
    }

    @Override
    protected RefreshConfig createStateView() {
        return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this), false);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Sets the fixed title text and hides the back button on the title bar.
        titleBar.setTitle("简历管理");
        titleBar.setBackVisible(false);
        ((ResumeListPresenter) presenter).setStatus(filterStatus);
        // The first page is loaded here, right after setStatus has reapplied filterStatus;
        // lazyLoad below is empty, so this is the only initial load in this class.
        presenter.load();
        // Adds a divider between rows, drawn in the c_bg3 colour at the line_05dp thickness.
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_05dp);
    }

    /**
     * Does nothing; loading starts from initView instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Five views route here, but only the select id has a case; taps on zhuangtai, user, zi or
     * dropdownarrow match no case and do nothing.
     */
    @OnClick({R.id.zhuangtai, R.id.user, R.id.zi, R.id.dropdownarrow, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select:
                // A new popup is inflated on every tap of select, so the row listeners below
                // capture this popupWindow instance and dismiss only that one.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.login_setting_popup, null);
                // The final true already makes the popup focusable; the setFocusable(true) call
                // below sets the same flag again.
                PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                RelativeLayout all = (RelativeLayout) inflate.findViewById(R.id.all);
                RelativeLayout untreated = (RelativeLayout) inflate.findViewById(R.id.untreated);
                RelativeLayout finish = (RelativeLayout) inflate.findViewById(R.id.finish);
                RelativeLayout unfinish = (RelativeLayout) inflate.findViewById(R.id.unfinish);
                // A background drawable is set because on older Android versions a popup only
                // closes on an outside touch when it has a background.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);// 设置点外部的地方会 使该弹出结束
                popupWindow.setFocusable(true);
                // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size
                // before it has been shown.
                popupWindow.getContentView().measure(0, 0); // 测量
                int width = popupWindow.getContentView().getMeasuredWidth(); // 测量后在使用
                int height = popupWindow.getContentView().getMeasuredHeight(); // 测量后再使用
                int[] parent = new int[2];
                view.getLocationOnScreen(parent);
                //	弹出
                popupWindow.showAsDropDown(view, view.getWidth() / 2 - (popupWindow.getContentView().getMeasuredWidth()) / 2, 3);
                // Every row listener follows the same steps with its own code. It stores the code
                // in filterStatus, sets the zi text, swaps the user background, passes the code to
                // the presenter and then dismisses the popup. For example, tapping finish stores
                // "1" in filterStatus and in the presenter.
                all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The all row maps to "3", the same code filterStatus starts with.
                        filterStatus = "3";
                        zi.setText("全部");
                        user.setBackgroundResource(R.mipmap.user);
                        ((ResumeListPresenter)presenter).setStatus("3");
                        popupWindow.dismiss();

                    }
                });
                untreated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The untreated row maps to "0".
                        filterStatus = "0";
                        zi.setText("未处理");
                        user.setBackgroundResource(R.mipmap.settings);
                        ((ResumeListPresenter)presenter).setStatus("0");
                        popupWindow.dismiss();
                    }
                });
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        filterStatus = "1";
                        zi.setText("已通过");
                        user.setBackgroundResource(R.mipmap.stats);
                        ((ResumeListPresenter)presenter).setStatus("1");
                        popupWindow.dismiss();
                    }
                });
                unfinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The unfinish row maps to "2".
                        filterStatus = "2";
                        zi.setText("不通过");
                        user.setBackgroundResource(R.mipmap.message);
                        ((ResumeListPresenter)presenter).setStatus("2");
                        popupWindow.dismiss();
                    }
                });

                break;

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reapplies the default status bar each time the fragment becomes visible, after the base
        // class has handled the event.
        setDefaultStatusBar();
    }
}

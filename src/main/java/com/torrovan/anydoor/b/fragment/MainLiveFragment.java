/*
 * Shows a pull-to-refresh list of live sessions, with LiveListPresenter supplying LiveBean rows to
 * a LiveListAdapter and a fixed header inflated above them. The first load runs lazily when the
 * fragment is shown. Later refreshes run on becoming visible when needAutoRefresh allows one. Both
 * the title-bar publish action and a row tap are gated by the user's canToLive flag, and a refused
 * user gets an explanatory dialog instead. Results come back through onActivityResult: a
 * successful publish reloads the whole list, while a returning detail screen patches just one row.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.LiveActivity;
import com.torrovan.anydoor.b.activity.LivePublishActivity;
import com.torrovan.anydoor.b.adapter.LiveListAdapter;
import com.torrovan.anydoor.presenter.LiveListPresenter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.LiveBean;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerLazyFragment;
import net.meltefen.callback.ItemClickListener;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.util.TipDialog;

/**
 * 直播
 */

public class MainLiveFragment extends PtrRecyclerLazyFragment<LiveBean, ListPresenter<LiveBean>> implements ItemClickListener{

    /**
     * The two request codes differ so onActivityResult can tell which launched screen is
     * answering.
     */
    private final int publishRequestCode = 1001;
    private final int detailRequestCode = 1002;

    @Override
    protected BasePresenter3<LiveBean, ListPresenter<LiveBean>> createRecyclerPresenter(Context context) {
        return new LiveListPresenter(context, this);
    }

    @Override
    protected BaseRecyclerAdapter<LiveBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        // Rows report taps to this fragment, which is why it implements ItemClickListener.
        LiveListAdapter liveListAdapter = new LiveListAdapter(context, getRecyclerView(), null);
        liveListAdapter.setItemClickListener(this);
        return liveListAdapter;
    }

    @Override
    protected RefreshConfig createStateView() {
        return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this), false);
    }

    @Override
    protected void initView(View parent, Bundle save) {
        super.initView(parent, save);
        titleBar.setTitle("招聘直播宣讲会");
        titleBar.setBackVisible(false);
        titleBar.setRightText("发预告");
        getRecyclerView().setWithoutHeadFootDivider(R.drawable.divider_line6_left15);
        // The header is inflated with the list as parent but attachToRoot false, so it gets the
        // list's layout params without being attached twice. addHeaderView then places it above
        // the rows.
        View head = LayoutInflater.from(context).inflate(R.layout.header_main_live, getRecyclerView(), false);
        getRecyclerView().addHeaderView(head);
    }

    @Override
    protected void onTitleRightClick(View v) {
        if (MyApplication.getInstance().getUserInfo().canToLive()) {
            startActivityForResult(new Intent(context, LivePublishActivity.class), publishRequestCode);
        } else showCanToLiveTip();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_live;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        showTitleBar();
        if (needAutoRefresh())
            autoRefresh();
    }

    @Override
    protected void lazyLoad() {
        // The loading state is shown before the request so it covers the list until the presenter
        // reports back.
        stateView.showLoading();
        presenter.load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == publishRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                onPullRefresh();
            }
        } else if (requestCode == detailRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The detail screen returns the row position it was opened from, and with no
                    // extra the position defaults to 0. For fromPosition 4, item 4 gets status 2
                    // and only that row is rebound instead of the whole list being reloaded.
                    int fromPosition = data.getIntExtra("fromPosition", 0);
                    adapter.getItem(fromPosition).status = 2;
                    adapter.notifyItemChanged(fromPosition);
                }
            }
        }
    }

    @Override
    public void onHolderItemClick(View itemView, RecyclerView.ViewHolder holder, Object item, int position) {
        // The casts assume every row comes from LiveListAdapter with LiveBean items.
        openLiveDetail(itemView, (LiveListAdapter.LiveHolder) holder, (LiveBean) item, position);
    }

    public void openLiveDetail(View image, LiveListAdapter.LiveHolder holder, LiveBean item, int position) {
        if (MyApplication.getInstance().getUserInfo().canToLive()) {
            // The row position is passed along so the detail screen can hand it back as
            // fromPosition.
            LiveActivity.start2(this, item, position, detailRequestCode);
        } else showCanToLiveTip();
    }

    private void showCanToLiveTip() {
        new TipDialog.Builder(context).setMessageRes(R.string.tip_can_to_live)
                .setRightText("知道了")
                .setTitle("提示")
                .build()
                .show();
    }
}

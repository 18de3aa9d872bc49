/*
 * Shows a paged list of interview entries for one chosen customer company, lets the user tick
 * entries, and sends them with the current city. Tapping select_company_tv asks the presenter for
 * customers, which arrive in setCustomerData and open a bottom-sheet picker. Picking one stores
 * enteId, clears the adapter and loads page 1. Swipe refresh and load-more go through
 * SwipeToLoadListener and need enteId to be set. The presenter reports back through the
 * IInterviewListView methods, including setPage. Location updates run between onStart and onStop
 * and write the city into MyApplication.
 */
package com.torrovan.anydoor.b.frame.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.adapter.InterviewListAdapter;
import com.torrovan.anydoor.b.frame.baidu.map.service.LocationService;
import com.torrovan.anydoor.b.frame.common.fragment.BaseMVPFragment;
import com.torrovan.anydoor.b.frame.common.util.ScreenUtils;
import com.torrovan.anydoor.b.frame.dialog.BottomSlideDialog;
import com.torrovan.anydoor.b.frame.entity.CustomerData;
import com.torrovan.anydoor.b.frame.entity.CustomerListData;
import com.torrovan.anydoor.b.frame.entity.InterviewData;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.fragment.presenter.InterviewListPresenter;
import com.torrovan.anydoor.b.frame.fragment.view.IInterviewListView;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManagerListener;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.util.StringUtil;

public class InterviewListFragment extends BaseMVPFragment<InterviewListPresenter> implements View.OnClickListener, IInterviewListView {

    private InterviewListAdapter mAdapter;
    /**
     * The last page loaded, as reported by the presenter through setPage; onLoadMore requests the
     * page after it.
     */
    private int page = 1;
    private SwipeToLoadManager swipeToLoadManager;
    private TextView select_company_tv;//选择企业客户
    private BottomSlideDialog bottomSlideDialog;
    private LocationService locationService; //获取坐标信息
    private String enteId;//发送信息的企业客户uid
    private Button ok_bt;

    /**
     * Called by the location service for each fix. A fix with an empty city leaves the stored name
     * as it was.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Kept without "市", as the shared pool keeps the city it locates; the send adds it back.
            if (!TextUtils.isEmpty(location.getCity())) {
                // String.replace removes every 市 in the name, not just a trailing one.
                MyApplication.getInstance().cityName = location.getCity().replace("市", "");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_interview_list, container, false);
        mAdapter = new InterviewListAdapter(getActivity(), false);
        SwipeToLoadListener listener = new SwipeToLoadListener();
        swipeToLoadManager = new SwipeToLoadManager(getContext(), view, listener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.addItemDecoration(R.drawable.swipe_load_divider2, 1.0F);
        // The no-data view shows until a company is picked and the presenter switches views.
        swipeToLoadManager.showNoDataView();
        ok_bt = view.findViewById(R.id.ok_bt);
        ok_bt.setOnClickListener(this);
        // Stays hidden until the customer list arrives in setCustomerData.
        ok_bt.setVisibility(View.GONE);
        select_company_tv = view.findViewById(R.id.select_company_tv);
        select_company_tv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Located while the screen shows, so the confirm can send the city.
        locationService = MyApplication.getInstance().locationService;
        locationService.registerListener(mListener);
        locationService.start();
    }

    @Override
    public void onStop() {
        // Mirrors onStart: the listener is unregistered before the service stops, so fixes no
        // longer reach this fragment once it is stopped.
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onStop();
    }

    @Override
    protected InterviewListPresenter createPresenter() {
        return new InterviewListPresenter(this);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setRecyclerRefreshing(boolean isRefresh) {
        // One flag drives both indicators, so passing false stops whichever of refresh or
        // load-more is running.
        swipeToLoadManager.setLoadingMore(isRefresh);
        swipeToLoadManager.setRefreshing(isRefresh);
    }

    @Override
    public void setListData(PageData<InterviewData> listData) {
        mAdapter.setData(listData);
    }

    @Override
    public void showRecyclerView() {
        swipeToLoadManager.showRecyclerView();
    }

    @Override
    public void showReloadView() {
        swipeToLoadManager.showReloadView();
    }

    @Override
    public void showProgressView() {
        swipeToLoadManager.showProgressView();
    }

    @Override
    public void showNoDataView() {
        swipeToLoadManager.showNoDataView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_company_tv:
                mPresenter.getCustomer();
                break;
            case R.id.ok_bt:
                // The city that mListener located, with its 市 again (a push id is no part of an address).
                String locationCity = MyApplication.getInstance().cityName + "市";
                // The ids come from the rows ticked in the adapter; with none ticked, a toast is
                // shown and nothing is sent.
                ArrayList<String> ids = mAdapter.getIds();
                if (ids.size() == 0) {
                    Toast.makeText(getContext(),"请勾选面试人员",Toast.LENGTH_SHORT).show();
                    return;
                }
                ((InterviewListPresenter) mPresenter).postSend(locationCity,enteId,ids);
                break;
        }
    }

    //选择企业进行筛选
    @Override
    public void setCustomerData(CustomerData customerData) {
        // The confirm button becomes visible as soon as the customer list arrives, before a
        // company is picked.
        ok_bt.setVisibility(View.VISIBLE);
        List<String> strList = new ArrayList<>();
        ArrayList<CustomerListData> list = customerData.getList();
        for (CustomerListData listData : list) {
            strList.add(listData.getName());
        }
        View inflate = View.inflate(getContext(), R.layout.code_popup, null);
        ListView listView = inflate.findViewById(R.id.listView_fun);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // With more than 8 names, the list height is capped at half the screen (960 px on a 1920
        // px screen); with 8 or fewer, it keeps its layout height.
        if (strList.size() > 8) {
            layoutParams.height = ScreenUtils.getScreenHeight(getActivity()) / 2;
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list, strList));
        // Position i indexes both strList and list, since strList was filled in the same order.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            select_company_tv.setText(strList.get(i));
            bottomSlideDialog.dismiss();
            enteId = list.get(i).getEnte_id();
            mPresenter.getData("1",enteId,true);
            // Clears the rows of the previously chosen company.
            mAdapter.clear();//筛选的时候清空数据
        });
        // A new picker dialog is built each time customers arrive.
        bottomSlideDialog = new BottomSlideDialog(getActivity(), R.style.ActionSheetDialogStyle);
        bottomSlideDialog.setContentView(inflate);
        bottomSlideDialog.show();

    }

    @Override
    public void sendOK() {
        mAdapter.clear();//确定点击后清空数据
        // Reloads page 1 of the same company with the true flag, as a company pick and onReload
        // do; swipe refresh and load-more pass false.
        mPresenter.getData("1",enteId,true);
        Toast.makeText(getContext(),"确认成功",Toast.LENGTH_SHORT).show();
    }

    class SwipeToLoadListener implements SwipeToLoadManagerListener {
        @Override
        public void onRefresh() {
            // Without a company, the presenter is never called, so the spinner is stopped here.
            if (!StringUtil.isEmpty(enteId)) {
                mPresenter.getData("1", enteId, false);
            } else {
                Toast.makeText(getContext(), "请选择企业客户", Toast.LENGTH_SHORT).show();
                swipeToLoadManager.setRefreshing(false);
            }
        }

        @Override
        public void onLoadMore() {
            if (!StringUtil.isEmpty(enteId)) {
                // The page is sent as a string: after setPage(2), this asks for "3".
                mPresenter.getData(String.valueOf(page + 1), enteId, false);
            } else {
                Toast.makeText(getContext(), "请选择企业客户", Toast.LENGTH_SHORT).show();
                swipeToLoadManager.setLoadingMore(false);
            }
        }

        @Override
        public void onReload() {
            // Resets page to 1 locally and reloads page 1 with the true flag; unlike refresh and
            // load-more, it calls the presenter without checking enteId.
            page = 1;
            mPresenter.getData("1",enteId,true);
        }
    }
}

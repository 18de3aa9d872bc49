/*
 * Shows interview results for one enterprise customer on one date as a paged list. The user picks
 * the customer and then the date, each from a bottom sheet. Clicks and swipe gestures go to
 * InterviewResultsPresenter, which calls back through the IInterviewResultsView methods here to
 * fill the adapter, set the page counter and switch between the list, progress, empty and reload
 * views. The customer must come first: picking one sets enteId, the date button refuses to act
 * without it, and choosing a date triggers the first page load.
 */
package com.torrovan.anydoor.b.frame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.adapter.InterviewListAdapter;
import com.torrovan.anydoor.b.frame.adapter.InterviewResultsDateAdapter;
import com.torrovan.anydoor.b.frame.common.fragment.BaseMVPFragment;
import com.torrovan.anydoor.b.frame.common.util.ScreenUtils;
import com.torrovan.anydoor.b.frame.dialog.BottomSlideDialog;
import com.torrovan.anydoor.b.frame.entity.CustomerData;
import com.torrovan.anydoor.b.frame.entity.CustomerListData;
import com.torrovan.anydoor.b.frame.entity.InterviewData;
import com.torrovan.anydoor.b.frame.entity.InterviewResultsDate;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.fragment.presenter.InterviewResultsPresenter;
import com.torrovan.anydoor.b.frame.fragment.view.IInterviewResultsView;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManagerListener;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.util.StringUtil;

public class InterviewResultsFragment extends BaseMVPFragment<InterviewResultsPresenter>
        implements View.OnClickListener, InterviewResultsDateAdapter.ItemCallBack, IInterviewResultsView {


    private TextView select_company_tv, select_time_tv;
    private InterviewListAdapter mAdapter;
    /**
     * Enterprise id of the chosen customer. It stays null until a row in the customer sheet is
     * tapped, and the date button and the list requests depend on it.
     */
    private String enteId;
    /**
     * Built in setDate(PageData); setDate(String) dismisses it, so the sheet must have been
     * created first.
     */
    private BottomSlideDialog dateDialog;
    String date;
    /**
     * Last page the presenter reported through setPage; load-more asks for the one after it.
     */
    private int page = 1;
    private SwipeToLoadManager swipeToLoadManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.fragment_interview_results, container, false);

        mAdapter = new InterviewListAdapter(getActivity(), true);
        SwipeToLoadListener swipeToLoadListener = new SwipeToLoadListener();
        swipeToLoadManager = new SwipeToLoadManager(getContext(), mView,
                swipeToLoadListener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore(); // 设置滑动加载模式
        swipeToLoadManager.addItemDecoration(R.drawable.swipe_load_divider2, 1); // 设置分割线
        // Nothing is requested until a customer and a date are picked, so the list starts on the
        // empty view.
        swipeToLoadManager.showNoDataView();

        select_company_tv = (TextView) mView.findViewById(R.id.select_company_tv);
        select_company_tv.setOnClickListener(this);
        select_time_tv = (TextView) mView.findViewById(R.id.select_time_tv);
        select_time_tv.setOnClickListener(this);

        return mView;
    }

    /**
     * Shared by the main list and the date sheet; every callback reads the fragment's enteId, date
     * and page, so both drive the same results query.
     */
    class SwipeToLoadListener implements SwipeToLoadManagerListener {

        @Override
        public void onRefresh() {
            // Swipe refresh asks for page 1 but leaves page alone, which changes only through
            // setPage. Without both selections the spinner is stopped here, since no request is
            // sent to end it.
            if (!StringUtil.isEmpty(enteId) && !StringUtil.isEmpty(date))
                mPresenter.getData("1", enteId, date, false);
            else {
                Toast.makeText(getContext(), "请选择企业客户和日期", Toast.LENGTH_SHORT).show();
                swipeToLoadManager.setRefreshing(false);
            }
        }

        @Override
        public void onLoadMore() {
            // Asks for the page after the last reported one, so with page at 3 the request is for
            // "4".
            if (!StringUtil.isEmpty(enteId) && !StringUtil.isEmpty(date))
                mPresenter.getData((page + 1) + "", enteId, date, false);
            else {
                Toast.makeText(getContext(), "请选择企业客户和日期", Toast.LENGTH_SHORT).show();
                swipeToLoadManager.setLoadingMore(false);
            }
        }

        @Override
        public void onReload() {
            // Unlike the other two callbacks, this one skips the selection check, resets page to 1
            // and passes true as the last argument, as setDate(String) does.
            page = 1;
            mPresenter.getData("1", enteId, date, true);
        }
    }

    @Override
    protected InterviewResultsPresenter createPresenter() {
        return new InterviewResultsPresenter(this);
    }

    @Override
    public void setPage(int i) {
        page = i;
    }

    /**
     * One value drives both indicators, so ending either kind of load also ends the other.
     */
    @Override
    public void setRecyclerRefreshing(boolean b) {
        swipeToLoadManager.setLoadingMore(b);
        swipeToLoadManager.setRefreshing(b);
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

    /**
     * Closes the date sheet, stores and shows the chosen date and requests page 1, then clears the
     * previous date's rows from the adapter.
     */
    @Override
    public void setDate(String date) {
        dateDialog.dismiss();
        this.date = date;
        select_time_tv.setText(date);
        mPresenter.getData("1", enteId, date, true);
        mAdapter.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_company_tv:
                mPresenter.getCustomer();
                break;
            case R.id.select_time_tv:
                // Only the customer is checked here; the presenter fetches that customer's dates,
                // which arrive in setDate(PageData).
                if (enteId == null) {
                    Toast.makeText(getContext(), "请选择企业客户", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.getDate("1", enteId, true);
                break;
        }
    }

    /**
     * Each call builds a new sheet with its own adapter and manager; the local mAdapter shadows
     * the field, so the results list is untouched. Refresh and load-more are switched off, so the
     * sheet shows only the rows passed in.
     */
    @Override
    public void setDate(PageData<InterviewResultsDate> date) {
        View contentView2 = View.inflate(getContext(), R.layout.interview_results_date, null);

        InterviewResultsDateAdapter mAdapter = new InterviewResultsDateAdapter(getActivity(), this);
        mAdapter.setData(date);


        SwipeToLoadListener swipeToLoadListener = new SwipeToLoadListener();
        SwipeToLoadManager swipeToLoadManager = new SwipeToLoadManager(getContext(), contentView2,
                swipeToLoadListener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore(); // 设置滑动加载模式
        swipeToLoadManager.addItemDecoration(R.drawable.swipe_load_divider2, 1); // 设置分割线
        swipeToLoadManager.showRecyclerView();
        swipeToLoadManager.setLoadingMore(false);
        swipeToLoadManager.setLoadMoreEnabled(false);

        swipeToLoadManager.setRefreshing(false);
        swipeToLoadManager.setRefreshEnabled(false);

        // 弹出层
        dateDialog = new BottomSlideDialog(getActivity(), R.style.ActionSheetDialogStyle);
        dateDialog.setContentView(contentView2);

        dateDialog.show();
    }

    /**
     * customerNames and list share indexes, so the tapped position picks both the shown name and
     * the enterprise id.
     */
    @Override
    public void setCustomerData(CustomerData customerData) {
        final List<String> customerNames = new ArrayList<>();
        final ArrayList<CustomerListData> list = customerData.getList();
        for (CustomerListData l : list) {
            customerNames.add(l.getName());
        }

        View contentView = View.inflate(getContext(), R.layout.code_popup, null);
        ListView listView_fun = (ListView) contentView.findViewById(R.id.listView_fun);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) listView_fun.getLayoutParams();
        // Only lists of more than 8 names are capped, at half the screen height; 10 customers on a
        // 1920-pixel-tall screen give 960. Shorter lists keep the layout's height.
        if (customerNames.size() > 8)
            linearParams.height = ScreenUtils.getScreenHeight(getActivity()) / 2;
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),
                R.layout.list, customerNames);
        listView_fun.setAdapter(arrayAdapter);
        //弹出层
        final BottomSlideDialog slideDialog = new BottomSlideDialog(getActivity(), R.style.ActionSheetDialogStyle);
        slideDialog.setContentView(contentView);
        listView_fun.setOnItemClickListener((parent, view, position, id) -> {
            select_company_tv.setText(customerNames.get(position));
            slideDialog.dismiss();
            // Changing enteId neither reloads results nor clears date, so a swipe refresh would
            // pair the new customer with the earlier date.
            enteId = list.get(position).getEnte_id();
        });
        slideDialog.show();
    }
}

/*
 * Shows a paged, pull-to-refresh list of user management data filtered by keyword, location city
 * and job-seeking city, and lets the user cancel resource sharing. initView wires the list to
 * SwipeToLoadManager, starts a one-shot location lookup and may send a first request. The location
 * callback, returned search or city-picker results and swipe gestures each call the presenter's
 * getData with the current filter fields. The IUserManagementView methods let the presenter set
 * the page and data and switch between list, progress, reload and empty views. Cancelling sharing
 * posts to the server and then either closes the activity or shows a dialog with the days left.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.presenter.UserManagementPresenter;
import com.torrovan.anydoor.b.frame.activity.view.IUserManagementView;
import com.torrovan.anydoor.b.frame.adapter.UserManagementAdapter;
import com.torrovan.anydoor.b.frame.baidu.map.service.LocationService;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.common.entity.OkResponse;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.entity.ShareResStatusData;
import com.torrovan.anydoor.b.frame.entity.UpdateTimeBean;
import com.torrovan.anydoor.b.frame.entity.UserManagementData;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManagerListener;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ObjectCallback;
import net.meltefen.http.RequestHelper;

import org.json.JSONObject;

public class UserManagementActivity extends BaseMVPActivity<UserManagementPresenter> implements IUserManagementView, RequestHelper.Detachable {
    private Dialog mDialog;
    private SwipeToLoadManager swipeToLoadManager;
    private UserManagementAdapter mAdapter;
    private LocationService locationService;
    /**
     * Last loaded page number; onLoadMore asks for page + 1, so this must move forward through
     * setPage for paging to advance.
     */
    private int page = 1;
    private String locationCity;
    private String jobSeekingCity;
    private String keyWord;
    /**
     * Milliseconds in one day, 86,400,000, used to turn time differences into whole days.
     */
    private long dayTime = 24 * 60 * 60 * 1000;



    @Override
    protected UserManagementPresenter createPresenter() {
        return new UserManagementPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_user_management;
    }


    /**
     * Starts a location request only while no location city is known. When called from initView
     * the field has not yet been read from the application, so the request starts.
     */
    public void startLocation() {
        if (TextUtils.isEmpty(locationCity)) {
            locationService = ((MyApplication) getApplication()).locationService;
            locationService.registerListener(mListener);
            // The "from" extra picks the location option: 0 (also the default) uses the default
            // client option, 1 uses getOption, and any other value starts with no option set here.
            int type = getIntent().getIntExtra("from", 0);
            if (type == 0) {
                locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            } else if (type == 1) {
                locationService.setLocationOption(locationService.getOption());
            }
            locationService.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The service is only obtained in startLocation, so it is released only if that lookup was
        // started.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onDestroy();
    }


    
    @Override
    protected void initView() {
        // Runs before locationCity is read from the application, so the location lookup below is
        // requested at this point.
        startLocation();
        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);
        ((TextView) findViewById(R.id.cancel_share_tv)).setOnClickListener(this);
        mAdapter = new UserManagementAdapter(this);
        SwipeToLoadListener listener = new SwipeToLoadListener();
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), listener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showProgressView();

        // The city cached in the application's token field is used as the starting location city,
        // and the first request is sent only if one is cached; otherwise the location callback
        // sends it.
        MyApplication myApplication = (MyApplication) getApplication();
        locationCity = myApplication.getToken();
        if (!TextUtils.isEmpty(myApplication.getToken())) {
            mPresenter.getData("" + page, null, locationCity, jobSeekingCity, true);
        }

        // Creates the progress dialog that shareRes shows, so it must run before the share button
        // can be used.
        createProgressDialog();
    }
    
    @Override
    public void setPage(int page) {
        this.page = page;
    }
    
    @Override
    public void setRecyclerRefreshing(boolean refreshing) {
        // Clears or sets both the load-more and the refresh indicators together.
        swipeToLoadManager.setLoadingMore(refreshing);
        swipeToLoadManager.setRefreshing(refreshing);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result changes filters. Every RESULT_OK, even with an unknown request
        // code, then reloads page 1 with all current filters.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case IntentionCityActivity.REQUEST_INTENTION_CITY:
                jobSeekingCity = data.getStringExtra(IntentionCityActivity.CITY);
                mAdapter.setIntentionCity(jobSeekingCity);
                break;
            case IntentionCityActivity.REQUEST_LOCATION_CITY:
                locationCity = data.getStringExtra(IntentionCityActivity.CITY);
                mAdapter.setLocationCity(locationCity);
                break;
            case UserManagementSearchActivity.REQUEST_SEARCH_TEXT:
                keyWord = data.getStringExtra(UserManagementSearchActivity.SEARCH_TEXT);
                mAdapter.setKeyWord(keyWord);
                break;
            default:
                break;
            }
            swipeToLoadManager.setRefreshing(true);
            // Asks for page 1 without resetting the page field; that field changes only through
            // setPage or onReload.
            mPresenter.getData("" + 1, keyWord, locationCity, jobSeekingCity, false);
        }
    }
    
    @Override
    public void setListData(PageData<UserManagementData> data) {
        mAdapter.setData(data);
    }
    
    class SwipeToLoadListener implements SwipeToLoadManagerListener {

        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads page 1 with the current filters.
            mPresenter.getData("" + 1, keyWord, locationCity, jobSeekingCity, false);
        }

        @Override
        public void onLoadMore() {
            mPresenter.getData("" + (page + 1), keyWord, locationCity, jobSeekingCity, false);
        }

        @Override
        public void onReload() {
            // Unlike onRefresh, resets the page field before loading page 1 and passes true as the
            // last argument, as the first load in initView does.
            page = 1;
            mPresenter.getData("" + 1, keyWord, locationCity, jobSeekingCity, true);
        }

        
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
        int id = v.getId();
        if (id == R.id.back_ib) {
            finish();
        } else if (id == R.id.cancel_share_tv) {
            shareRes();
        }  else if (id == R.id.ok_bt) {
            mDialog.dismiss();
        }
    }


    /**
     * Posts share = 0 with the user key to cancel sharing, showing a progress dialog while the
     * request runs.
     */
    public void shareRes() {
        progressDialog.setText("数据加载中");
        progressDialog.show();
        ObjectCallback<String> objectCallback = new ObjectCallback<String>(getContext()) {

            @Override
            public void errCallBack(int resultCode, JSONObject response) throws Exception {
                super.errCallBack(resultCode, response);
                progressDialog.dismiss();
                // The error body is read as an OkResponse holding the time sharing was last
                // updated.
                UpdateTimeBean data = JSON.parseObject(response.toString(), new TypeReference<OkResponse<UpdateTimeBean>>() {
                }).getData();
                // update_time is treated as seconds and converted to milliseconds.
                long updateTime = data.getUpdate_time() * 1000L;
                // Days left in a 30-day wait. Integer division truncates, so an update 10 days ago
                // gives (30 − 10) = 20, while one 10.5 days ago gives 19.5, truncated to 19.
                int x = (int) ((dayTime * 30 - (System.currentTimeMillis() - updateTime)) / dayTime);
                System.out.println("------------x1-- " + (dayTime * 30));
                System.out.println("-------------x2- " + (System.currentTimeMillis() - updateTime));
                System.out.println("--------------x3 " + ((System.currentTimeMillis() - updateTime / dayTime)));
                showCancelShareDialog(x);
            }

            @Override
            public void errCallBack(int resultCode, String msg) {
                progressDialog.dismiss();
                Toast.makeText(UserManagementActivity.this, msg, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onSuccess(String result) {
                // The cached share status is rewritten only if a cached entry exists and the
                // server returned "0"; the activity closes in either case.
                ShareResStatusData obj = SharedPreUtil.getInstance(getActivity()).getJSON("http://api.example/Supplier/share_status", ShareResStatusData.class);
                if (obj != null && "0".equals(result)) {
                    obj.setShare(result);
                    SharedPreUtil.getInstance(getActivity()).putJSON("http://api.example/Supplier/share_status", obj);
                }
                progressDialog.dismiss();
                finish();
            }
        };

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("ak", MyApplication.getInstance().getUserKey());
        dataMap.put("share", "0");
        objectCallback.excute("http://api.service.example/Supplier/share", dataMap, this);
    }

    /**
     * Builds the dialog telling the user how many days remain. Its OK button is routed to onClick,
     * which dismisses it.
     */
    private void showCancelShareDialog(int x) {
        Activity activity = getActivity();
        mDialog = new Dialog(activity, R.style.ProgressDialog);
        View view = View.inflate(getContext(), R.layout.dialog_cancel_share, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Makes the dialog content 70% of the screen width; for example, 1080 px gives 756 px.
        layout.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView textview = (TextView) view.findViewById(R.id.textview);
        textview.setText("还需要等待" + x + "天才能取消分享。");
        Button ok_bt = (Button) view.findViewById(R.id.ok_bt);
        ok_bt.setOnClickListener(this);
        mDialog.setContentView(view);
        mDialog.show();
    }

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored, and the listener stays registered for the next callback.
            if (null != location) {
                if (!TextUtils.isEmpty(location.getCity())) {
                    ((MyApplication) getApplication()).setToken(location.getCity().replace("市", ""));
                    locationCity = location.getCity().replace("市", "");
                    mAdapter.setLocationCity(location.getCity().replace("市", ""));
                    mPresenter.getData("" + page, null, location.getCity().replace("市", ""), jobSeekingCity, false);
                } else {
                    // With no city in the fix, the request falls back to the city already held,
                    // which may be the one cached in the application.
                    mPresenter.getData("" + page, null, locationCity, jobSeekingCity, false);
                }
                // Stops and unregisters after the first non-null fix, so each started lookup
                // triggers at most one data request.
                locationService.stop();
                locationService.unregisterListener(mListener); // 注销掉监听
            }
        }

    };
}

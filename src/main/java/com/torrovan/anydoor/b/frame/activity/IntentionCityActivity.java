/*
 * Lets the user pick an intended city and returns it to the caller. initView builds the list and
 * its letter sidebar, then asks the presenter for cities using the user key; the presenter reports
 * back through setAdapterData, setLoadFailure and the show methods. Alongside this, onStart starts
 * location and onStop ends it, and a located city is handed to the adapter. Tapping a city button
 * finishes with RESULT_OK and the button's text under CITY, while touching a letter scrolls the
 * list through letterIndexer.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.english.storm.widget.LetterView;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.frame.activity.presenter.IntentionCityPresenter;
import com.torrovan.anydoor.b.frame.activity.view.IIntentionCityView;
import com.torrovan.anydoor.b.frame.adapter.IntentionCityAdapter;
import com.torrovan.anydoor.b.frame.baidu.map.service.LocationService;
import com.torrovan.anydoor.b.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.b.frame.entity.CityData;
import com.torrovan.anydoor.b.frame.entity.PageData;
import com.torrovan.anydoor.b.frame.manager.SwipeToLoadManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Title:意向城市选择器
 */
public class IntentionCityActivity extends BaseMVPActivity<IntentionCityPresenter> implements
        IIntentionCityView {

    /**
     * 意向城市返回标识
     */
    public static final int REQUEST_INTENTION_CITY = 0;

    /**
     * 定位城市返回标识
     */
    public static final int REQUEST_LOCATION_CITY = 1;
    /**
     * Result extra key that holds the chosen city name.
     */
    public static final String CITY = "city";

    private IntentionCityAdapter mAdapter;
    private SwipeToLoadManager swipeToLoadManager;
    private LetterView mLetterView;
    private LocationService locationService;

    /**
     * 用来存放所有的字母及其位置
     */
    private HashMap<String, Integer> letterIndexer = new HashMap<String, Integer>();

    /**
     * Location callback: a null result is ignored, and a city is shown only when the result
     * carries a non-empty city name.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null == location) return;
            if(!TextUtils.isEmpty(location.getCity())){
                // replace strips every "市" in the name, not only a trailing one, e.g. "上海市"
                // becomes "上海".
                mAdapter.setCity(location.getCity().replace("市",""));
            }
            if(!TextUtils.isEmpty(location.getCity())){
                // Location stops here once a city is found; without a city it keeps running until
                // onStop.
                locationService.stop();
            }
        }
    };

    @Override
    protected IntentionCityPresenter createPresenter() {
        return new IntentionCityPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_intention_city;
    }

    @Override
    protected void initView() {
        ImageButton backIb = (ImageButton) findViewById(R.id.back_ib);
        backIb.setOnClickListener(this);
        // All city buttons share MyOnClickListener, which returns the tapped button's text as the
        // result.
        mAdapter = new IntentionCityAdapter( this, new MyOnClickListener());
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();
        // The list is shown from one setAdapterData call and never paged, so pull-to-refresh and
        // load-more are both switched off.
        swipeToLoadManager.setRefreshEnabled(false);
        swipeToLoadManager.setLoadMoreEnabled(false);
        mLetterView = (LetterView) findViewById(R.id.letterView);
        mLetterView.setOnTouchingLetterChangedListener(new LetterViewChangeListener());
        mPresenter.getCity(MyApplication.getInstance().getUserKey());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 启动定位
        locationService = ((MyApplication) getApplication()).locationService;
        locationService.registerListener(mListener);
        // 设置定位模式
        int from = getIntent().getIntExtra("from", 0);
        if (from == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (from == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    @Override
    protected void onStop() {
        locationService.unregisterListener(mListener); // 注销掉监听
        locationService.stop(); // 关闭定位服务
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_ib) {
            finish();
        }
    }

    @Override
    public void setAdapterData(ArrayList<CityData> dataList) {
        // Builds one letter per city entry, in list order, and maps each letter to its entry's
        // index; a repeated letter keeps only its last index, e.g. entries A, B, B give A→0 and
        // B→2.
        String[] letters = new String[dataList.size()];
        int charIndex = 0;
        for(CityData city:dataList){
            letters[charIndex] = city.getLetter();
            letterIndexer.put(city.getLetter(), charIndex);
            charIndex ++;
        }
        // The adapter gets the full list; the sidebar gets the letters array built above, with the
        // same length and order.
        mAdapter.setCityList(dataList);
        mLetterView.setLetterArr(letters);
    }

    @Override
    public void setLoadFailure() {
        swipeToLoadManager.showReloadView();
    }

    @Override
    public void setListData(PageData<CityData> data) {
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
    public void setRecyclerRefreshing(boolean isRefreshing) {
        // Both indicators receive the same flag, so a single call starts or stops whichever one is
        // showing.
        swipeToLoadManager.setLoadingMore(isRefreshing);
        swipeToLoadManager.setRefreshing(isRefreshing);
    }

    @Override
    public void setPage(int page) {

    }

    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Every view using this listener must be a Button, or the cast throws; an empty label
            // leaves the screen open.
            String content = ((Button) v).getText().toString();
            if (!TextUtils.isEmpty(content)) {
                Intent intent = new Intent();
                intent.putExtra(CITY, content);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    private class LetterViewChangeListener implements LetterView.LetterTouchListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            // A letter with no city entry is ignored, so touching it does not scroll the list.
            if (letterIndexer.get(s) != null) {
                int position = letterIndexer.get(s);
                // 当前在顶部(设置列表的需要+1)
                swipeToLoadManager.setPosition(position + 1);
            }
        }
    }
}

/*
 * Combines a pull-to-refresh frame and an auto-loading recycler view from one inflated layout, and
 * routes both gestures to a single OnRefreshLoadListener. The constructor inflates the layout,
 * caches the two children, and sets up a refresh header, a vertical linear layout manager and an
 * optional list background. setOnRefreshListener installs the handlers, and a pull is accepted
 * only while canRefresh is true and the list is at its top. Callers end a refresh through
 * refreshComplete or refreshCompleteDelayed, and report whether more pages exist through
 * setHasMore.
 */
package net.meltefen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.meltefen.base.R;
import net.meltefen.callback.OnRefreshLoadListener;
import net.meltefen.ptr.AutoLoadListener;
import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.PtrHandler;
import net.meltefen.ptr.header.PtrRefreshHeader;
import net.meltefen.ptr.recycler.AutoLoadRecyclerView;
import net.meltefen.util.DeviceUtil;

public class PtrAutoLoadRecyclerView extends LinearLayout {
    AutoLoadRecyclerView recyclerView;
    PtrFrameLayout refreshFrame;
    /**
     * Read by the refresh handler each time a pull is checked, so a change takes effect on the
     * next pull.
     */
    private boolean canRefresh=true;
    public PtrAutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public PtrAutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        LayoutInflater.from(context).inflate(
                R.layout.layout_ptrload_recyclerview, this);
        recyclerView = (AutoLoadRecyclerView) findViewById(R.id.recyclerView);
        refreshFrame = (PtrFrameLayout) findViewById(R.id.ptrFrame);
        setupViews(context,attrs);
    }
    private void setupViews(Context context,AttributeSet attrs) {
        PtrRefreshHeader hv = new PtrRefreshHeader(getContext());
        hv.setColorSchemeColors(new int[]{ContextCompat.getColor(getContext(), android.R.color.holo_red_light), ContextCompat.getColor(getContext(), android.R.color.holo_blue_light), ContextCompat.getColor(getContext(), android.R.color.holo_green_light), ContextCompat.getColor(getContext(), android.R.color.holo_orange_light)});
        hv.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        hv.setPadding(0, DeviceUtil.dp2px(getContext(), 14), 0, DeviceUtil.dp2px(getContext(), 10));
        // The header is both set as the frame's header view and registered as a UI handler, so it
        // can follow the pull and refresh state.
        hv.setPtrFrameLayout(refreshFrame);
        refreshFrame.setLoadingMinTime(1000);
        refreshFrame.setDurationToCloseHeader(1500);
        refreshFrame.setHeaderView(hv);
        refreshFrame.addPtrUIHandler(hv);
        refreshFrame.setPinContent(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Styled attributes are read after the children exist, because the background goes on the
        // recycler view rather than on this container.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PtrAutoLoadRecyclerView);
        Drawable background=ta.getDrawable(R.styleable.PtrAutoLoadRecyclerView_ptr_background);
        if(background!=null){
            recyclerView.setBackgroundDrawable(background);
        }
        ta.recycle();
    }
    public AutoLoadRecyclerView getRecyclerView(){
        return recyclerView;
    }
    public void setCanRefresh(boolean canRefresh){
        this.canRefresh=canRefresh;
    }
    public void setCanAutoLoad(boolean canAutoLoad) {recyclerView.setCanAutoLoad(canAutoLoad);}
    public void setOnRefreshListener(final OnRefreshLoadListener listener){
        refreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // canScrollVertically with -1 asks whether the list can scroll up. False means it
                // is at its top, the only position where a pull may start a refresh.
                return canRefresh&&!ViewCompat.canScrollVertically(recyclerView,-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Load-more is switched off before the refresh callback runs, so a refresh and a
                // page load are not started at the same time.
                recyclerView.setCanLoad(false);
                listener.onPullRefresh();
            }
        });
        // The auto-load callbacks go to the same listener. Reaching the footer asks for the next
        // page, and the end callback calls onLoadMoreData.
        recyclerView.setAutoLoadListener(new AutoLoadListener() {
            @Override
            public void onAutoLoad(View footerView) {
                listener.onLoadMore();
            }
            @Override
            public void onAutoLoadEnd() {
                listener.onLoadMoreData();
            }
        });
    }
    public void setAdapter(RecyclerView.Adapter adapter){
        recyclerView.setAdapter(adapter);
    }
    /**
     * Completes the refresh on the frame 200 ms later via its message queue.
     */
    public void refreshCompleteDelayed(){
        refreshFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshFrame.refreshComplete();
            }
        },200);
    }
    /**
     * Closes the refresh at once, unlike refreshCompleteDelayed.
     */
    public void refreshComplete(){
        refreshFrame.refreshComplete();
    }
    public void setHasMore(boolean hasMore){
        recyclerView.setHasMore(hasMore);
    }
}

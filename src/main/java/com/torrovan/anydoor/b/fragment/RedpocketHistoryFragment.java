/*
 * Lists redpocket log entries in a pull-to-refresh list fed by RedpocketLogPresenter, under a
 * header showing a count and a total that a separate request fills. readArguments stores the type,
 * defaulting to 1010, before createRecyclerPresenter hands it to the presenter. initView starts
 * the list load, the summary request and the presenter's loadLogs, then adds item dividers.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.RedpocketHistoryAdapter;
import com.torrovan.anydoor.presenter.RedpocketLogPresenter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.RedpocketBean;

import java.util.HashMap;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class RedpocketHistoryFragment extends PtrRecyclerFragment<RedpocketBean, ListPresenter<RedpocketBean>> {
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.num)
    TextView num;

    private int type;

    /**
     * RedpocketFragment opens this with 1010, the same value readArguments falls back to when
     * "type" is absent.
     */
    public static RedpocketHistoryFragment newInstance(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        RedpocketHistoryFragment fragment = new RedpocketHistoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        type = arguments.getInt("type", 1010);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        titleBar.setTitle("账单");
        presenter.load();
        loadSummary();
        ((RedpocketLogPresenter)presenter).loadLogs();
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3,R.dimen.line_05dp);
    }

    @Override
    protected BasePresenter3<RedpocketBean, ListPresenter<RedpocketBean>> createRecyclerPresenter(Context context) {
        RedpocketLogPresenter presenter = new RedpocketLogPresenter(context, this);
        // The type read in readArguments is kept by the presenter; the request doesn't send it.
        presenter.setBillType(type);
        return presenter;
    }

    @Override
    protected BaseRecyclerAdapter<RedpocketBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        return new RedpocketHistoryAdapter(context, getRecyclerView(),null);
    }

    @Override
    protected RefreshConfig createStateView() {
        return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview_red;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Requests the log with the user key and page_size 100, and uses only the count and total
     * fields of the reply for the header. Errors are ignored, so the header keeps its layout text.
     */
    public void loadSummary(){
        ObjectCallback<RedpocketBean> callback = new ObjectCallback<RedpocketBean>(context) {
            @Override
            public void onSuccess(RedpocketBean o) throws Exception {
                showSummary(o);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
            }
            public void showSummary(RedpocketBean bean){
                // Example: count 4 shows 共发出红包：4个.
                num.setText("共发出红包："+bean.count+"个");
                money.setText(bean.total);
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getUserKey());
        map.put("page_size", "100");
        callback.excute("https://api.backend.example/b_loginEnte/getRedPaperLog", map, this);
    }
}

/*
 * Shows the detail of one RedpocketBean: a pull-to-refresh list of RedpocketDetailBean rows from
 * RedpocketDetailPresenter, under a header that a separate request fills. readArguments takes the
 * bean from the "bean" argument. Its id is used by createRecyclerPresenter, by loadDetail and by
 * the presenter's loadDetail, so the arguments must be read before either of those runs. initView
 * starts the list load, the header request and the presenter's detail load, then adds item
 * dividers.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.RedpocketDetailAdapter;
import com.torrovan.anydoor.presenter.RedpocketDetailPresenter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.RedpocketBean;
import com.torrovan.anydoor.b.bean.RedpocketDetailBean;

import java.util.HashMap;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;

public class RedpocketDetailFragment extends PtrRecyclerFragment<RedpocketDetailBean, ListPresenter<RedpocketDetailBean>> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.text_red)
    TextView textRed;
    @BindView(R.id.tis)
    TextView tis;

    private RedpocketBean redpocket;

    /**
     * The bundle must hold a Serializable RedpocketBean under "bean"; readArguments casts it
     * without checking.
     */
    public static RedpocketDetailFragment newInstance(Bundle bundle) {
        RedpocketDetailFragment fragment = new RedpocketDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        redpocket = (RedpocketBean) arguments.getSerializable("bean");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        titleBar.setTitle("红包详情");
        presenter.load();
        loadDetail();
        ((RedpocketDetailPresenter)presenter).loadDetail(redpocket.id);
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3,R.dimen.line_05dp);
    }

    @Override
    protected RefreshConfig createStateView() {
        return RefreshConfig.create(ptrRecyclerView, new ErrorAware(this), false);
    }

    @Override
    protected BasePresenter3<RedpocketDetailBean, ListPresenter<RedpocketDetailBean>> createRecyclerPresenter(Context context) {
        RedpocketDetailPresenter presenter = new RedpocketDetailPresenter(context, this);
        presenter.setRedpocketId(redpocket.id);
        return presenter;
    }

    @Override
    protected BaseRecyclerAdapter<RedpocketDetailBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        return new RedpocketDetailAdapter(context, getRecyclerView(),null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview_red_detail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Posts the user key and the redpocket id. On success it fills the four header views from
     * bean.top. Errors are ignored, so the header keeps its layout text.
     */
    public void loadDetail(){
        ObjectCallback<RedpocketDetailBean> callback= new ObjectCallback<RedpocketDetailBean>(context){
            @Override
            public void onSuccess(RedpocketDetailBean o) throws Exception {
                showDetail(o);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {

            }
            public void showDetail(RedpocketDetailBean bean){
                title.setText(bean.top.title);
                // Example: top.money "12.5", count 3 and received_count 1 give 余额12.5元 and
                // 3个红包，共12.5元，已领取1个.
                money.setText("余额"+bean.top.money+"元");
                textRed.setText(bean.top.count+"个红包，共"+bean.top.money+"元，已领取"+bean.top.received_count+"个");
                // unreceived_count is compared as a string, so only exactly "0" sets the notice;
                // any other value leaves tis as laid out.
                if (bean.top.unreceived_count.equals("0")){
                    tis.setText("红包已被领取完");
                }
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getUserKey());
        map.put("id", redpocket.id);
        callback.excute("https://api.backend.example/b_loginEnte/getRedPaperDetail", map, this);

    }
}

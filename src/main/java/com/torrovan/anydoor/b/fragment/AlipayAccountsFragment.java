/*
 * Shows the user's withdrawal accounts in a pull-to-refresh list and lets the user delete one or
 * pick one for a withdrawal. The list is driven by an AlipayAccountPresenter. The ReturnListBean
 * read from the arguments carries the type, amount and id that a pick forwards to
 * CashWithdrawalActivity. The title bar's right button opens AddAlipayActivity with that same bean
 * and closes this page.
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.AddAlipayActivity;
import com.torrovan.anydoor.b.activity.CashWithdrawalActivity;
import com.torrovan.anydoor.b.adapter.AlipayAdapter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.AlipayBean;
import com.torrovan.anydoor.b.bean.ReturnListBean;
import com.torrovan.anydoor.presenter.AlipayAccountPresenter;
import com.torrovan.anydoor.app.listener.LoadCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.http.ListCallback;
import net.meltefen.callback.ItemClickListener;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.util.TipDialog;

public class AlipayAccountsFragment extends PtrRecyclerFragment<AlipayBean,  ListPresenter<AlipayBean>  > implements  LoadCallback<AlipayBean>,ItemClickListener {

    @Override
    public void onHolderItemClick(View view, RecyclerView.ViewHolder holder, Object o, int i) {
        // Forwards the generic item click with the holder and the item cast to the adapter's own
        // types.
        onItemClick(view,(AlipayAdapter.ZhifuViewHolder)holder,(AlipayBean)o,i);
    }
    /**
     * Read from the arguments under "bean". Both onItemClick and onTitleRightClick rely on it.
     */
    private ReturnListBean returnList;
    public static AlipayAccountsFragment newInstance(Bundle bundle) {
        AlipayAccountsFragment myDemoFragment = new AlipayAccountsFragment();
        myDemoFragment.setArguments(bundle);
        return myDemoFragment;
    }
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        returnList =(ReturnListBean)bundle.getSerializable("bean");
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        titleBar.setTitle("提现账户管理");
        titleBar.setRightText("添加账号");
        presenter.load();
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_05dp);
        ListCallback<AlipayBean> listCallback=new ListCallback<AlipayBean>(context) {
            @Override
            public void onListLoaded(List<AlipayBean> list) {
                list.size();
            }
            @Override
            public void errCallBack(int code, String error) throws Exception {
            }
        };
        Map<String,String> params=new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        listCallback.excuteLoading("http://api.example/SLogin/get_account",params,this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }
    @Override
    protected void onTitleRightClick(View titleRight) {
        super.onTitleRightClick(titleRight);
        Bundle bundle=new Bundle();
        bundle.putSerializable("bean",returnList);
        Intent intent=new Intent(context,AddAlipayActivity.class);
        intent.putExtras(bundle);
        // The new activity receives the same bean, and this page closes once the activity has been
        // started.
        startActivity(intent);
        goBack();
    }
    @Override
    protected BasePresenter3<AlipayBean,  ListPresenter<AlipayBean>  > createRecyclerPresenter(Context context) {
        return new AlipayAccountPresenter(context,this);
    }
    @Override
    protected BaseRecyclerAdapter<AlipayBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        AlipayAdapter alipayAdapter=   new AlipayAdapter(context,getRecyclerView(),null);
        alipayAdapter.setItemClickListener(this);
        return  alipayAdapter;
    }
    public void onItemClick(View view, AlipayAdapter.ZhifuViewHolder holder, AlipayBean bean, int position) {
        // A tap on the delete view asks for confirmation first. The left button confirms and the
        // right one cancels.
        if (view==holder.delete){
            AlipayAccountsFragment fragment=this;
            new TipDialog.Builder(getActivity())
                    .setTitle("确认删除该账户？")
                    .setLeftText("确认")
                    .setRightText("取消")
                    .setCallback(choice->{
                        fragment.deleteAccount(bean, choice);
                    }).build().show();
        }
        // A tap on the select view starts a withdrawal only when the type is not "1". With type
        // "1" the tap does nothing.
        if (view==holder.xuan ){
            Log.d("qwert",returnList.type);
            if (!returnList.type.equals("1")){

                // Passes the account holder's name and the account, the amount and id from
                // returnList, and the account's own id, then closes this page.
                CashWithdrawalActivity.start(context,bean.realname,bean.account,returnList.money,bean.id,returnList.id);
                goBack();
            }
        }
    }
    /**
     * Only choice value 4 deletes. The presenter cast relies on createRecyclerPresenter returning
     * an AlipayAccountPresenter.
     */
    private void deleteAccount(AlipayBean bean, Integer choice){
        if (choice==4) {
            ((AlipayAccountPresenter)presenter).deleteAccount(bean);
        }
    }
}

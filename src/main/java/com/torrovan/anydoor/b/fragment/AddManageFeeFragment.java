/*
 * Lists suppliers in a pull-to-refresh list where the user ticks one or more of them, then hands
 * the chosen set on to the add-fee page. The adapter reports each tick through onCheckChanged,
 * which keeps selectedList and the supplier bean in step. The title bar's right button checks that
 * bean. If it holds a selection, the bean goes in a bundle to DetailActivity and this page closes.
 * The supplier bean starts empty and is replaced by the one passed in the arguments under "bean".
 */
package com.torrovan.anydoor.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.adapter.AddManageFeeAdapter;
import com.torrovan.anydoor.b.bean.ListSupplierBean;
import com.torrovan.anydoor.presenter.SupplierListPresenter;
import com.torrovan.anydoor.app.util.Demo;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.callback.ItemClickListener;
import net.meltefen.mvp.presenter.BasePresenter3;
import net.meltefen.mvp.view.ListPresenter;
import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.tips.ToastUtil;

public class AddManageFeeFragment extends PtrRecyclerFragment<ListSupplierBean,  ListPresenter<ListSupplierBean>  > implements AddManageFeeAdapter.OnCheckChangedListener,ItemClickListener {


    @Override
    public void onHolderItemClick(View view, RecyclerView.ViewHolder holder, Object o, int i) {
        onItemClick(view,((AddManageFeeAdapter.GoldHolder) holder),(ListSupplierBean) o, i);
    }
    private ListSupplierBean supplier =new ListSupplierBean();
    private  int type;
    private  List<ListSupplierBean> supplierList=new ArrayList<>();
    /**
     * Holds the ticked suppliers in tick order. supplier.list points at this same list object, so
     * it reflects every later tick and untick.
     */
    private  List<ListSupplierBean> selectedList=new ArrayList<>();
    public static AddManageFeeFragment newInstance(Bundle bundle) {
        AddManageFeeFragment myDemoFragment = new AddManageFeeFragment();
        myDemoFragment.setArguments(bundle);
        return myDemoFragment;
    }
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        supplier =(ListSupplierBean)bundle.getSerializable("bean");
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        titleBar.setTitle("添加供应商返费");
        titleBar.setRightText("确定");
        // Starts the base list load and then the supplier fetch. The cast on the next line relies
        // on createRecyclerPresenter below returning a SupplierListPresenter.
        presenter.load();
        ((SupplierListPresenter)presenter).loadSuppliers();
        ptrRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_5dp);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview_addmanagefee;
    }
    @Override
    protected void onTitleRightClick(View titleRight) {
        super.onTitleRightClick(titleRight);
        // An absent or empty list means nothing has been ticked, so only a warning is shown and
        // the page stays open.
        if (supplier.list==null||supplier.list.isEmpty()){
            ToastUtil.showWarning(context,"请选择供应商");
        }else{
            Bundle bundle=new Bundle();
            bundle.putSerializable("bean",supplier);
            DetailActivity.startWithBundle(context, Demo.AddFee, bundle);
            goBack();
        }
    }
    @Override
    protected BasePresenter3<ListSupplierBean, ListPresenter<ListSupplierBean>> createRecyclerPresenter(Context context) {
        SupplierListPresenter supplierListPresenter=new  SupplierListPresenter(context,this);
        supplierListPresenter.setType(type);
        return supplierListPresenter;
    }
    @Override
    protected BaseRecyclerAdapter<ListSupplierBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        // The adapter gets supplierList and this fragment as its check listener, so every tick
        // comes back through onCheckChanged.
        AddManageFeeAdapter adapter=  new AddManageFeeAdapter(context,getRecyclerView(),supplierList, this);
        adapter.setItemClickListener(this);
        return  adapter;
    }
    @Override
    protected RefreshConfig createStateView() {
        return RefreshConfig.create(ptrRecyclerView,new ErrorAware(this),false);
    }
    @Override
    public void onCheckChanged(ListSupplierBean bean, boolean checked) {
        // A tick appends the bean and copies its id and real_name onto supplier, so those fields
        // describe the most recently ticked supplier. For example, ticking A and then B sets B's
        // id, and unticking B afterwards still leaves B's id while the list holds only A.
        if (checked){
            selectedList.add(bean);
            supplier.id=bean.id;
            supplier.real_name=bean.real_name;
            Log.d("picher",selectedList.size()+"");
            supplier.list=selectedList;
        }else {
            // List.remove(Object) matches by the bean's equals and drops only the first matching
            // entry.
            selectedList.remove(bean);
            Log.d("picher",selectedList.size()+"");
            supplier.list=selectedList;
        }
    }



    public void onItemClick(View view, AddManageFeeAdapter.GoldHolder holder, ListSupplierBean bean, int position) {

    }
}

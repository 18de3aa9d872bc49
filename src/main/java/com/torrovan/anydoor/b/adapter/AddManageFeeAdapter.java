/*
 * Shows ListSupplierBean entries as a list of checkboxes labelled with real_name, and keeps each
 * row's checked state on its bean so recycled rows redraw correctly. Every bind copies the bean's
 * flag onto the reused checkbox. It then installs a click handler that flips the flag, mirrors it
 * on the box, reports it to the optional OnCheckChangedListener and redraws the whole list. Item
 * clicks from the base adapter are cast and routed into onBindItem.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.ListSupplierBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

/**
 * 查询费用管理的适配器
 */

public class AddManageFeeAdapter extends BaseRecyclerAdapter {

    /**
     * May be null; bindHolder checks it before each callback.
     */
    private OnCheckChangedListener listener;
    List<ListSupplierBean> items;

    public AddManageFeeAdapter(Context context, RecyclerView recyclerView,List<ListSupplierBean> items,OnCheckChangedListener listener) {
        super(context, recyclerView, items);
        this.items = items;
        this.listener = listener;
    }

    /**
     * Called after each tap with the bean and its new checked state.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(ListSupplierBean item,boolean isChecked);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        onBindItem(view, (GoldHolder) holder, (ListSupplierBean) item, position);
    }

    protected void onBindItem(View view, GoldHolder holder, ListSupplierBean bean, int position) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected GoldHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_fee_addmanagefee, parent, false);
        return new GoldHolder(rootView);
    }

    private ListSupplierBean selection = new ListSupplierBean();
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GoldHolder) holder, position);
    }

    public void bindHolder(final GoldHolder holder, int position) {
        final ListSupplierBean item = (ListSupplierBean) getItem(position);
        holder.checkbox.setText(TextUtils.isEmpty(item.real_name) ? "" : item.real_name);  // 姓名
        bindClickListener(holder.checkbox, holder);
        // Set from the bean before the listener goes on. That listener is an OnClickListener, so
        // this programmatic setChecked does not trigger it.
        holder.checkbox.setChecked(item.isChecked());
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box toggles itself on tap, then this flips the bean and forces the box to
                // match. For example, bean false, tap, bean becomes true, box set to true.
                item.setChecked(!item.isChecked());
                holder.checkbox.setChecked(item.isChecked());
                if(listener!=null){
                    listener.onCheckChanged(item,holder.checkbox.isChecked());
                }
                // Rebinds every row so each box again reflects its own bean.
                notifyDataSetChanged();
            }
        });
    }

        public class GoldHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_swim)
            public CheckBox checkbox;

            public GoldHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
}

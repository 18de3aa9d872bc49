/*
 * Lists JobseekerBean entries as rows showing the real name, a masked phone number, a name read
 * from RealNameBean and a work-status line. The creating, binding and clicking hooks cast to
 * GoldHolder or JobseekerBean and delegate to typed methods, so the list must hold only
 * JobseekerBean items. On each bind the row container item_rl is handed to bindClickListener with
 * the holder.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.JobseekerBean;
import com.torrovan.anydoor.b.bean.RealNameBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class SupplierNextAdapter extends BaseRecyclerAdapter {


    public SupplierNextAdapter(Context context, RecyclerView lt, List items) {
        super(context, lt, items);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int pos) {
        onSupplierItemClick(view, (GoldHolder) holder, (JobseekerBean) item, pos);
    }

    protected void onSupplierItemClick(View view, GoldHolder holder, JobseekerBean item, int pos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup p, int viewType) {
        return createSupplierHolder(p, viewType);
    }

    protected GoldHolder createSupplierHolder(ViewGroup p, int viewType) {
        // Inflates item_supplier with attachToRoot false, leaving RecyclerView to attach the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_supplier, p, false);
        return new GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSupplierHolder((GoldHolder) holder, position);
    }

    public void bindSupplierHolder(GoldHolder holder, int position) {
        JobseekerBean item = (JobseekerBean) getItem(position);
        // Null or empty real_name shows as blank rather than keeping a recycled row's text.
        holder.nickname.setText(TextUtils.isEmpty(item.real_name) ? "" : item.real_name);
        // Null becomes "" before masking, so the substring calls below never receive null.
        String s1 = item.mobile_phone == null ? "" : item.mobile_phone;
        // Masks the middle digits by keeping the first three characters and everything from index
        // 7 on. Example: "13800001234" becomes "138****1234". A missing number shows as empty, and
        // a number shorter than 7 characters keeps at most its first three characters.
        String strFront = s1.substring(0, Math.min(3, s1.length()));
        String strEnd = s1.length() > 7 ? s1.substring(7, s1.length()) : "";
        String newS = TextUtils.isEmpty(s1) ? "" : strFront + "****" + strEnd;
        holder.mobile.setText(newS);
        bindClickListener(holder.item_rl, holder);
        // This text comes from RealNameBean.getInstance(), not from the row's own item.
        holder.name.setText(RealNameBean.getInstance().getName());
        // Constant-first equals handles a null workstatus. When the status is "在职" the row shows
        // item.name instead, e.g. status "在职" with name "X" shows "X"; any other non-empty status
        // is shown as is, and an empty one as blank.
        if ("在职".equals(item.workstatus)) {
            holder.workstatus.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        }else {
            holder.workstatus.setText(TextUtils.isEmpty(item.workstatus) ? "" : item.workstatus);
        }
    }

    /**
     * Inner (non-static) holder with public fields, so each instance is tied to an enclosing
     * adapter.
     */
    public class GoldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nick_name)
        public TextView nickname;
        @BindView(R.id.workstatus)
        public TextView workstatus;
        @BindView(R.id.mobile)
        public TextView mobile;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.item_rl)
        public RelativeLayout item_rl;

        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(GoldHolder.this, itemView);
        }
    }
}

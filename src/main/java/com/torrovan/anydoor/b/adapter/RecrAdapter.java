/*
 * Lists RecruitBean postings in a RecyclerView on top of BaseRecyclerAdapter, using its list and
 * context. onCreateItemHolder inflates item_quarters_live into a RecrHolder. onBindViewHolder
 * copies the posting at that position into the row's texts through bindHolder. getItemRootView and
 * onItemClick forward to getItemView and bindItem.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.RecruitBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class RecrAdapter extends BaseRecyclerAdapter<RecruitBean, RecrAdapter.RecrHolder> {

    protected View getItemView(RecrHolder holder) {
        return null;
    }

    protected void bindItem(View view, RecrHolder holder, RecruitBean item, int position) {

    }

    protected RecrHolder createHolder(ViewGroup parent, int viewType) {
        // context is not declared here; it comes from BaseRecyclerAdapter, which receives it
        // through the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.item_quarters_live, parent, false);
        return new RecrHolder(view);
    }

    @Override
    protected View getItemRootView(RecrHolder holder) {
        return getItemView(holder);
    }

    @Override
    protected void onItemClick(View view, RecrHolder holder, RecruitBean item, int position) {
        bindItem(view, holder, item, position);
    }

    @Override
    protected RecrHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(RecrHolder holder, int position) {
        // getItem comes from the base class, and its result is cast to RecruitBean.
        RecruitBean bean = (RecruitBean) getItem(position);
        holder.tvQuartersName.setText(bean.name);
        holder.tvSalary.setText(bean.salary_scale);
        // Counts are formatted through string resources: format_recruit takes need_number and
        // format_person_count takes signup_count.
        holder.tvCountRecruit.setText(context.getString(R.string.format_recruit, bean.need_number));
        // The area reads the city, a dash, then the district.
        holder.tvArea.setText(bean.work_addr_city + "-" + bean.work_addr_district);
        holder.tvRecred.setText(context.getString(R.string.format_person_count, bean.signup_count));
    }

    @Override
    public void onBindViewHolder(RecrHolder holder, int position) {
        bindHolder(holder, position);
    }

    public RecrAdapter(Context context, RecyclerView recyclerView, List<RecruitBean> data) {
        super(context, recyclerView, data);
    }

    /**
     * Static, so it holds no reference to an adapter; ButterKnife.bind fills its fields in the
     * constructor.
     */
    static class RecrHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_quarters_name)
        TextView tvQuartersName;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.tv_salary)
        TextView tvSalary;
        @BindView(R.id.tv_count_recruit)
        TextView tvCountRecruit;
        @BindView(R.id.tv_recr_ed)
        TextView tvRecred;

        RecrHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists RecruitBean postings as item_company_recruit rows showing title, salary range, a single
 * location part and a formatted head count. bindHolder blanks out null or empty text fields, and
 * item clicks are cast and forwarded to onBindItem.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

/**公司招聘列表
 */

public class CompanyRecruitAdapter extends BaseRecyclerAdapter {

    public CompanyRecruitAdapter(Context context, RecyclerView recyclerView, List datas) {
        super(context, recyclerView, datas);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        onBindItem(view, (RecruitViewHolder) holder, (RecruitBean) item, position);
    }

    protected void onBindItem(View view, RecruitViewHolder holder, RecruitBean bean, int position) {
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected RecruitViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the row itself while the parent still
        // supplies layout params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_company_recruit, parent, false);
        return new RecruitViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecruitViewHolder) holder, position);
    }

    public void bindHolder(RecruitViewHolder holder, int position) {
        RecruitBean item = (RecruitBean) getItem(position);
        holder.title.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        holder.salary.setText(TextUtils.isEmpty(item.salary_scale) ? "" : item.salary_scale); // 薪资
        // Only the first non-empty of province, city and district is used, never a combination.
        // Province "广东" with city "深圳" shows "广东", an empty province with city "深圳" shows "深圳",
        // and all empty shows an empty string.
        String address=""; // 工作地址
        if (!TextUtils.isEmpty(item.work_addr_province)) {
            address+=item.work_addr_province;
        }else if(!TextUtils.isEmpty(item.work_addr_city)){
            address+=item.work_addr_city;
        }else if(!TextUtils.isEmpty(item.work_addr_district)){
            address+=item.work_addr_district;
        }
        holder.address.setText(address);
        // need_number is turned into a string and substituted into the tv_job_apply resource, so a
        // value of 5 goes in as "5".
        holder.num.setText(context.getString(R.string.tv_job_apply,String.valueOf(item.need_number)));  // 招聘人数
    }


    /**
     * Inner holder whose four TextViews ButterKnife.bind fills through the matching _ViewBinding
     * class.
     */
    class RecruitViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_recruit_title)
        TextView title;
        @BindView(R.id.tv_item_recruit_salary)
        TextView salary;
        @BindView(R.id.tv_item_recruit_address)
        TextView address;
        @BindView(R.id.tv_item_recruit_num)
        TextView num;

        public RecruitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows live-broadcast entries, each a LiveBean, as RecyclerView rows inflated from item_live.
 * BaseRecyclerAdapter's onCreateItemHolder and onBindViewHolder hand off to createLiveHolder and
 * bindHolder, and its getItemRootView and onItemClick hooks are routed to getLiveStatusButton and
 * bindLiveItem, which subclasses can override. bindHolder fills the logo, title, recruit count,
 * first recruit's name, start time and status button from the bean at that position.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.LiveBean;
import com.torrovan.anydoor.b.bean.RecruitBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.image.ImageLoader;
import net.meltefen.util.DateUtil;

public class LiveListAdapter extends BaseRecyclerAdapter {

    @Override
    protected View getItemRootView(RecyclerView.ViewHolder holder) {
        return getLiveStatusButton((LiveHolder) holder);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        bindLiveItem(view, (LiveHolder) holder, (LiveBean) item, position);
    }

    public LiveListAdapter(Context context, RecyclerView recyclerView, List data) {
        super(context, recyclerView, data);
    }

    protected View getLiveStatusButton(LiveHolder holder) {
        return holder.btnLiveStatus;
    }

    /**
     * The body is empty, so onItemClick has no effect unless a subclass overrides this method.
     */
    protected void bindLiveItem(View view, LiveHolder holder, LiveBean data, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createLiveHolder(parent, viewType);
    }

    protected LiveHolder createLiveHolder(ViewGroup parent, int viewType) {
        return new LiveHolder(LayoutInflater.from(context).inflate(R.layout.item_live, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LiveHolder) holder, position);
    }

    public void bindHolder(LiveHolder holder, int position) {
        LiveBean data = (LiveBean) getItem(position);
        ImageLoader.loadImage(context, data.live_head_url, holder.imgLiveLogo);
        holder.tvLiveName.setText(data.title);
        holder.tvRecrCount.setText(context.getString(R.string.format_livelist_recr_count, data.recruitment_need_total));
        List<RecruitBean> recrs = data.recruitment;
        // A null or empty recruitment list clears the name so a reused holder keeps no text from
        // an earlier row; otherwise only the first recruit's name is shown, followed by a fixed
        // suffix.
        if (recrs != null && recrs.size() > 0) {
            RecruitBean recr = recrs.get(0);
            holder.tvRecrName.setText(recr.name + "等岗位");
        } else {
            holder.tvRecrName.setText("");
        }
        //设置直播时间MM月dd日 HH:mm
        String dateStr = DateUtil.formatMillis("MM月dd日 HH:mm", data.start * 1000L);
        // start is read as seconds and multiplied by 1000L, so the product stays in long
        // arithmetic: a start of 2000000000 gives 2000000000000 milliseconds instead of
        // overflowing int.
        holder.tvLiveTime.setText(dateStr);
        // approval_status is checked before status, so 0 or -1 disables the button with its fixed
        // label whatever the live status is. Only after both checks fail does status 0 or 1 enable
        // the button, and any other status disables it with the ended label.
        if (data.approval_status == 0) {
            holder.btnLiveStatus.setEnabled(false);
            holder.btnLiveStatus.setText("审核中");
        } else if (data.approval_status == -1) {
            holder.btnLiveStatus.setEnabled(false);
            holder.btnLiveStatus.setText("禁播");
        } else if (data.status == 0 || data.status == 1) {
            holder.btnLiveStatus.setEnabled(true);
            holder.btnLiveStatus.setText(R.string.live_status_live);
        } else {
            holder.btnLiveStatus.setEnabled(false);
            holder.btnLiveStatus.setText(R.string.live_status_end);
        }
    }

    public static class LiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_live_logo)
        ImageView imgLiveLogo;
        @BindView(R.id.tv_live_name)
        TextView tvLiveName;
        @BindView(R.id.tv_recr_count)
        TextView tvRecrCount;
        @BindView(R.id.tv_recr_name)
        TextView tvRecrName;
        @BindView(R.id.tv_live_time)
        TextView tvLiveTime;
        @BindView(R.id.btn_live_status)
        Button btnLiveStatus;

        LiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

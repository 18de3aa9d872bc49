/*
 * Lists RedpocketDetailBean entries on top of BaseRecyclerAdapter, one item_red_detail row per
 * entry. onCreateItemHolder inflates the row into a GoldHolder. onBindViewHolder forwards to
 * bindHolder, which writes the entry's nickname, time, amount and head image into the row.
 * onItemClick forwards to bindItem.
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

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.RedpocketDetailBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.image.ImageLoader;

public class RedpocketDetailAdapter extends BaseRecyclerAdapter<RedpocketDetailBean, RedpocketDetailAdapter.GoldHolder> {


    protected void bindItem(View view, GoldHolder holder, RedpocketDetailBean item, int position) {

    }

    protected GoldHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_red_detail, parent, false);
        return new GoldHolder(view);
    }

    @Override
    protected void onItemClick(View view, GoldHolder holder, RedpocketDetailBean item, int position) {
        bindItem(view, holder, item, position);
    }

    @Override
    protected GoldHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(GoldHolder holder, int position) {
        //绑定内容
        RedpocketDetailBean bean = (RedpocketDetailBean) getItem(position);
        // Null or empty texts become an empty string, so a recycled row never keeps the previous
        // entry's text.
        holder.name.setText(TextUtils.isEmpty(bean.nick_name) ? "" :bean.nick_name);
        holder.time.setText(TextUtils.isEmpty(bean.createtime) ? "" :bean.createtime);
        // The 元 suffix is added only when money is present, and with no amount the text stays
        // empty; for money "5" the text reads 5元.
        holder.fan.setText(TextUtils.isEmpty(bean.money) ? "" :bean.money + "元");
        // The image is requested on every bind, even when head_img is empty.
        ImageLoader.loadTransformed(context, bean.head_img, holder.head);
    }

    @Override
    public void onBindViewHolder(GoldHolder holder, int position) {
        bindHolder(holder, position);
    }

    public RedpocketDetailAdapter(Context context, RecyclerView recyclerView, List<RedpocketDetailBean> data) {
        super(context, recyclerView, data);
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter; ButterKnife.bind fills
     * its fields in the constructor.
     */
    class GoldHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_gold_detail_type)
        TextView name;
        @BindView(R.id.tv_gold_detail_time)
        TextView time;
        @BindView(R.id.fan)
        TextView fan;
        @BindView(R.id.im_item_company_comment)
        EaseImageView head;

        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

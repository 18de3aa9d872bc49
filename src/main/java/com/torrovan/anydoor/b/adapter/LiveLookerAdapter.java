/*
 * Shows user avatars, each a SimpleUser, in a RecyclerView built from the item_live_looker layout.
 * Each row loads head_img into a rounded image, with the default head image as its placeholder.
 * Items added through addItem are routed to addUser, which appends the user and, once the count
 * passes four, removes the item at index 0.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.SimpleUser;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.image.ImageLoader;
import net.meltefen.round.RoundedImageView;

public class LiveLookerAdapter extends BaseRecyclerAdapter {

    @Override
    protected View getItemRootView(RecyclerView.ViewHolder holder) {
        return getLookerView((LookerHolder) holder);
    }

    @Override
    protected void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        bindLookerItem(view, (LookerHolder) holder, (SimpleUser) item, position);
    }

    public LiveLookerAdapter(Context context, RecyclerView rv, List data) {
        super(context, rv, data);
    }

    /**
     * The body is empty, so onItemClick ends here unless a subclass overrides it.
     */
    protected void bindLookerItem(View view, LookerHolder holder, SimpleUser data, int position) {

    }

    @Override
    public void addItem(Object item) {
        addUser((SimpleUser) item);
    }

    /**
     * Trace: with four users, a fifth is appended and position 4 is notified, then removeItem(0)
     * drops the first, leaving four. With three users, the fourth is appended and the whole list
     * is redrawn.
     */
    public void addUser(SimpleUser user) {
        super.addItem(user);
        notifyItemChanged(getItemCount() - 1);
        if (getItemCount() > 4) {
            removeItem(0);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createLookerHolder(parent, viewType);
    }

    protected LookerHolder createLookerHolder(ViewGroup parent, int viewType) {
        return new LookerHolder(LayoutInflater.from(context).inflate(R.layout.item_live_looker, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLookerHolder((LookerHolder) holder, position);
    }

    public void bindLookerHolder(LookerHolder holder, int position) {
        SimpleUser data = (SimpleUser) getItem(position);
        ImageLoader.loadImageWithPlaceholder(context, data.head_img, holder.imgLookerAvatar, R.mipmap.head_default);
    }

    /**
     * Hands null to the base class as the row's root view for every holder.
     */
    protected View getLookerView(LookerHolder holder) {
        return null;
    }

    static class LookerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_looker_avatar)
        RoundedImageView imgLookerAvatar;

        LookerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

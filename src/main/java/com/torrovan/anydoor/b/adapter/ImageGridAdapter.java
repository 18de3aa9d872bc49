/*
 * Backs a grid of picked images that ends in an add button, with at most maxCount cells. getCount,
 * getItemViewType and getItemView each compare the backing list size with maxCount to decide
 * whether the last cell is the add button, so the three must stay in agreement. Each cell is a
 * square ImageView, reused through a holder kept in a view tag. Every cell, image or button, sends
 * the same Message carrying messageWhat to the listener when tapped.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.oss.ImageBean;

import java.util.List;

import net.meltefen.base.BaseListAdapter;
import net.meltefen.image.ImageLoader;
import net.meltefen.util.SizeUtil;

public class ImageGridAdapter extends BaseListAdapter<ImageBean> implements View.OnClickListener {

    private int maxCount;
    private int messageWhat;
    private final OnAddClickListener listener;

    private int imageSize;


    public ImageGridAdapter(Context context, List<ImageBean> objects, int maxCount, int messageWhat, OnAddClickListener listener) {
        super(context, objects);
        this.maxCount = maxCount;
        this.messageWhat = messageWhat;
        this.listener = listener;
        // Computed once in the constructor and applied to every newly built cell in getItemView,
        // so all cells share one square size.
        imageSize = SizeUtil.getItemSize(context, 32, 0.25f);
    }

    // one extra slot for the add button while fewer than maxCount images are shown
    @Override
    public int getCount() {
        // With maxCount 9: 3 images give 4 cells, 9 images give 9 cells with no add button, and a
        // list longer than 9 is still cut to 9 cells.
        return super.getCount() < maxCount ? super.getCount() + 1 : maxCount;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // type 0 is the trailing add button, type 1 an image
    @Override
    public int getItemViewType(int position) {
        // With maxCount 9 and 3 images, getCount is 4, so position 3 is type 0. At 9 images the
        // second test fails and every position is type 1.
        return position == getCount() - 1 && super.getCount() < maxCount ? 0 : 1;
    }

    @Override
    public View getItemView(LayoutInflater layoutInflater, int position, View view, ViewGroup parent) {
        ImageHolder holder;
        if (view == null) {
            holder = new ImageHolder();
            // A new cell is a bare ImageView that is both the returned view and the holder's
            // field. The holder is stored under tag 1 so the else branch can unpack a recycled
            // view.
            view = holder.imageView = new ImageView(context);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            SizeUtil.setSize(imageSize, imageSize, holder.imageView);
            view.setTag(R.id.view_tag_id_1, holder);
        } else {
            holder = (ImageHolder) view.getTag(R.id.view_tag_id_1);
        }


        // Rewritten on every bind because a recycled view can move to a different position.
        view.setTag(R.id.view_tag_id_2, position);
        if (getItemViewType(position) == 0) {

            holder.imageView.setImageResource(R.mipmap.icon_addimg);
        } else {

            // Only reached for positions below the list size. Type 1 is returned for the last slot
            // only when the list is already full, so getItem never reads past the list.
            ImageLoader.loadImage(context, ((ImageBean) getItem(position)).img_path, holder.imageView);
        }


        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        Message message = new Message();
        message.what = messageWhat;
        // The Message carries only messageWhat, with no position or image attached, so the
        // listener learns only that some cell was tapped.
        listener.onAddClick(message);
    }


    private class ImageHolder {
        ImageView imageView;
    }

    /**
     * Implemented by the caller and passed in through the constructor; onAddClick receives the
     * Message built in onClick.
     */
    public interface OnAddClickListener {
        void onAddClick(Message message);
    }
}

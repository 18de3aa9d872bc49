/*
 * Feeds a grid of image tiles from a list of ImageItem, optionally putting a camera tile in front
 * so every image position shifts by one. getView reuses cells through a holder, sends camera taps
 * to the handler as message 222, opens a tapped image in ImagePagerActivity, and hands thumbnail
 * loading to its own ImageLoader. Loaded bitmaps come back through imageCallback, which shows one
 * only if its path still matches the view's tag. Checkbox taps keep each item's isSelected flag
 * and selectedPaths in step, enforce ImageGridActivity.maxSelectCount, and report the new count to
 * the SelectionListener.
 */
package net.meltefen.imagepick;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.base.R;

/**
 * 图像网格框适配器
 */
class ImageGridAdapter extends BaseAdapter {
	
    private final String logTag = this.getClass().getSimpleName();
    /**
     * When true, position 0 is the camera tile and each image sits one position later than its
     * list index.
     */
    private boolean showCamera;
    private List<ImageItem> imageItems;
    private Activity activity;
    private Handler handler;
    private SelectionListener selectionListener = null;
    private ImageLoader imageLoader;
    
    /**
     * Paths of the checked images in the order they were checked; its size is both the count
     * reported to the listener and the value compared with the selection limit.
     */
    List<String> selectedPaths = new ArrayList<String>();
    
    /**
     * Receives the number of selected images after each toggle and each time a real image is
     * bound.
     */
    interface SelectionListener {
    	void onSelectionChanged(int selectedCount);
    }
    
    /**
     * Each adapter builds its own loader, so its bitmap cache is not shared with other adapters.
     */
    ImageGridAdapter(Activity activity, List<ImageItem> list, Handler handler) {
    	imageLoader = new ImageLoader();
        this.activity = activity;
        setImageItems(list);
        this.handler = handler;
    }

    public void setShowCamera(boolean b) {
        showCamera = b;
    }

    /**
     * A null or empty list is replaced by a new empty list, so imageItems is never null
     * afterwards; an empty list passed in is not kept, so items added to it later don't appear
     * until this is called again.
     */
    void setImageItems(List<ImageItem> list) {
        if (list != null && list.size() > 0) {
            imageItems = list;
        } else {
            imageItems = new ArrayList<ImageItem>();
        }
    }
    
    void setSelectionListener(SelectionListener listener) {
    	selectionListener = listener;
    }

    /**
     * With the camera tile on, one extra cell is counted: ten images give eleven.
     */
    public int getCount() {
        int count = imageItems != null ? imageItems.size() : 0;
        return showCamera ? count + 1 : count;
    }

    public Object getItem(int position) {
        return getImageItem(position);
    }

    /**
     * Maps an adapter position to a list index; with the camera tile on, position 3 reads index 2,
     * and position 0 would give index -1, so getView never calls this for the camera tile.
     */
    public ImageItem getImageItem(int position) {
        return imageItems.get(showCamera ? position - 1 : position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // Cells are inflated once and their child views cached in the tag, so recycled cells skip
        // findViewById.
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_photo);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Any exception while binding is printed and the view is still returned, so one bad item
        // does not stop the grid.
        try {
            // Every position is an image unless the camera tile is on and this is position 0.
            if (!showCamera || position != 0) {
                final ImageItem item = getImageItem(position);
                String itemPath = item.imagePath;
                // The tag carries the image path for the click handler and for imageCallback,
                // which drops bitmaps whose path no longer matches after the view is recycled.
                holder.imageView.setTag(itemPath);
                holder.imageView.setOnClickListener(new View.OnClickListener() { // 点击图片浏览大图

                    @Override
                    public void onClick(View v) {
                        ArrayList<String> images1 = new ArrayList<String>();
                        // The path is read from the tag at click time, so a recycled view opens
                        // the image it now shows.
                        images1.add((String) holder.imageView.getTag());
                        ImagePagerActivity.start(activity, images1, 0, null);
                    }
                });
                holder.checkBox.setVisibility(View.VISIBLE);

                bindItem(holder, item, position);
            } else {
                // Clearing the tag makes any load still running for this recycled view fail the
                // path check in imageCallback.
                holder.imageView.setTag(null);
                holder.imageView.setImageResource(R.mipmap.tk_photo);
                holder.checkBox.setVisibility(View.GONE);
                holder.imageView.setOnClickListener(new View.OnClickListener() { // 点击拍照按钮

                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(222);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Starts the thumbnail load, syncs the checkbox with item.isSelected, reports the current
     * count, and installs the toggle handler.
     */
    private void bindItem(final GridViewHolder holder, final ImageItem item, final int position) {

        imageLoader.loadImage(holder.imageView, item.thumbnailPath, item.imagePath, imageCallback);
        
        if (item.isSelected) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        
        // Runs on every bind, so the listener also hears the count whenever a cell scrolls into
        // view, not only on taps.
        if (selectionListener != null) {
        	selectionListener.onSelectionChanged(selectedPaths.size());
        }
        // 点击CheckBox选择图片
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String path = getImageItem(position).imagePath;
                // A CheckBox flips its own checked state before this listener runs, so each branch
                // sets it explicitly to match item.isSelected. Below the limit a tap toggles the
                // item; at the limit only deselection is allowed. With a limit of 9 and 9
                // selected, tapping an unselected image leaves it unchecked and sends what 0 to
                // the handler.
                if (selectedPaths.size() < ImageGridActivity.maxSelectCount) {
                    item.isSelected = !item.isSelected;
                    if (item.isSelected) {
                        holder.checkBox.setChecked(true);
                        selectedPaths.add(path);
                        if (selectionListener != null) {
                        	selectionListener.onSelectionChanged(selectedPaths.size());
                        }
                    } else {
                        holder.checkBox.setChecked(false);
                        selectedPaths.remove(path);
                        if (selectionListener != null) {
                        	selectionListener.onSelectionChanged(selectedPaths.size());
                        }
                    }
                } else {
                    if (item.isSelected) {
                        item.isSelected = !item.isSelected;
                        holder.checkBox.setChecked(false);
                        selectedPaths.remove(path);
                        if (selectionListener != null) {
                        	selectionListener.onSelectionChanged(selectedPaths.size());
                        }
                    } else {
                        // Undoes the CheckBox's own toggle, since the item stays unselected.
                        holder.checkBox.setChecked(false);
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        });
    }
    
    /**
     * Cached child views of one grid cell, stored as the cell's tag.
     */
    private class GridViewHolder {
        private ImageView imageView;
        private CheckBox checkBox;
    }
    
	/**
	 * Runs on the loader's handler thread; params[0] is the imagePath given to loadImage, and
	 * comparing it with the tag set in getView drops results for views rebound since. A null
	 * bitmap from a failed decode leaves the view unchanged.
	 */
	ImageLoader.ImageLoadCallback imageCallback = new ImageLoader.ImageLoadCallback() {

		@Override
		public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
			if (imageView == null || bitmap == null) {
				Log.e(logTag, "callback, bmp null");
				return;
			}
			String path = (String) params[0];		// 见ImageLoadCallback.onImageLoaded()
			if (path == null || !path.equals(imageView.getTag())) {
				Log.e(logTag, "callback, bmp not match");
				return;
			}
			imageView.setImageBitmap(bitmap);
		}
	};
}

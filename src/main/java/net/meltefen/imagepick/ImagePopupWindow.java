/*
 * Shows a full-width popup list of image folders at the given height, each row with the folder
 * name, a selected count and a cover image. Row 0 gets a fixed icon; other rows load a cover
 * through a private ImageLoader, using the folder's last image unless preferLast is false and the
 * row position is in firstPositions, in which case its first image. Tapping a row sends a message
 * to the handler and dismisses the window: 1112 for row 0, or 1111 carrying the folder after its
 * sequence is set to the row position.
 */
package net.meltefen.imagepick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.base.R;

/**
 * 文件夹选择弹出窗口
 */
class ImagePopupWindow extends PopupWindow {

    private final String logTag = this.getClass().getSimpleName();

    private List<ImageFolder> items = new ArrayList<ImageFolder>();
    private boolean multiple;
    private Handler handler;
    private Context context;
    private View contentView;
    private boolean preferLast = true;
    private List<Integer> firstPositions = new ArrayList<Integer>();

    /**
     * items and firstPositions are kept by reference; firstPositions is read only when preferLast
     * is false.
     */
    ImagePopupWindow(Context context, Handler handler, int height, List<ImageFolder> items, boolean multiple
            , boolean preferLast, List<Integer> firstPositions) {
        this.context = context;
        this.handler = handler;
        this.items = items;
        this.multiple = multiple;
        this.preferLast = preferLast;
        this.firstPositions = firstPositions;
        // initContent must run before setContentView, since it creates contentView.
        initContent();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        ColorDrawable background = new ColorDrawable(context.getResources().getColor(R.color.c_bg_default));
        setBackgroundDrawable(background);
        setFocusable(true);
    }

    private void initContent() {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_image_list, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_photos);
        ImageListAdapter adapter = new ImageListAdapter(context, items);
        listView.setAdapter(adapter);
    }

    private class ImageListAdapter extends BaseAdapter {

        private List<ImageFolder> folders;

        /**
         * A null list becomes an empty list so getCount never fails; otherwise the caller's list
         * is used directly.
         */
        ImageListAdapter(Context context, List<ImageFolder> list) {
            if (list == null) {
                folders = new ArrayList<ImageFolder>();
            } else {
                folders = list;
            }
        }

        public int getCount() {
            return folders.size();
        }

        public Object getItem(int position) {
            return getFolder(position);
        }

        public ImageFolder getFolder(int position) {
            return folders.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageListHolder holder;
            View view = null;
            if (convertView == null) {
                holder = new ImageListHolder();
                // Inflating with the parent but without attaching lets the row take layout
                // parameters suited to the list.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_list, parent, false);
                holder.countText = (TextView) view.findViewById(R.id.tv_photo_num);
                holder.typeText = (TextView) view.findViewById(R.id.tv_photo_type);
                holder.firstImage = (ImageView) view.findViewById(R.id.iv_first_photo);
                holder.selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ImageListHolder) view.getTag();
            }
            final ImageFolder folder = folders.get(position);
            // Only a positive selectedCount is shown; zero leaves the count blank.
            if (folder.selectedCount > 0) {
                holder.countText.setText(folder.selectedCount + "");
            } else {
                holder.countText.setText("");
            }
            holder.typeText.setText(folder.folderName);
            // The tag starts as the folder name and is replaced by the cover's imagePath when a
            // load starts, so loadCallback accepts only the bitmap for the current cover.
            holder.firstImage.setTag(folder.folderName);
            holder.selectedIcon.setVisibility(View.GONE);

            // Row 0 always shows the fixed default picture and never loads an image.
            if (position == 0) {
                holder.firstImage.setImageResource(R.mipmap.default_picture);
            } else {
                if (folder.images != null && folder.images.size() > 0) {
                    // 处理第一个图片
                    String thumbnailPath, imagePath;
                    // With preferLast false and firstPositions holding 2, row 2 uses images.get(0)
                    // and row 3 uses the last image; with preferLast true every row uses the last
                    // image. contains receives the autoboxed position, so Integer values are
                    // compared.
                    if (!(preferLast)) {
                        if (firstPositions.contains(position)) {
                            thumbnailPath = folder.images.get(0).thumbnailPath;
                            imagePath = folder.images.get(0).imagePath;
                        } else {
                            thumbnailPath = folder.images.get(folder.images.size() - 1).thumbnailPath;
                            imagePath = folder.images.get(folder.images.size() - 1).imagePath;
                        }
                    } else {
                        thumbnailPath = folder.images.get(folder.images.size() - 1).thumbnailPath;
                        imagePath = folder.images.get(folder.images.size() - 1).imagePath;
                    }
                    holder.firstImage.setTag(imagePath);
                    imageLoader.loadImage(holder.firstImage, thumbnailPath, imagePath, loadCallback);
                } else {
                    // An empty folder clears the cover so a recycled row does not keep another
                    // folder's image.
                    holder.firstImage.setImageBitmap(null);
                }
            }
            final View finalView = view;
            // A new listener is set on each bind, capturing this row's position and folder.
            finalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        handler.obtainMessage(1112).sendToTarget();
                    } else {
                    	// sequence is set to the row position before the folder is sent with
                    	// message 1111.
                    	folder.sequence = position;
                        Log.i("mPosition", folder.sequence + "cc");
                        handler.obtainMessage(1111, folder).sendToTarget();
                    }
                    // The window dismisses itself after every tap, row 0 included.
                    ImagePopupWindow.this.dismiss();
                }
            });
            return view;
        }

        /**
         * A separate loader, so its cache is not shared with the grid's.
         */
        ImageLoader imageLoader = new ImageLoader();

        /**
         * Same check as the grid: a null bitmap, or a path that differs from the view's current
         * tag, is logged and dropped.
         */
        ImageLoader.ImageLoadCallback loadCallback = new ImageLoader.ImageLoadCallback() {
            @Override
            public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
                if (imageView == null || bitmap == null) {
                    Log.e(logTag, "callback, bmp null");
                    return;
                }
                String path = (String) params[0];
                if (path == null || !path.equals((String) imageView.getTag())) {
                    Log.e(logTag, "callback, bmp not match");
                    return;
                }
                imageView.setImageBitmap(bitmap);
            }
        };

        class ImageListHolder {
            TextView countText;
            TextView typeText;
            ImageView firstImage;
            ImageView selectedIcon;
        }
    }
}

/*
 * Shows the image files whose paths arrive in the launching intent in a full-screen black pager,
 * with a "current/total" counter at top centre. start packs the paths and the starting index into
 * intent extras and onCreate reads them back and builds every view in code. The adapter creates
 * one ImageView per page on demand and loads the file into it with Glide. Tapping any image
 * finishes the activity, and each page change rewrites the counter.
 */
package net.meltefen.imagepick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen viewer of local images, swiped through; a tap closes it.
 */
public class ImagePagerActivity extends Activity {

    /**
     * options: activity options (e.g. a transition), may be null.
     */
    public static void start(Activity activity, ArrayList<String> paths, int index, Bundle options) {
        // The extra keys "paths" and "index" must match the ones onCreate reads back.
        Intent intent = new Intent(activity, ImagePagerActivity.class).putStringArrayListExtra("paths", paths).putExtra("index", index);
        activity.startActivity(intent, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter, the page listener and the counter all read this list's size, so it has to
        // be present in the intent.
        final ArrayList<String> paths = getIntent().getStringArrayListExtra("paths");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        final TextView indexView = new TextView(this);
        indexView.setTextColor(Color.WHITE);
        indexView.setPadding(0, 24, 0, 24);
        // Each page's key object is its ImageView itself, which is why isViewFromObject compares
        // by identity and destroyItem removes the object it is handed.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Glide.with(image) ties the load to this ImageView, and the file path is used
                // exactly as given.
                Glide.with(image).load(new File(paths.get(position))).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexView.setText((position + 1) + "/" + paths.size());
            }
        });
        // ViewPager fires no page-selected callback when the item does not change, as with index
        // 0, so the counter text is also set by hand below; e.g. index 2 of 5 paths shows "3/5".
        int index = getIntent().getIntExtra("index", 0);
        pager.setCurrentItem(index);
        indexView.setText((index + 1) + "/" + paths.size());
        root.addView(pager);
        // Added after the pager so the counter is drawn on top of the images.
        root.addView(indexView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}

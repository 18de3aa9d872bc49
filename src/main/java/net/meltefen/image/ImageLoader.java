package net.meltefen.image;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.english.storm.glide.GlideUtils;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import net.meltefen.base.R;

public class ImageLoader {
	public static void loadImage(Context context, String url, ImageView view) {
		// A null url is replaced by the pressed-background color resource id, so GlideUtils gets
		// that resource instead of a string.
		GlideUtils.loadImage(context, url != null ? url
				: R.color.c_bg_white_pressed, view, R.color.c_bg_white_pressed,
				0);
	}
	public static void loadImage(Fragment f, String url, ImageView view) {
		GlideUtils.loadImage(f.getContext(), url != null ? url
				: R.color.c_bg_white_pressed, view, R.color.c_bg_white_pressed,
				0);
	}
	public static void loadTransformed(Context context, String url, ImageView view) {
		// Same null handling as loadImage, but also crops the image to a circle.
		GlideUtils.loadImage(context, url != null ? url
				: R.color.c_bg_white_pressed, view, R.color.c_bg_white_pressed,
				R.color.c_bg_white_pressed,new CircleCrop());
	}
	public static void loadImageWithPlaceholder(Context context, String url, ImageView view,int placeholder) {
		// A null url falls back to the caller's placeholder resource, which is also passed
		// alongside the circle crop.
		GlideUtils.loadImage(context, url != null ? url
				: placeholder, view, R.color.c_bg_white_pressed, placeholder,new CircleCrop());
	}
}

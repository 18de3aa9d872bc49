// Stand-in for the in-house image helper com.english.storm.glide.GlideUtils, over the real Glide 4.9:
// loads a model (URL, path or resource id) into a view, with placeholder/error drawables (0 = none) and an
// optional bitmap transformation.
package com.english.storm.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    public static void loadImage(Context context, Object model, ImageView view, int placeholder, int error) {
        loadImage(context, model, view, placeholder, error, null);
    }

    public static void loadImage(Context context, Object model, ImageView view, int placeholder, int error,
                                 Transformation<Bitmap> transformation) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) options = options.placeholder(placeholder);
        if (error != 0) options = options.error(error);
        if (transformation != null) options = options.transform(transformation);
        Glide.with(context).load(model).apply(options).into(view);
    }
}

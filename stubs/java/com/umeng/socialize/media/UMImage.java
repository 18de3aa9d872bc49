// Stand-in for Umeng share (com.umeng.socialize): a shared image, from a resource id, a URL or a Bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle;
    final Object source;

    public UMImage(Context context, int resId) { source = resId; }

    public UMImage(Context context, String url) { source = url; }

    public UMImage(Context context, Bitmap bitmap) { source = bitmap; }
}

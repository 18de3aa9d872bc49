/*
 * Loads bitmaps into ImageView objects, preferring the thumbnail path and falling back to a
 * downsampled, orientation-corrected decode of the full image. Results are kept in a map of soft
 * references keyed by the chosen path, so hits are delivered at once while memory pressure can
 * clear entries. Misses are decoded on a new thread and the callback is posted through a Handler
 * bound to the thread that created the loader. The callback always gets imagePath as its first
 * extra argument so callers can match it against the view.
 */
package net.meltefen.imagepick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import net.meltefen.util.ImageUtil;

public class ImageLoader {

    /**
     * Guarded by synchronizing on the map itself, because decode threads write it while the
     * calling thread reads it.
     */
    private HashMap<String, SoftReference<Bitmap>> bitmapCache;
    /**
     * Bound to the Looper of the thread constructing the loader, so that thread needs a Looper;
     * callbacks from decode threads are posted through it.
     */
    private Handler handler = new Handler();

    public final String tag = this.getClass().getSimpleName();

    public ImageLoader() {
        bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
    }

    /**
     * Empty paths and null bitmaps are ignored, so a failed decode caches nothing and the next
     * request retries.
     */
    public void cacheBitmap(String path, Bitmap bitmap) {
        if (!TextUtils.isEmpty(path) && bitmap != null) {
            synchronized (bitmapCache) {
                bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
            }
        }
    }

    /**
     * Uses the thumbnail path when non-empty, else the image path, and that path is also the cache
     * key. With both empty nothing happens and the callback is not called.
     */
    public void loadImage(ImageView imageView, String thumbnailPath, String imagePath, ImageLoadCallback callback) {
        String path;
        boolean useThumbnail = true;
        if (TextUtils.isEmpty(thumbnailPath) && TextUtils.isEmpty(imagePath)) {
            Log.e(tag, "no paths pass in");
            return;
        } else if (!TextUtils.isEmpty(thumbnailPath)) {
            path = thumbnailPath;
            useThumbnail = true;
        } else if (!TextUtils.isEmpty(imagePath)) {
            path = imagePath;
            useThumbnail = false;
        } else {
            return;
        }

        // 如果缓存过就会从缓存中取出图像
        SoftReference<Bitmap> cached;
        synchronized (bitmapCache) {
            cached = bitmapCache.get(path);
        }
        // A soft reference whose bitmap has been cleared counts as a miss and falls through to
        // decoding.
        if (cached != null) {
            Bitmap bitmap = cached.get();
            if (bitmap != null) {
                if (callback != null) {
                    // On a hit the callback runs synchronously on the calling thread, and the
                    // bitmap is then also set directly.
                    callback.onImageLoaded(imageView, bitmap, imagePath);
                }
                imageView.setImageBitmap(bitmap);
                Log.d(tag, "hit cache");
                return;
            }
        }

        // 缓存中没有图像，则从图像文件读取
        imageView.setImageBitmap(null);
        // Copies are needed because path and useThumbnail are reassigned above and the anonymous
        // thread can only capture effectively final locals.
        final boolean finalUseThumbnail = useThumbnail;
        final String finalPath = path;
        new Thread() {
            // A field rather than a local so the posted Runnable can read the value assigned in
            // run.
            Bitmap bitmap;

            @Override
            public void run() {
                try {
                    if (finalUseThumbnail) {
                        // The thumbnail is decoded at full size in RGB_565, two bytes per pixel,
                        // with no sampling.
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        option.inJustDecodeBounds = false;
                        option.inPreferredConfig = Bitmap.Config.RGB_565;
                        option.inDither = true;
                        bitmap = BitmapFactory.decodeFile(thumbnailPath, option);  // 解码图像
                        if (bitmap == null) {
                            // android会返回null图像，而不是exception
                            bitmap = decodeSampledBitmap(imagePath);
                        }
                    } else {
                        bitmap = decodeSampledBitmap(imagePath);
                    }
                } catch (Exception e) {
                    // An exception leaves bitmap null; it is then not cached and the callback
                    // still receives null.
                    e.printStackTrace();
                }
                cacheBitmap(finalPath, bitmap);
                if (callback != null) {
                    // The callback is posted even on failure, so callers must handle a null
                    // bitmap.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            callback.onImageLoaded(imageView, bitmap, imagePath);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Reads the EXIF rotation, decodes bounds only, finds the smallest power-of-two sample that
     * brings both sides to 384 or less, decodes with it, then rotates the result.
     */
    private Bitmap decodeSampledBitmap(String path) throws IOException {
        // 处理图像方向
        int rotation = ImageUtil.readExifDegree(path);

        // 读取图像流
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));

        BitmapFactory.Options optsDecode = new BitmapFactory.Options();
        optsDecode.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, optsDecode);
        // The bounds pass consumes the stream, so it is closed and a fresh stream is opened for
        // the real decode.
        bis.close();

        // 图像大小，并计算SampleSize
        int sampleSize = 0;
        // Each step halves both sides by shifting. A 4000 by 3000 image gives 500 by 375 at step
        // 3, still too wide, and 250 by 187 at step 4, so sampleSize is 4 and inSampleSize becomes
        // 16.
        while ((optsDecode.outWidth >> sampleSize) > 384 || (optsDecode.outHeight >> sampleSize) > 384) {
            sampleSize++;
        }

        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        optsDecode.inSampleSize = (int) Math.pow(2d, sampleSize);
        optsDecode.inJustDecodeBounds = false;

        Bitmap result = null;
        try {
            result = BitmapFactory.decodeStream(bis, null, optsDecode);
            // 处理图像方向
            result = ImageUtil.rotateBitmap(rotation, result);
        } catch (OutOfMemoryError e) {
            // On out-of-memory any partial result is released and null is returned; the error is
            // not rethrown.
            if (result != null) {
                result.recycle();
                result = null;
            }
            System.gc();
        } finally {
            bis.close();
        }
        return result;
    }

    public interface ImageLoadCallback {
        void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
    }
}

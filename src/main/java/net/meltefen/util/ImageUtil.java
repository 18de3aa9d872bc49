/*
 * Bitmap helpers for photos: reading the EXIF rotation, turning a bitmap upright, and compressing
 * an image to a small upright JPEG in the background. compressAsync chains the others: it picks a
 * sample size from the decoded bounds, decodes, rotates by readExifDegree through rotateBitmap,
 * writes the file and reports through the handler.
 */
package net.meltefen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ImageUtil {

    public static int readExifDegree(String path) {
        try {
            // Only the three plain rotations are mapped; normal, unknown and mirrored orientations
            // give 0, as does a file that cannot be read.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // This may return the same object when nothing changes; otherwise the source is recycled
        // below, so callers must use only the returned bitmap.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Compresses srcPath on a worker thread to a JPEG of at most 1280px a side, upright, at
     * getLocalPath(iCache) + srcPath.hashCode() + ".jp", then sends handler message 11 with
     * {"tempPath": that file, "localPath": srcPath}.
     */
    public static void compressAsync(final Context context, final String srcPath, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String out = DeviceUtil.getLocalPath(context, DeviceUtil.LocalPathType.iCache) + srcPath.hashCode() + ".jp";
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // Decodes only the size, not the pixels.
                BitmapFactory.decodeFile(srcPath, bounds);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 1;
                // Doubles the sample size until both sides fit, with integer division: 4000x3000
                // goes 1, then 2 (2000x1500), then 4 (1000x750), so the decode comes out at about
                // 1000x750.
                while (bounds.outWidth / opts.inSampleSize > 1280 || bounds.outHeight / opts.inSampleSize > 1280) {
                    opts.inSampleSize *= 2;
                }
                // Rotated after sampling, so a 90° photo's sides swap.
                Bitmap bitmap = rotateBitmap(readExifDegree(srcPath), BitmapFactory.decodeFile(srcPath, opts));
                if (bitmap != null) {
                    // try-with-resources closes the stream before the bitmap is recycled.
                    try (FileOutputStream fos = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    } catch (IOException e) {
                        Log.e("ImageUtil", "compress failed: " + srcPath, e);
                    }
                    bitmap.recycle();
                }
                Map<String, String> result = new HashMap<>();
                result.put("tempPath", out);
                result.put("localPath", srcPath);
                // Sent whether or not a bitmap was decoded and written; the handler's own thread
                // receives it.
                handler.obtainMessage(11, result).sendToTarget();
            }
        }).start();
    }
}

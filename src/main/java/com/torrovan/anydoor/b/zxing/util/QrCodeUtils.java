/*
 * Three steps on bitmaps that can be chained: createQrCode builds the code and lays the logo in
 * its centre, mergeBitmap scales it onto a copy of a background, and saveToGallery writes the
 * result as a JPEG. A null from createQrCode passes through mergeBitmap as null, so only
 * saveToGallery needs a real bitmap.
 */
package com.torrovan.anydoor.b.zxing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码：生成（中间放头像）、贴到分享底图上、保存到相册。
 */
public class QrCodeUtils {

    /**
     * 边长 240dp 的二维码，容错级别 H，logo 占中间五分之一；生成失败时返回 null。
     */
    public static Bitmap createQrCode(Context context, String content, Bitmap logo) {
        // At density 3 this is 720 px, so the logo below is 144 px, placed from 288 to 432.
        int size = (int) (240 * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // BitMatrix is read as (column, row), while pixels are stored row by row.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap qr = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        qr.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            int l = size / 5, o = (size - l) / 2;
            // The null source rect scales the whole logo into the square; level H is what lets the
            // code still read with its centre covered.
            new Canvas(qr).drawBitmap(logo, null, new Rect(o, o, o + l, o + l), null);
        }
        return qr;
    }

    /**
     * 把二维码画在底图中间，边长取底图较短边的五分之三；没有二维码时返回 null。
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap qr) {
        if (qr == null) {
            return null;
        }
        // A mutable copy, since Canvas cannot draw on an immutable bitmap, and the caller's
        // background stays unchanged.
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight(), s = Math.min(w, h) * 3 / 5;
        // For 1080 by 1920, s = 648 and the code fills (216, 636) to (864, 1284).
        new Canvas(out).drawBitmap(qr, null, new Rect((w - s) / 2, (h - s) / 2, (w + s) / 2, (h + s) / 2), null);
        return out;
    }

    /**
     * 存为 Pictures/anydoor/qrcode_时间.jpg 并通知媒体库扫描。
     */
    public static void saveToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "anydoor");
        dir.mkdirs();
        File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream before the scan, so the scanner sees a complete
        // file; on failure nothing is scanned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}

package com.torrovan.anydoor.b.zxing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码: a QR code with a logo in its middle, laid onto a share background, saved to the gallery.
 */
public class QrCodeUtils {
    private static final int SIZE = 500;

    /** Null when the content can't be encoded. The logo (may be null) covers the middle fifth. */
    public static Bitmap createQrCode(Context context, String content, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++)
            for (int x = 0; x < SIZE; x++)
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        Bitmap qr = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            int l = SIZE / 5, at = (SIZE - l) / 2;
            new Canvas(qr).drawBitmap(logo, null, new Rect(at, at, at + l, at + l), null);
        }
        return qr;
    }

    /** The QR code centred on the background, half the background's width. */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap qr) {
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight(), s = w / 2;
        new Canvas(out).drawBitmap(qr, null, new Rect((w - s) / 2, (h - s) / 2, (w + s) / 2, (h + s) / 2), null);
        return out;
    }

    public static void saveToGallery(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "qrcode_" + System.currentTimeMillis(), "");
    }
}

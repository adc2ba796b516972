/*
 * Builds bitmaps, here a black and white QR code from text.
 */
package com.quavizo.xiaomashouyou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 生成二维码，margin 为 true 时保留白边
     */
    public static Bitmap createQRImage(Context context, String content, int width, int height, boolean margin) {
        // Null or empty content returns null before anything is encoded.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Margin 1 keeps a one-module quiet zone around the code; margin 0 removes it.
        hints.put(EncodeHintType.MARGIN, margin ? 1 : 0);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The matrix size can differ from the requested width and height, so the loops and the
            // bitmap use the matrix size.
            width = matrix.getWidth();
            height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row; with width 3, the point x=1, y=2 goes to index
                    // 7. Set modules become opaque black and the others become opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}

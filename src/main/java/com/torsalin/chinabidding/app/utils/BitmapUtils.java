/*
 * Converts images between forms: base64 text to a bitmap, a view to a bitmap, a bitmap to another
 * size, and a bitmap to a PNG file in the cache. The scale step recycles its input, so a view
 * capture followed by scaling leaves only the scaled copy.
 */
package com.torsalin.chinabidding.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * Base64图片（可带"data:image/png;base64,"前缀）转Bitmap，无法解码时返回null
     */
    public static Bitmap decodeImg(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        String data = base64;
        int comma = data.indexOf(',');
        // The prefix is cut only when the text starts with data: and contains a comma, so plain
        // base64 passes through unchanged.
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Also returns null when the bytes decode but form no image; invalid base64 throws and
            // is caught below.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 把View绘制成Bitmap（透明背景）。A view that has not been laid out yet is measured at its
     * natural size first, so a hidden panel can be captured as well.
     */
    public static Bitmap createViewBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
                // An unspecified spec lets the view report its own natural size.
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(spec, spec);
            }
            // At least 1, because createBitmap rejects a zero width or height.
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws from the view's own origin even if it is scrolled.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap createScaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        if (src == null) {
            return null;
        }
        // A matching size returns the input itself, which is then not recycled.
        if (src.getWidth() == dstWidth && src.getHeight() == dstHeight) {
            return src;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
        // After this the caller must not use src, because it has been recycled.
        if (scaled != src) {
            // The source is only an intermediate copy of the view, so it is freed at once.
            src.recycle();
        }
        return scaled;
    }

    /**
     * 把签名/印章图片以png保存到缓存目录，同名文件会被覆盖
     */
    public static File saveSignImageBox(Activity activity, Bitmap bitmap, String fileName) {
        File dir = new File(activity.getCacheDir(), "seal");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failure is only printed, and the same File is returned either way.
            e.printStackTrace();
        }
        return file;
    }
}

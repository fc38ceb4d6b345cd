/*
 * Bitmap helpers that decode images, report their memory size, rescale them and encode them as
 * PNG. toScaledPngBytes chains decodeScaled and toPngBytes, converting PDF point sizes to pixels
 * at 96 per inch. Along the way it recycles every intermediate bitmap it created.
 */
package com.lorvatix.mobile.pdfreader.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ImageUtil {

    /**
     * Both API checks in CommonUtil always return true, so the allocation byte count is what is
     * returned; the other branches are never reached.
     */
    public static int getBitmapByteCount(Bitmap bitmap) {
        if (CommonUtil.isAllocationApiAvailable()) {
            return bitmap.getAllocationByteCount();
        } else if (CommonUtil.isByteCountApiAvailable()){
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    public static Bitmap decodeStream(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }

    public static Bitmap decodeBytes(byte[] imageBytes) {
        // Returns null when BitmapFactory cannot decode the bytes.
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    //width和height 是pdf规范中1in为72磅（即1/72英寸）
    public static byte[] toScaledPngBytes(byte[] png, int width, int height) {
        if (png == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Converts points to pixels with the factor 96/72 = 4/3. For example, 72 pt becomes 96
            // px, and 100 pt gives 133.33 before FloatUtils.round.
            bitmap = decodeScaled(png, FloatUtils.round( width * 1.0F * 96 / 72), FloatUtils.round(height * 1.0F * 96 / 72));
            return toPngBytes(bitmap);
        } catch (Exception e) {
            // Any failure in decoding, scaling or compressing surfaces as this
            // IllegalArgumentException, and the original exception is not attached.
            throw new IllegalArgumentException("SealImage cannot convert to bitmap, please check whether is is a valid image file");
        } finally {
            if (bitmap != null) {
                // The PNG bytes already exist at this point, so recycling the scaled bitmap does
                // not affect the returned array.
                bitmap.recycle();
            }
        }
    }

    public static Bitmap decodeScaled(byte[] png, int targetWidth, int targetHeight) {
        Bitmap original = decodeBytes(png);
        Bitmap bitmap = Bitmap.createScaledBitmap(
                original,
                targetWidth,
                targetHeight,
                false);
        // createScaledBitmap can hand back the same object when no scaling is needed; the identity
        // check keeps the returned bitmap from being recycled.
        if (bitmap != original) {
            original.recycle();
        }
        return bitmap;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }
}

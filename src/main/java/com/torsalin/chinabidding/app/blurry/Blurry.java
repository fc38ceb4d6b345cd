/*
 * Blurs a snapshot of a view into an ImageView. with() starts a Composer that holds the radius,
 * and capture() fixes the view and radius into an ImageComposer. into() then draws the view into a
 * bitmap a quarter of its size, blurs that bitmap in place and sets it on the target. Calls must
 * go in that order, since each step returns the next builder.
 */
package com.torsalin.chinabidding.app.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * 毛玻璃效果：截取View的画面，模糊后显示到ImageView上。
 * <pre>Blurry.with(context).radius(25).capture(view).into(imageView);</pre>
 */
public class Blurry {

    /**
     * The capture is shrunk by this factor before blurring, which is both faster and blurs more.
     */
    private static final int SAMPLING = 4;

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        private int radius = 25;

        private Composer(Context context) {
            this.context = context;
        }

        /**
         * 模糊半径（缩小后的像素）
         */
        public Composer radius(int radius) {
            // Radii below 1 become 1, so radius(0) or a negative value still blurs slightly.
            this.radius = Math.max(1, radius);
            return this;
        }

        /**
         * 截取View当前的画面
         */
        public ImageComposer capture(View view) {
            return new ImageComposer(context, view, radius);
        }
    }

    public static class ImageComposer {
        private final Context context;
        private final View capture;
        private final int radius;

        private ImageComposer(Context context, View capture, int radius) {
            this.context = context;
            this.capture = capture;
            this.radius = radius;
        }

        /**
         * 把模糊后的画面设置到target；被截取的View尚无尺寸时不做任何事
         */
        public void into(ImageView target) {
            int width = capture.getWidth();
            int height = capture.getHeight();
            // A view before layout has zero size, and Bitmap.createBitmap rejects a zero width or
            // height.
            if (context == null || width <= 0 || height <= 0) {
                return;
            }
            // Example: a 1080x1920 view gives a 270x480 bitmap, and a view 3 pixels wide gives 3/4
            // = 0, which is raised to 1.
            int w = Math.max(1, width / SAMPLING);
            int h = Math.max(1, height / SAMPLING);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas maps the full-size drawing onto the small bitmap, and the
            // translate undoes the view's scroll so its visible origin lands at 0,0.
            canvas.scale(1f / SAMPLING, 1f / SAMPLING);
            canvas.translate(-capture.getScrollX(), -capture.getScrollY());
            capture.draw(canvas);
            blur(bitmap, radius);
            target.setImageBitmap(bitmap);
        }
    }

    /**
     * Three box-blur passes in each direction, which together come close to a Gaussian blur.
     */
    private static void blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass uses a third of the radius: radius 25 gives r = 8 and a 17-pixel window.
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            // The horizontal pass writes from pixels into buffer and the vertical pass writes it
            // back, so after every pair the result is in pixels, which setPixels reads.
            boxBlur(pixels, buffer, w, h, r, true);
            boxBlur(buffer, pixels, w, h, r, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * One running-sum box blur along rows (horizontal) or columns; edges repeat the border pixel.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[index(line, clamp(i, length), w, horizontal)];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            // The sum starts as the window centred on 0. After each output the pixel at i - r
            // leaves and the one at i + r + 1 enters, which moves the window to i + 1.
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                int out = src[index(line, clamp(i - r, length), w, horizontal)];
                int in = src[index(line, clamp(i + r + 1, length), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    /**
     * w is always the bitmap width because both passes address the same row-major array; a
     * vertical line steps by w.
     */
    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}

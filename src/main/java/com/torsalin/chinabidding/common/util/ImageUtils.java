/*
 * Loads images into ImageViews through Glide and rotates photos according to their EXIF
 * orientation. Every loader that targets a view returns early on a null context. The url loaders
 * that take a defaultBg show it while loading and also when the url is null or empty. rotateImage
 * decodes the file, rotates it, writes the result into the app cache and emits the new path
 * through a Flowable.
 */
package com.torsalin.chinabidding.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {
    /**
     * A null or empty url does nothing, so the view keeps whatever it showed before.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public static void loadImage(Context context, Bitmap bit, int defaultBg, ImageView imageView) {
        if (context == null) {
            return;
        }
        // A null bitmap bypasses Glide and shows defaultBg directly; otherwise defaultBg is only
        // the placeholder.
        if (bit != null) {
            Glide.with(context).load(bit).apply(new RequestOptions().placeholder(defaultBg)).into(imageView);
        } else {
            imageView.setImageResource(defaultBg);
        }
    }

    public static void loadImage(Context context, String url, int defaultBg, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // 动态图 如果需要指定帧的话，需要添加 .asBitmap()
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(defaultBg))
                    .listener(new RequestListener<Drawable>() {

                        // Both callbacks return false, meaning the event is not consumed, so Glide
                        // still sets the image or error on the view itself; this listener changes
                        // nothing.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            imageView.setImageResource(defaultBg);
        }
    }

    /**
     * override makes Glide decode at width by height pixels instead of the view size, and
     * defaultBg doubles as the error image, so a failed download also ends on it.
     */
    public static void loadImage(Context context, String url, int defaultBg, ImageView imageView, int width, int height) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // 动态图 如果需要指定帧的话，需要添加 .asBitmap()
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(defaultBg).override(width, height).error(defaultBg))
                    .into(imageView);
        } else {
            imageView.setImageResource(defaultBg);
        }
    }

    /**
     * The resource id goes to Glide unchecked; defaultBg shows only until it is decoded.
     */
    public static void loadImage(Context context, int resourceId, int defaultBg, ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(resourceId)
                .apply(new RequestOptions().placeholder(defaultBg))
                .into(imageView);
    }

    public static void loadImage(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(resourceId)
                .into(imageView);
    }

    // 圆角
    public static void loadRoundedCornersImage(Context context, String url, int defaultBg, ImageView image) {
        if (context == null) {
            return;
        }
        // RoundedCorners(10) rounds every corner by a fixed 10 pixels; an empty url shows
        // defaultBg unrounded.
        if (!TextUtils.isEmpty(url)) {
            // 动态图 如果需要指定帧的话，需要添加 .asBitmap()
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(defaultBg).transform(new RoundedCorners(10)))
                    .into(image);
        } else {
            image.setImageResource(defaultBg);
        }
    }

    /**
     * radius is in pixels of the overridden bitmap, so with 200 by 200 and radius 100 the corners
     * meet into a circle.
     */
    public static void loadRoundedCornersImage(Context context, String url, int defaultBg, ImageView image, int width, int height, int radius) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // 动态图 如果需要指定帧的话，需要添加 .asBitmap()
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(defaultBg).override(width, height).error(defaultBg).transform(new RoundedCorners(radius)))
                    .into(image);
        } else {
            image.setImageResource(defaultBg);
        }
    }

    /**
     * Uses the same size override and error fallback as the radius overload, but the options carry
     * no RoundedCorners transform.
     */
    public static void loadRoundedCornersImage(Context context, String url, int defaultBg, ImageView image, int width, int height) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // 动态图 如果需要指定帧的话，需要添加 .asBitmap()
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(defaultBg).override(width, height).error(defaultBg))
                    .into(image);
        } else {
            image.setImageResource(defaultBg);
        }
    }

    public static void loadCircleCropImage(Context context, String url, int defaultBg, ImageView image, int width, int height) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // 动态图 如果需要指定帧的话，需要添加 .asBitmap()
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(defaultBg).transform(new CircleCrop()).override(width, height).error(defaultBg))
                    .into(image);
        } else {
            // The empty-url fallback also goes through Glide with CircleCrop, so defaultBg appears
            // as a circle rather than being set raw as in the other loaders.
            Glide.with(context)
                    .load(defaultBg)
                    .apply(new RequestOptions().placeholder(defaultBg).transform(new CircleCrop()).override(width, height).error(defaultBg))
                    .into(image);
        }
    }

    /**
     * preload fetches and caches the url with no target view, so a later load of it can come from
     * Glide's cache; there is no context or empty-url check here.
     */
    public static void loadImage(Context context, String url) {
        Glide.with(context)
                .load(url)
                .preload();
    }

    /**
     * Nothing runs until subscription; then the work runs inside the FlowableOnSubscribe, and
     * RxUtils.rxSchedulerHelper() is composed onto the result. Success emits the new file path.
     */
    public static Flowable<String> rotateImage(final Context context, final String path) {
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Throwable {
                try {
                    ExifInterface exifInterface = new ExifInterface(path);
                    int degrees = 0;
                    // A missing tag reads as 0 and falls to the default branch, leaving degrees at
                    // 0, so the image is still decoded and rewritten unrotated.
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degrees = 270;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degrees = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degrees = 90;
                            break;
                        default:
                            break;
                    }
                    // If the file cannot be decoded, decodeFile returns null and bm.getWidth()
                    // throws, which the catch sends to onError.
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    // createBitmap maps the bounds through the matrix, so a 4000 by 3000 photo
                    // tagged ROTATE_90 comes out 3000 by 4000; filter true smooths the resampling.
                    Matrix matrix = new Matrix();
                    // 指定旋转角度
                    matrix.setRotate(degrees);
                    // 生成新的bitmap对象
                    Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                    // The image folder under the cache dir is created on first use, and each
                    // output file is named by the current time in milliseconds.
                    File dir = new File(context.getCacheDir() + "/image/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    // The stream is flushed and closed before the path is emitted, so subscribers
                    // receive a finished file.
                    emitter.onNext(file.getPath());
                } catch (Exception e) {
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).compose(RxUtils.rxSchedulerHelper());
    }
}

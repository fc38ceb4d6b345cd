/*
 * Provides the app's storage directories, writes bitmaps to the app cache or the system album, and
 * reads or writes JSON through RxJava Observables. Every directory getter except getUniWgtFileDir
 * goes through getSDPath and getDir, which resolve the external files area or internal storage and
 * create the folder on access. getSaveImageFIleObservable emits an album-relative path on Android
 * 10+ and an absolute one below, and notifyAlbumPhotoChanged scans only absolute paths. The
 * Observables do nothing until subscribed, run their work on the io scheduler, and turn exceptions
 * thrown inside create into onError.
 */
package com.torsalin.chinabidding.common.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.torsalin.chinabidding.common.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 文件及目录工具。Directories live in the app's external files area (no storage permission
 * needed) and fall back to internal storage when no external storage is mounted; each getter
 * creates its directory.
 */
public class FileUtil {

    /**
     * 相册中保存图片的目录名
     */
    private static final String ALBUM_DIR = "zzhl";

    /**
     * 应用的存储根目录
     */
    public static String getSDPath(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal files.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    private static String getDir(Context context, String name) {
        // The folder is checked and created on every call, so callers can write into the returned
        // path without their own mkdirs.
        File dir = new File(getSDPath(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 外部服务（签章、下载）文件目录
     */
    public static String getExtServiceFileDir(Context context) {
        return getDir(context, "extService");
    }

    /**
     * 日志目录
     */
    public static String getLogFileDir(Context context) {
        return getDir(context, "log");
    }

    /**
     * 分享、预览文件的下载目录
     */
    public static String getShareFileDir(Context context) {
        return getDir(context, "share");
    }

    /**
     * 拍照、裁剪图片的保存目录
     */
    public static String getSavePhotoPath(Context context) {
        // Environment.DIRECTORY_PICTURES is only the folder name "Pictures", placed here under the
        // app's own root rather than in the shared pictures folder.
        return getDir(context, Environment.DIRECTORY_PICTURES);
    }

    /**
     * 小程序wgt包下载目录（内部存储）
     */
    public static String getUniWgtFileDir(Context context) {
        File dir = new File(context.getFilesDir(), "uniWgt");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 保存印章图片（png，保留透明背景），返回文件路径
     */
    public static String saveSealImageBoxPng(Activity activity, Bitmap bitmap) {
        return savePng(activity, bitmap, "sealImageBox");
    }

    /**
     * 保存签名图片（png），返回文件路径
     */
    public static String saveSignImageBoxPng(Activity activity, Bitmap bitmap) {
        return savePng(activity, bitmap, "signImageBox");
    }

    private static String savePng(Context context, Bitmap bitmap, String prefix) {
        // Seal and signature images go in cache/seal, which the system may clear when space runs
        // low.
        File dir = new File(context.getCacheDir(), "seal");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A time-stamped name, so a new seal never overwrites a file still being uploaded.
        File file = new File(dir, prefix + "_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect and transparency is kept.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * 把图片保存到系统相册，发出保存后的路径。Runs on the io pool and delivers on the main thread.
     */
    public static Observable<String> getSaveImageFIleObservable(Bitmap bitmap) {
        return Observable.<String>create(emitter -> {
            // The application context comes from BaseApplication, so the caller passes no context.
            Context context = BaseApplication.getContext();
            // IMG_ followed by the current milliseconds keeps names distinct across saves.
            String name = "IMG_" + System.currentTimeMillis() + ".jpg";
            String path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+: the album is written through MediaStore; the path shown is the
                // album-relative one.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + ALBUM_DIR);
                // insert creates the album entry and returns its content Uri, or null, which
                // becomes an IOException and so reaches onError.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    throw new IOException("无法写入相册");
                }
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // openOutputStream can return null and compress returns false when encoding
                    // fails; either becomes an error.
                    if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        throw new IOException("图片保存失败");
                    }
                }
                // No file path exists here, so the emitted path has the form
                // Pictures/ALBUM_DIR/name.
                path = Environment.DIRECTORY_PICTURES + File.separator + ALBUM_DIR + File.separator + name;
            } else {
                // Below Android 10 the file goes straight into the shared Pictures folder, which
                // on those versions needs the storage write permission.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_DIR);
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("无法创建目录");
                }
                File file = new File(dir, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        throw new IOException("图片保存失败");
                    }
                }
                path = file.getAbsolutePath();
            }
            // Exactly one path is emitted, followed by completion.
            emitter.onNext(path);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 通知相册刷新，新保存的图片才会出现在相册中
     */
    public static void notifyAlbumPhotoChanged(Context context, String filePath) {
        if (context == null || filePath == null) {
            return;
        }
        // Files written through MediaStore (album-relative paths) are indexed already.
        if (new File(filePath).isAbsolute()) {
            // Absolute paths come from the pre-Android 10 branch; the scan adds them to the media
            // index so the album shows them.
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, null, null);
        }
    }

    /**
     * 读取json文件并按type解析，文件不存在时以错误结束。Runs on the io pool and delivers on the
     * main thread.
     */
    public static <T> Observable<T> getReadJsonFileObservable(String filePath, Type type) {
        return Observable.<T>create(emitter -> {
            File file = new File(filePath);
            // A missing file throws inside create, so subscribers get onError rather than an empty
            // stream.
            if (!file.exists()) {
                throw new IOException("文件不存在：" + filePath);
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                // Gson returns null for an empty file; that case becomes an error, because RxJava
                // does not allow null items in onNext.
                T data = new Gson().fromJson(reader, type);
                if (data == null) {
                    throw new IOException("文件内容为空：" + filePath);
                }
                emitter.onNext(data);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 把数据以json写入文件（覆盖），完成时只发出onComplete
     */
    public static Observable<Void> getSaveJsonFileObservable(Object data, String filePath) {
        // Observable<Void> cannot emit an item, since RxJava forbids null, so only onComplete or
        // onError signal the result.
        return Observable.<Void>create(emitter -> {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // FileOutputStream truncates an existing file, so the JSON fully replaces the old
            // content.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                new Gson().toJson(data, writer);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 读取文件全部内容
     */
    public static byte[] File2byte(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length() once; the loop keeps reading because a single
            // read may return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) != -1) {
                offset += read;
            }
            return data;
        }
    }

    /**
     * 图片字节（如相机数据）转Bitmap，无法解码时返回null
     */
    public static Bitmap byteToBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        // decodeByteArray returns null for data it cannot decode.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 文件大小，如"512B"、"1.25KB"、"3.40MB"
     */
    public static String formatFileSize(File file) {
        // A null file counts as size 0 and prints "0B".
        long size = file == null ? 0 : file.length();
        DecimalFormat df = new DecimalFormat("0.00");
        // Units step by 1024: 1536 bytes gives 1.50KB and 5242880 gives 5.00MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 文件最后修改时间，格式yyyy-MM-dd HH:mm
     */
    public static String getFileLastModifiedDate(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        // lastModified is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified()));
    }
}

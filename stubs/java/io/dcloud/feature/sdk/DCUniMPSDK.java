// Stand-in for the DCloud uni-app SDK's DCUniMPSDK (closed vendor SDK). A mini program's wgt package is
// released (unzipped) to its run path under the app's files and its version read from manifest.json, as the
// SDK does. The engine that runs mini programs is not here: openUniMP gives a released one's handle, which nothing
// runs, and the SDK keeps the callbacks the app sets, for a mini program's events and its capsule's close button.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.Interface.IDCUniMPOnCapsuleCloseButtontCallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

public class DCUniMPSDK {
    private static final DCUniMPSDK instance = new DCUniMPSDK();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private DCSDKInitConfig config;
    private IOnUniMPEventCallBack eventCallBack;
    private IDCUniMPOnCapsuleCloseButtontCallBack capsuleCloseCallBack;
    /** The mini program opened last. */
    private UniMP opened;

    public static DCUniMPSDK getInstance() {
        return instance;
    }

    public void initialize(Context context, DCSDKInitConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    private File runPath(String appId) {
        return context == null ? null : new File(context.getFilesDir(), "unimp/" + appId + "/www");
    }

    public boolean isExistsApp(String appId) {
        File dir = runPath(appId);
        return dir != null && new File(dir, "manifest.json").isFile();
    }

    /** The version of the released mini program ("name" and "code" of manifest.json), or null. */
    public JSONObject getAppVersionInfo(String appId) {
        if (!isExistsApp(appId)) return null;
        try (InputStream in = new FileInputStream(new File(runPath(appId), "manifest.json"))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).optJSONObject("version");
        } catch (Exception e) {
            return null;
        }
    }

    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) throws Exception {
        if (!isExistsApp(appId)) throw new IllegalStateException("mini program " + appId + " is not released");
        return opened = new UniMP(appId, configuration);
    }

    /** An opened mini program: its id and what it was opened with, running until closed. */
    static class UniMP implements IUniMP {
        final String appId;
        final UniMPOpenConfiguration configuration;
        boolean running = true;

        UniMP(String appId, UniMPOpenConfiguration configuration) {
            this.appId = appId;
            this.configuration = configuration;
        }

        @Override
        public void closeUniMP() {
            running = false;
        }
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        this.eventCallBack = callBack;
    }

    public void setCapsuleCloseButtonClickCallBack(IDCUniMPOnCapsuleCloseButtontCallBack callBack) {
        this.capsuleCloseCallBack = callBack;
    }

    /** Unzips the wgt to the app's run path; the callback gets 1 on success, -1 on failure, on the main thread. */
    public void releaseWgtToRunPathFromePath(String appId, String wgtPath, ICallBack callBack) {
        new Thread(() -> {
            int code;
            try {
                release(wgtPath, runPath(appId));
                code = 1;
            } catch (Exception e) {
                code = -1;
            }
            final int result = code;
            main.post(() -> {
                if (callBack != null) callBack.onCallBack(result, null);
            });
        }).start();
    }

    private static void release(String wgtPath, File dir) throws IOException {
        if (dir == null) throw new IOException("SDK not initialised");
        deleteTree(dir);
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(wgtPath))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) throw new IOException("bad entry " + entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(zip, out);
                }
            }
        }
        if (!new File(dir, "manifest.json").isFile()) {
            deleteTree(dir);
            throw new IOException("no manifest.json in " + wgtPath);
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    }
}

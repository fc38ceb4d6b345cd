// Stand-in for XUpdate 2.x UpdateManager (JitPack-only): asks the app's http service for the version, parses
// the answer with the app's parser, shows the app's prompter, and downloads and installs the apk through the
// http service. Failures go to XUpdate's OnUpdateFailureListener.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateManager implements IUpdateProxy {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Builder b;
    private UpdateEntity updateEntity;
    private OnFileDownloadListener promptListener;
    private boolean downloading;
    private boolean background;

    private UpdateManager(Builder builder) {
        this.b = builder;
    }

    @Override
    public Context getContext() {
        return b.context;
    }

    public void update() {
        IUpdateHttpService http = XUpdate.get().httpService;
        if (http == null || TextUtils.isEmpty(b.updateUrl)) {
            fail(new UpdateError(UpdateError.CHECK_NET_REQUEST, "no http service or update url"));
            return;
        }
        // Only the wifi-only case checks the network here; XUpdate also fails with its no-network
        // error when there is no connection at all, while this class sends the request anyway.
        if (b.isWifiOnly && !onWifi()) {
            fail(new UpdateError(UpdateError.CHECK_NO_WIFI));
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                parse(result);
            }

            @Override
            public void onError(Throwable throwable) {
                fail(throwable instanceof UpdateError ? (UpdateError) throwable
                        : new UpdateError(UpdateError.CHECK_NET_REQUEST, throwable.getMessage()));
            }
        };
        if (b.isGet) http.asyncGet(b.updateUrl, b.params, callback);
        else http.asyncPost(b.updateUrl, b.params, callback);
    }

    private void parse(String json) {
        try {
            if (b.parser.isAsyncParser()) {
                new Thread(() -> {
                    try {
                        b.parser.parseJson(json, entity -> main.post(() -> found(entity)));
                    } catch (Exception e) {
                        main.post(() -> fail(new UpdateError(UpdateError.CHECK_PARSE, e.getMessage())));
                    }
                }).start();
            } else {
                found(b.parser.parseJson(json));
            }
        } catch (Exception e) {
            fail(new UpdateError(UpdateError.CHECK_PARSE, e.getMessage()));
        }
    }

    private void found(UpdateEntity entity) {
        if (entity == null) {
            fail(new UpdateError(UpdateError.CHECK_PARSE, "empty result"));
        } else if (!entity.isHasUpdate()) {
            fail(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION));
        } else {
            // No ignored-version check happens here; XUpdate reports a version the user chose to
            // ignore as an error instead of prompting for it.
            updateEntity = entity;
            if (XUpdate.get().isAutoMode) startDownload(entity, null);
            else b.prompter.showPrompt(entity, this, new PromptEntity(b.themeColor, b.topResId, b.widthRatio, b.supportBackgroundUpdate));
        }
    }

    @Override
    public void startDownload(UpdateEntity entity, OnFileDownloadListener downloadListener) {
        updateEntity = entity;
        promptListener = downloadListener;
        IUpdateHttpService http = XUpdate.get().httpService;
        String url = entity.getDownloadUrl();
        if (http == null || TextUtils.isEmpty(url)) {
            downloadFailed(new UpdateError(UpdateError.DOWNLOAD_FAILED, "no download url"));
            return;
        }
        File dir = b.context.getExternalCacheDir() != null ? b.context.getExternalCacheDir() : b.context.getCacheDir();
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) name = "update_" + entity.getVersionName() + ".apk";
        downloading = true;
        http.download(url, new File(dir, "xupdate").getPath(), name, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (promptListener != null) promptListener.onStart();
                if (b.downloadListener != null) b.downloadListener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (promptListener != null) promptListener.onProgress(progress, total);
                if (b.downloadListener != null) b.downloadListener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                downloading = false;
                boolean install = promptListener == null || promptListener.onCompleted(file);
                if (b.downloadListener != null) b.downloadListener.onCompleted(file);
                // The file is installed without the md5 check that XUpdate applies to a downloaded
                // apk when the entity carries an md5.
                if (install || background) install(file);
            }

            @Override
            public void onError(Throwable throwable) {
                downloadFailed(throwable);
            }
        });
    }

    @Override
    public void backgroundDownload() {
        background = true;
        promptListener = null;
        if (!downloading && updateEntity != null) startDownload(updateEntity, null);
    }

    @Override
    public void cancelDownload() {
        downloading = false;
        IUpdateHttpService http = XUpdate.get().httpService;
        if (http != null && updateEntity != null) http.cancelDownload(updateEntity.getDownloadUrl());
    }

    private void downloadFailed(Throwable throwable) {
        downloading = false;
        if (promptListener != null) promptListener.onError(throwable);
        if (b.downloadListener != null) b.downloadListener.onError(throwable);
        fail(throwable instanceof UpdateError ? (UpdateError) throwable
                : new UpdateError(UpdateError.DOWNLOAD_FAILED, throwable.getMessage()));
    }

    private void install(File apk) {
        try {
            Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(b.context, fileProviderAuthority(), apk) : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            b.context.startActivity(intent);
        } catch (Exception e) {
            fail(new UpdateError(UpdateError.INSTALL_FAILED, e.getMessage()));
        }
    }

    /** The authority of the app's androidx FileProvider, as its manifest declares it. */
    private String fileProviderAuthority() throws PackageManager.NameNotFoundException {
        ProviderInfo[] providers = b.context.getPackageManager()
                .getPackageInfo(b.context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo provider : providers) {
                if (FileProvider.class.getName().equals(provider.name)) return provider.authority;
            }
        }
        throw new IllegalStateException("no FileProvider in the manifest");
    }

    @SuppressWarnings("deprecation")
    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) b.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void fail(UpdateError error) {
        XUpdate.get().onUpdateError(error);
    }

    public static class Builder {
        private final Context context;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private String updateUrl;
        private boolean isGet = true;
        private boolean isWifiOnly;
        private IUpdateParser parser;
        private IUpdatePrompter prompter;
        private int themeColor;
        private int topResId;
        private float widthRatio;
        private boolean supportBackgroundUpdate;
        private OnFileDownloadListener downloadListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder isGet(boolean isGet) {
            this.isGet = isGet;
            return this;
        }

        public Builder isWifiOnly(boolean isWifiOnly) {
            this.isWifiOnly = isWifiOnly;
            return this;
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public Builder promptThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder promptTopResId(int topResId) {
            this.topResId = topResId;
            return this;
        }

        public Builder promptWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            this.supportBackgroundUpdate = supportBackgroundUpdate;
            return this;
        }

        public Builder setOnFileDownloadListener(OnFileDownloadListener listener) {
            this.downloadListener = listener;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}

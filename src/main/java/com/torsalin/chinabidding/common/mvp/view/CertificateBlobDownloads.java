/*
 * Receives blob: downloads from a WebView page through a JavaScript bridge, stages the bytes in a
 * cache file, and then lets the user pick a destination with the system create-document picker.
 * attach registers one Bridge per WebView under a random name, install injects a raw script
 * resource carrying that bridge's names and token, and handleDownload asks the injected script to
 * read the blob, which then calls back begin, append and finish. The transfer state (active,
 * activeOwner, pendingSave, publishing) is guarded by lock, so only one file is being received,
 * awaiting the picker, or being written at a time. finish posts the picker to the main thread,
 * onActivityResult copies the file on a single writer thread, and close tears everything down.
 */
package com.torsalin.chinabidding.common.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

final class CertificateBlobDownloads {

    /**
     * Idle window, not a total limit: each accepted begin or append re-arms the bridge's timeout,
     * so a transfer aborts only after 60 seconds without a new chunk.
     */
    private static final long TRANSFER_TIMEOUT_MS = 60_000L;
    /**
     * The host activity must forward its results to onActivityResult, which ignores every other
     * request code.
     */
    static final int SAVE_REQUEST = 10005;

    private final Activity activity;
    private final String entryUrl;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /**
     * Keyed by WebView instance; the map itself has no locking, unlike the transfer fields below.
     */
    private final Map<WebView, Bridge> bridges = new IdentityHashMap<>();
    private final Object lock = new Object();

    /**
     * Raw script text, read on the first install and then reused with each bridge's own
     * placeholder values.
     */
    private String script;
    /**
     * active is the file being received and activeOwner the bridge that began it; pendingSave is a
     * finished file waiting for the picker, and publishing is true while the writer copies it.
     * begin refuses while any of the three is set.
     */
    private CertificateBlobTransfer active;
    private Bridge activeOwner;
    private CertificateBlobTransfer pendingSave;
    private boolean publishing;
    /**
     * Volatile because the writer thread and notifyUser read it without taking lock.
     */
    private volatile boolean closed;

    CertificateBlobDownloads(Activity activity, String entryUrl) {
        this.activity = activity;
        this.entryUrl = entryUrl;
    }

    void attach(WebView webView) {
        // Only an https entry page gets a bridge.
        if (!CertificateBlobPolicy.sameHttpsOrigin(entryUrl, entryUrl)) return;
        Bridge bridge = new Bridge();
        bridges.put(webView, bridge);
        // The page can only learn this random name through the injected script's __BRIDGE_NAME__
        // placeholder.
        webView.addJavascriptInterface(bridge, bridge.name);
    }

    /**
     * A new navigation clears installed and aborts this bridge's in-flight receive, so chunks from
     * the old page cannot finish into the new one.
     */
    void onPageStarted(WebView webView, String pageUrl) {
        Bridge bridge = bridges.get(webView);
        if (bridge == null) return;
        synchronized (lock) {
            bridge.pageUrl = pageUrl;
            bridge.installed = false;
            if (activeOwner == bridge) abortLocked();
        }
    }

    /**
     * Returns silently unless the page URL shares the entry page's https origin and the WebView's
     * current URL still matches it, so a late call for a page that has already moved on injects
     * nothing.
     */
    void install(WebView webView, String pageUrl) {
        Bridge bridge = bridges.get(webView);
        if (bridge == null || closed
                || !CertificateBlobPolicy.sameHttpsOrigin(entryUrl, pageUrl)
                || !CertificateBlobPolicy.sameHttpsOrigin(pageUrl, webView.getUrl())) {
            return;
        }
        try {
            if (script == null) {
                try (InputStream input = activity.getResources()
                        .openRawResource(R.raw.certificate_blob_download);
                     ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = input.read(buffer)) != -1) output.write(buffer, 0, count);
                    script = new String(output.toByteArray(), StandardCharsets.UTF_8);
                }
            }
            bridge.pageUrl = pageUrl;
            // Fill the script's placeholders with this bridge's random names and token.
            webView.evaluateJavascript(script
                    .replace("__BRIDGE_NAME__", JSONObject.quote(bridge.name))
                    .replace("__BRIDGE_TOKEN__", JSONObject.quote(bridge.token))
                    .replace("__REQUEST_NAME__", JSONObject.quote(bridge.requestName)), null);
            // Set only after the script is queued; handleDownload refuses blob downloads until
            // then.
            bridge.installed = true;
        } catch (Exception e) {
            notifyUser("认证文件下载组件加载失败，请重新打开页面");
        }
    }

    /**
     * Returns false for non-blob URLs so the caller can handle them otherwise; for any blob URL it
     * returns true, either after a toast or after asking the page's request function to read the
     * blob.
     */
    boolean handleDownload(WebView webView, String url, String name, String mime) {
        if (url == null || !url.startsWith("blob:")) return false;
        Bridge bridge = bridges.get(webView);
        if (bridge == null || closed || !bridge.installed
                || !CertificateBlobPolicy.trustedBlob(entryUrl, webView.getUrl(), url)) {
            notifyUser("下载地址异常，请重新打开认证页面后重试");
            return true;
        }
        // The request function is looked up at run time and called only if the script defined it;
        // quote keeps the url, name and mime each a single string argument.
        webView.evaluateJavascript("(function(){var fn=window["
                + JSONObject.quote(bridge.requestName) + "];if(typeof fn==='function')fn("
                + JSONObject.quote(url) + ","
                + JSONObject.quote(name == null ? "认证文件" : name) + ","
                + JSONObject.quote(mime == null ? "" : mime) + ");})();", null);
        return true;
    }

    /**
     * Clearing pageUrl makes later begin calls fail, since new URI(null) throws and
     * sameHttpsOrigin returns false.
     */
    void detach(WebView webView) {
        Bridge bridge = bridges.remove(webView);
        if (bridge == null) return;
        synchronized (lock) {
            bridge.pageUrl = null;
            if (activeOwner == bridge) abortLocked();
        }
        // Removed after the abort, so a call that slips in between only meets a cleared transfer.
        webView.removeJavascriptInterface(bridge.name);
    }

    /**
     * Takes pendingSave under lock and sets publishing, so no new begin can start until this file
     * is written or dropped.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SAVE_REQUEST) return false;
        CertificateBlobTransfer transfer;
        synchronized (lock) {
            transfer = pendingSave;
            pendingSave = null;
            if (transfer != null) publishing = true;
        }
        Uri destination = data == null ? null : data.getData();
        // A picker result with no staged file to write; the document the picker may have created
        // is deleted and the user is asked to download again.
        if (transfer == null) {
            if (resultCode == Activity.RESULT_OK && destination != null) {
                try {
                    activity.getContentResolver().delete(destination, null, null);
                } catch (Exception ignored) {
                }
                notifyUser("认证页面已重建，请重新下载文件");
            }
            return true;
        }
        // Cancel, a missing URI or a closed downloader drops the staged file and releases
        // publishing.
        if (resultCode != Activity.RESULT_OK || destination == null || closed) {
            transfer.file.delete();
            synchronized (lock) {
                publishing = false;
            }
            return true;
        }
        // The copy runs on the single writer thread, keeping large files off the main thread and
        // serializing copies.
        writer.execute(() -> {
            boolean success = false;
            try {
                try (InputStream input = new FileInputStream(transfer.file);
                     OutputStream output = activity.getContentResolver()
                             .openOutputStream(destination, "w")) {
                    if (output == null) throw new IllegalStateException("No destination stream");
                    byte[] buffer = new byte[16 * 1024];
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        // Checked per 16 KB buffer so close stops a copy midway; the partial
                        // destination is then deleted below.
                        if (closed) throw new IllegalStateException("Page closed");
                        output.write(buffer, 0, count);
                    }
                    output.flush();
                }
                success = true;
            } catch (Exception ignored) {
            }
            // Any failure, including a provider returning a null stream, removes the partly
            // written destination.
            if (!success) {
                try {
                    activity.getContentResolver().delete(destination, null, null);
                } catch (Exception ignored) {
                }
            }
            // The staged cache file is removed whether the copy succeeded or not.
            transfer.file.delete();
            String message;
            synchronized (lock) {
                publishing = false;
                message = success ? "认证文件保存成功" : "认证文件保存失败，请重试";
            }
            notifyUser(message);
        });
        return true;
    }

    /**
     * Sets closed first, then drops queued main-thread work (timeouts, pending picker posts,
     * toasts), detaches every WebView and stops the writer; a running copy notices closed and
     * stops itself.
     */
    void close() {
        synchronized (lock) {
            closed = true;
            abortLocked();
            if (pendingSave != null) pendingSave.file.delete();
            pendingSave = null;
        }
        main.removeCallbacksAndMessages(null);
        // Copied to an array because detach removes entries from the map during the loop.
        WebView[] views = bridges.keySet().toArray(new WebView[0]);
        for (WebView view : views) detach(view);
        writer.shutdown();
    }

    /**
     * Runs on the main thread after finish; drops the file if it is no longer the pending save or
     * the activity is going away.
     */
    private void openSaveDialog(CertificateBlobTransfer transfer) {
        synchronized (lock) {
            if (closed || pendingSave != transfer || activity.isFinishing() || activity.isDestroyed()) {
                if (pendingSave == transfer) pendingSave = null;
                transfer.file.delete();
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(transfer.mime)
                .putExtra(Intent.EXTRA_TITLE, transfer.name)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, SAVE_REQUEST);
        } catch (Exception e) {
            synchronized (lock) {
                if (pendingSave == transfer) pendingSave = null;
            }
            transfer.file.delete();
            notifyUser("无法打开文件保存位置，请稍后重试");
        }
    }

    /**
     * Caller must hold lock. Cancels the owner's timeout, closes and deletes the partial file, and
     * clears both fields; a no-op when nothing is active.
     */
    private void abortLocked() {
        Bridge owner = activeOwner;
        if (owner != null) main.removeCallbacks(owner.timeout);
        if (active != null) active.abort();
        active = null;
        activeOwner = null;
    }

    /**
     * Posted to the main thread so it can be called from the JavaScript bridge or writer threads;
     * the toast is skipped if the page has closed by the time it runs.
     */
    private void notifyUser(String message) {
        main.post(() -> {
            if (!closed && !activity.isFinishing() && !activity.isDestroyed()) {
                ToastUtil.showToast(activity, message);
            }
        });
    }

    /**
     * "ca_" plus the UUID's 32 hex digits, so each value starts with a letter and is usable as a
     * window property name.
     */
    private static String randomName() {
        return "ca_" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Its annotated methods are called by WebView on a background thread, hence every one takes
     * lock and checks the token first.
     */
    public final class Bridge {
        final String name = randomName();
        final String requestName = randomName();
        final String token = randomName();
        volatile String pageUrl;
        boolean installed;

        /**
         * Acts only if this bridge still owns a transfer, so a timeout left over after finish or
         * abort does nothing.
         */
        private final Runnable timeout = () -> {
            synchronized (lock) {
                if (activeOwner == this) {
                    abortLocked();
                    notifyUser("认证文件接收超时，请重试");
                }
            }
        };

        /**
         * Checks in order: closed or wrong token (silent false), reported source against this
         * page's origin, blob origin, id and size limits, then the single-slot rule; the staging
         * file goes under cacheDir/certificate_blob_downloads.
         */
        @JavascriptInterface
        public boolean begin(String bridgeToken, String transferId, String sourceUrl,
                String blobUrl, String rawName, String rawMime, long size) {
            synchronized (lock) {
                if (closed || !this.token.equals(bridgeToken)) return false;
                if (!CertificateBlobPolicy.sameHttpsOrigin(pageUrl, sourceUrl)
                        || !CertificateBlobPolicy.trustedBlob(entryUrl, sourceUrl, blobUrl)
                        || !CertificateBlobPolicy.validTransfer(transferId, size)) {
                    notifyUser("文件来源或大小异常，请重试（最大50MB）");
                    return false;
                }
                if (active != null || pendingSave != null || publishing) {
                    notifyUser("已有文件正在保存，请稍候");
                    return false;
                }
                try {
                    active = new CertificateBlobTransfer(new File(activity.getCacheDir(),
                            "certificate_blob_downloads"), transferId, rawName, rawMime, size);
                    activeOwner = this;
                    refreshTimeout();
                    return true;
                } catch (Exception e) {
                    notifyUser("认证文件接收失败，请重试");
                    return false;
                }
            }
        }

        /**
         * Any bad chunk aborts the whole transfer. With size 100 and 80 bytes received, a 30-byte
         * chunk gives 110 > 100, append throws, and the file is deleted.
         */
        @JavascriptInterface
        public boolean append(String bridgeToken, String transferId, String value) {
            synchronized (lock) {
                if (!matches(bridgeToken, transferId)) return false;
                try {
                    if (!CertificateBlobPolicy.validChunk(value)) {
                        throw new IllegalArgumentException();
                    }
                    active.append(Base64.decode(value, Base64.NO_WRAP));
                    refreshTimeout();
                    return true;
                } catch (Exception e) {
                    abortLocked();
                    notifyUser("认证文件接收失败，请重试");
                    return false;
                }
            }
        }

        /**
         * complete throws unless every declared byte arrived; on success the file moves from
         * active to pendingSave and the picker is posted to the main thread.
         */
        @JavascriptInterface
        public boolean finish(String bridgeToken, String transferId) {
            synchronized (lock) {
                if (!matches(bridgeToken, transferId)) return false;
                try {
                    active.complete();
                    CertificateBlobTransfer completed = active;
                    active = null;
                    activeOwner = null;
                    pendingSave = completed;
                    main.removeCallbacks(timeout);
                    main.post(() -> openSaveDialog(completed));
                    return true;
                } catch (Exception e) {
                    abortLocked();
                    notifyUser("认证文件不完整，请重新下载");
                    return false;
                }
            }
        }

        /**
         * Any call with the right token reports failure, but only aborts when transferId names
         * this bridge's active transfer.
         */
        @JavascriptInterface
        public void fail(String bridgeToken, String transferId) {
            synchronized (lock) {
                if (closed || !this.token.equals(bridgeToken)) return;
                if (matches(bridgeToken, transferId)) abortLocked();
                notifyUser("认证文件下载失败，请重试");
            }
        }

        /**
         * A null transferId fails here because active.id.equals(null) is false.
         */
        private boolean matches(String bridgeToken, String transferId) {
            return !closed
                    && this.token.equals(bridgeToken)
                    && activeOwner == this
                    && active != null
                    && active.id.equals(transferId);
        }

        private void refreshTimeout() {
            main.removeCallbacks(timeout);
            main.postDelayed(timeout, TRANSFER_TIMEOUT_MS);
        }
    }
}

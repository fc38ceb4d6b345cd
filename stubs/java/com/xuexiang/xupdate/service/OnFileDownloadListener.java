// Stand-in for XUpdate 2.x OnFileDownloadListener (JitPack-only).
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    void onProgress(float progress, long total);

    /** @return true to install the downloaded apk */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}

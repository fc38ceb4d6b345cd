// Stand-in for XUpdate 2.x IUpdateProxy (JitPack-only): what a prompt may do with the update it shows.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateProxy {

    Context getContext();

    /** Downloads the apk through the http service; when the listener's onCompleted answers true it is installed. */
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);

    /** Lets a running download go on without the prompt; the apk is installed when it completes. */
    void backgroundDownload();

    void cancelDownload();
}

// Stand-in for XUpdate 2.x XUpdate (JitPack-only): global settings of the update check.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public class XUpdate {
    private static volatile XUpdate instance;
    Application context;
    /** In auto mode a found update is downloaded and installed without a prompt. */
    boolean isAutoMode;
    IUpdateHttpService httpService;
    private OnUpdateFailureListener failureListener;

    public static XUpdate get() {
        if (instance == null) {
            synchronized (XUpdate.class) {
                if (instance == null) instance = new XUpdate();
            }
        }
        return instance;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        this.isAutoMode = isAutoMode;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void init(Application application) {
        this.context = application;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    /**
     * With no listener set, this stub drops the error, whereas the library falls back to its
     * default failure listener when none is set.
     */
    void onUpdateError(UpdateError error) {
        if (failureListener != null) failureListener.onFailure(error);
    }
}

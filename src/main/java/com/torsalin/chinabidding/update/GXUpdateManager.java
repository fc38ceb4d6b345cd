/*
 * Wraps an XUpdate UpdateManager that POSTs to the host's app/selectVersion endpoint, parses the
 * reply with CustomUpdateParser and shows it through a CustomUpdatePrompter. The download listener
 * sets isUpdateDoing when a download starts and clears it on completion or error. Each update call
 * checks that flag together with the prompter's showing state to skip a repeat check. Each call
 * also installs a failure listener on the shared XUpdate instance before starting the check.
 */
package com.torsalin.chinabidding.update;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavania.dokit.config.HostConfig;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class GXUpdateManager {
    //进入确认弹窗的窗口已经点击下载
    private boolean isUpdateDoing;

    private UpdateManager updateManager;
    private CustomUpdatePrompter prompter;
    public GXUpdateManager(Context mContext, boolean isSelfPrompt) {
        this(mContext, isSelfPrompt, false);
    }

    public GXUpdateManager(final Context mContext, boolean isSelfPrompt, boolean isDownload) {
        // An AppCompatActivity lets the prompter use its support fragment manager; any other
        // Context falls back to the constructor without one.
        if (mContext instanceof AppCompatActivity) {
            prompter = new CustomUpdatePrompter(((AppCompatActivity) mContext).getSupportFragmentManager(), isSelfPrompt, isDownload);
        } else {
            prompter = new CustomUpdatePrompter(isSelfPrompt, isDownload);
        }

        // The version check is a POST, is not limited to Wi-Fi, and sends platform, appId from
        // resources, a fixed version string and type as parameters; downloads may continue in the
        // background.
        updateManager = XUpdate.newBuild(mContext)
                .updateUrl(HostConfig.getHost() + "app/selectVersion")
                .isGet(false)
                .isWifiOnly(false)
                .param("platform", "Android")
                .param("appId", mContext.getString(R.string.platformId))
                .param("version", "3.7.8")
                .param("type","00")
                .updateParser(new CustomUpdateParser(isSelfPrompt))
                .updatePrompter(prompter)
                .promptThemeColor(Color.parseColor("#0087FF"))
                .promptTopResId(R.mipmap.icon_rocket)
                .promptWidthRatio(0.8F)
                .supportBackgroundUpdate(true)
                .setOnFileDownloadListener(new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                        isUpdateDoing = true;
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        isUpdateDoing = false;
                        return false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        isUpdateDoing = false;
                    }
                })
                .build();
    }

    public void update(OnUpdateFailureListener listener){
        // 正在下载且弹窗正在显示时不会弹出新的dialog
        if(isUpdateDoing && prompter.isPromptShowing()){
            return;
        }
        // The listener goes onto the XUpdate singleton, not this manager, so it stays in effect
        // for later checks until another call replaces it.
        XUpdate.get().setOnUpdateFailureListener(listener);
        updateManager.update();
    }

    public void update(){
        // 正在下载且弹窗正在显示时不会弹出新的dialog
        if(isUpdateDoing && prompter.isPromptShowing()){
            return;
        }
        XUpdate.get().setOnUpdateFailureListener(new OnUpdateFailureListener(){
            @Override
            public void onFailure(UpdateError updateError) {
                // Only codes 4000 and 4001 produce a toast, each with its own message; any other
                // failure code is ignored here.
                if (updateError.getCode() == 4000) {
                    Toast.makeText(updateManager.getContext(), "下载更新失败,请重试", Toast.LENGTH_LONG).show();
                } else if (updateError.getCode() == 4001) {
                    Toast.makeText(updateManager.getContext(), "安装新版需要授予文件读写权限，请同意", Toast.LENGTH_LONG).show();
                }
            }
        });
        updateManager.update();
    }

    public boolean isDialogShowing(){
        return prompter.isPromptShowing();
    }

}

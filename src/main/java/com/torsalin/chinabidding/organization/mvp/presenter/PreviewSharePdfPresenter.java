/*
 * Downloads a file into the activity's share directory for previewing or for sharing, then tells
 * the view the saved path. Both public methods build an authenticated GET that carries the stored
 * user token in the X-AUTH-TOKEN header. Each hands the download to a DownloadFileCallBack, whose
 * preview flag picks the view callbacks for success and failure. The preview download keeps the
 * library's default cache mode, while the share download forces NO_CACHE.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import android.util.Log;

import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.organization.mvp.contract.PreviewSharePdfContract;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PreviewSharePdfPresenter extends BasePresenter<PreviewSharePdfContract.Model, PreviewSharePdfContract.View> {
    public PreviewSharePdfPresenter(PreviewSharePdfContract.View mRootView) {
        super(mRootView);
    }

    /**
     * 下载文件
     */
    public void downloadPreviewFile(String urls, String fileName) {
        // The directory is resolved from the view's activity, so the view must still have one when
        // this is called.
        String shareFileDir = FileUtil.getShareFileDir(mRootView.getActivity());//自定义存放文件路径
        // The token is read from shared preferences under sp_user_token on each call, so every
        // download uses the value stored at that moment. The request is tagged with this
        // presenter.
        OkHttpUtils.get(urls)
                .headers("X-AUTH-TOKEN", SPUtils.getString(BaseApplication.getContext(), "sp_user_token"))
                .tag(this)
                .execute(new DownloadFileCallBack(shareFileDir, fileName, true));
    }

    /**
     * 下载文件
     */
    public void downloadShareFile(String urls, String fileName) {
        String shareFileDir = FileUtil.getShareFileDir(mRootView.getActivity());//自定义存放文件路径
        // This matches downloadPreviewFile except that NO_CACHE is set and the callback's preview
        // flag is false.
        OkHttpUtils.get(urls)
                .headers("X-AUTH-TOKEN", SPUtils.getString(BaseApplication.getContext(), "sp_user_token"))
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DownloadFileCallBack(shareFileDir, fileName, false));
    }

    /**
     * 自定义FileCallback
     */
    private class DownloadFileCallBack extends FileCallback {
        /**
         * Built from the same directory and name given to FileCallback, so it matches that
         * destination. Example: directory /data/share and name a.pdf give /data/share/a.pdf.
         */
        private String mPath;//文件存放位置
        private boolean mIsPreview;//true-预览;false-分享

        public DownloadFileCallBack(String destFileDir, String destFileName, boolean isPreview) {
            super(destFileDir, destFileName);
            this.mPath = destFileDir + File.separator + destFileName;
            this.mIsPreview = isPreview;
        }

        @Override
        public void onResponse(boolean isFromCache, File file, Request request, Response response) {//请求结束
            if (mIsPreview) {
                // Preview success does not hide the loading indicator here, while share success
                // hides it before reporting. Both report mPath rather than the File argument.
                mRootView.downloadPreviewFileSuccess(mPath);

            } else {
                mRootView.hideLoading();
                mRootView.downloadShareFileSuccess(mPath);
            }
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {//下载进度
            // Only the bytes downloaded so far are logged, at error level under the tag
            // downloadPreviewFile, for both preview and share downloads.
            Log.e("downloadPreviewFile", currentSize + "");
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {//异常提醒
            // The base FileCallback error handling runs before the view is updated. Both modes
            // then hide loading; preview shows an error page and share shows a message.
            super.onError(isFromCache, call, response, e);
            if (mIsPreview) {
                mRootView.hideLoading();
                mRootView.showErrorPage("加载失败");

            } else {
                mRootView.hideLoading();
                mRootView.showMessage("加载失败");
            }
        }
    }
}

/*
 * Collects the files of a log directory into one zip and uploads it, or deletes the directory's
 * files. uploadAllLogFiles checks the directory on the calling thread. getZipFiles then builds the
 * archive on an io thread and emits it to the main thread, where uploadZipFileToAppServer posts it
 * as a multipart request. The view gets VuploadAllLogFiles on success, and a toast plus hintDialog
 * on failure of either step. delAllLogFiles empties a directory on an io thread, and all
 * subscriptions are registered through addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.utils.ZipUtils;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.UploadLogContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.lanreno.wzm_sdk.utils.TimeUtil;

public class UploadLogPresenter extends BasePresenter<UploadLogContract.IView> implements UploadLogContract.IPresenter {
    public UploadLogPresenter(Activity mActivity, UploadLogContract.IView mView) {
        super(mActivity, mView);
    }

    @Override
    public void uploadAllLogFiles(String filePath) {
        // listFiles returns null when the path is not a readable directory, so a missing directory
        // and an empty one both end here with the no-logs toast and no network call.
        File dirFile = new File(filePath);
        File[] files = dirFile.listFiles();
        if (files == null||files.length == 0){
            mView.showToast("暂无日志");
            mView.hintDialog();
            return;
        }
        // Zipping reads and writes files, so it runs on Schedulers.io. The result is observed on
        // the main thread because onNext starts the upload, which calls back into the view.
        addSubscribe(getZipFiles(files, filePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        uploadZipFileToAppServer(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast("上传失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Sends one zip as the only file part, tagged with the text part "android". The part's file
     * name is the zip's own name, so the server receives the timestamped name built in
     * getZipFiles.
     */
    protected void uploadZipFileToAppServer(File file){
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "android");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        builder.addFormDataPart("file", file.getName(), photoRequestBody);

        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().uploadAppLog(type,builder.build())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {
                        mView.VuploadAllLogFiles();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast("上传失败，请稍后再试");
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    /**
     * 将日志文件压缩为 zip 文件
     *
     * @param files
     */
    private Observable<File> getZipFiles(final File[] files, String filePath) {
        // Nothing touches the disk until uploadAllLogFiles subscribes on the io scheduler. The
        // archive is written into the same directory that was listed, but files is the listing
        // taken before the zip was created, so the new archive is never one of its own inputs.
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                try {

                    // The name carries the zzhlLog_ prefix and the .zip suffix that the filter
                    // below skips. A file already present under that name is deleted first, so the
                    // zip is written fresh.
                    File zipFile = new File(filePath + File.separator + "zzhlLog_" + TimeUtil.getTimeStr() + ".zip");
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    List<File> logFiles = new ArrayList<>();
                    // Earlier archives left in the directory match the prefix-and-suffix test and
                    // are left out, so each upload zips only the other files. For example,
                    // zzhlLog_old.zip is skipped while app.log is kept.
                    for (File f : Arrays.asList(files)) {
                        if (!(f.getName().startsWith("zzhlLog_") && f.getName().endsWith(".zip"))) {
                            logFiles.add(f);
                        }
                    }
                    ZipUtils.zipFiles(logFiles, zipFile);
                    emitter.onNext(zipFile);
                } catch (Exception e) {
                    // Any failure while zipping is replaced by a fixed message, so the original
                    // exception does not reach the observer, which shows its own failure toast.
                    emitter.onError(new Throwable("获取文件列表失败"));
                } finally {
                    emitter.onComplete();
                }

            }
        });
    }

    @Override
    public void delAllLogFiles(String filePath) {
        // Deletion uses the same create-on-io pattern as zipping. Each entry is removed with
        // File.delete, whose boolean result is not checked, and the directory itself is kept.
        addSubscribe(Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                try{
                    File dirFile = new File(filePath);
                    File[] files = dirFile.listFiles();
                    // A null or empty listing skips the loop and still emits, so a missing or
                    // empty directory ends the same way as a successful delete.
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                    emitter.onNext(dirFile);
                } catch (Exception e) {
                    emitter.onError(new Throwable("删除文件失败"));
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}

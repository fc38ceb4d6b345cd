/*
 * Imports a single PDF, given either as a File or as a content Uri, into the unsigned-PDF
 * directory from SFFileManager, and hands the resulting File to the view. Both methods run the
 * check and the copy on the io scheduler and report on the main thread. Before copying, each looks
 * in that directory for a file named after the source with ".pdf" appended, and reuses it if
 * present. Importing the same name twice therefore emits the existing file instead of making a
 * second copy.
 */
package com.torsalin.chinabidding.signfile.presenter;

import android.app.Activity;
import android.net.Uri;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.signfile.SFUtils;
import com.torsalin.chinabidding.signfile.config.SFFileManager;
import com.torsalin.chinabidding.signfile.contract.SFTabContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SFTabPresenter extends BasePresenter<SFTabContract.IView> implements SFTabContract.IPresenter {

    public SFTabPresenter(Activity activity, SFTabContract.IView mView) {
        super(activity, mView);
    }

    @Override
    public void importFileList(File file) {
        ObservableOnSubscribe<File> upstream = new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) {
                File targetFileDir = new File(SFFileManager.getInstance().getUnSignedPdfDirPath(mActivity));
                try {
                    File source = new File(file.getAbsolutePath());
                    String fileName = SFUtils.getFileName(source);
                    // For example, a derived name of "contract" checks for <dir>/contract.pdf. If
                    // that file exists it is emitted unchanged, even when its contents differ from
                    // the source.
                    File existsFile = new File(targetFileDir.getAbsolutePath() + File.separator + fileName + ".pdf");
                    if (existsFile.exists()) {
                        emitter.onNext(existsFile);
                    } else {
                        // A new target is created through getNewFile and filled by SFUtils.copy
                        // only when no file with that name exists.
                        File targetFile = SFUtils.getNewFile(targetFileDir.getAbsolutePath(), fileName);
                        SFUtils.copy(source, targetFile);
                        emitter.onNext(targetFile);
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    // Completion after onNext leads to hintDialog below; after onError the emitter
                    // ignores it.
                    emitter.onComplete();
                }
            }
        };
        Disposable disposable = Observable.create(upstream)
                // 在子线程中执行异步操作
                .subscribeOn(Schedulers.io())
                // 在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<File>() {

                    @Override
                    public void onNext(File value) {
                        mView.importFileSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure shows a toast of the throwable and calls httpRequestError with
                        // code 0 and the message.
                        mView.showToast(e.toString());
                        mView.httpRequestError(0, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a successful emission, so the dialog is hidden
                        // whether the file was reused or newly copied.
                        mView.hintDialog();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void importFileByUri(Uri uri) {
        ObservableOnSubscribe<File> upstream = new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) {
                File targetFileDir = new File(SFFileManager.getInstance().getUnSignedPdfDirPath(mActivity));
                try {
                    // Same reuse check for a Uri: the name is derived from the Uri, and when a
                    // copy is needed the content is read through the activity.
                    String fileName = SFUtils.getFileName(uri);
                    File existsFile = new File(targetFileDir.getAbsolutePath() + File.separator + fileName + ".pdf");
                    if (existsFile.exists()) {
                        emitter.onNext(existsFile);
                    } else {
                        File targetFile = SFUtils.getNewFile(targetFileDir.getAbsolutePath(), fileName);
                        SFUtils.copy(mActivity, uri, targetFile);
                        emitter.onNext(targetFile);
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    emitter.onComplete();
                }
            }
        };
        Disposable disposable = Observable.create(upstream)
                // 在子线程中执行异步操作
                .subscribeOn(Schedulers.io())
                // 在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<File>() {

                    @Override
                    public void onNext(File value) {
                        mView.importFileSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(e.toString());
                        mView.httpRequestError(0, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hintDialog();
                    }
                });
        addSubscribe(disposable);
    }

}

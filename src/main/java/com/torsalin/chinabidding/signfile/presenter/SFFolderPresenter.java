/*
 * Finds PDF files in shared external storage through the MediaStore, and copies chosen files, or a
 * file behind a content Uri, into the unsigned-PDF directory given by SFFileManager. Each public
 * method wraps its blocking query or copy in an RxJava Observable. That work runs on the io
 * scheduler, and the result reaches the view on the main thread. getDeviceAllPdfFileList hands the
 * cursor to getFileByCursor, which turns its rows into list beans. Every Disposable goes to
 * addSubscribe on the base presenter, and the activity held there supplies the content resolver
 * and the storage paths.
 */
package com.torsalin.chinabidding.signfile.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.signfile.SFUtils;
import com.torsalin.chinabidding.signfile.bean.SFDeviceFileListBean;
import com.torsalin.chinabidding.signfile.config.SFFileManager;
import com.torsalin.chinabidding.signfile.contract.SFFolderContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SFFolderPresenter extends BasePresenter<SFFolderContract.IView> implements SFFolderContract.IPresenter {

    public SFFolderPresenter(Activity activity, SFFolderContract.IView mView) {
        super(activity, mView);
    }

    @Override
    public void getDeviceAllPdfFileList() {
        // The query runs inside subscribe, so it happens on the io thread chosen below. Rows come
        // back sorted by size, largest first.
        ObservableOnSubscribe<List<SFDeviceFileListBean>> upstream = new ObservableOnSubscribe<List<SFDeviceFileListBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SFDeviceFileListBean>> emitter) {
                try {
                    String[] projection = new String[]{
                            MediaStore.Files.FileColumns.TITLE,
                            MediaStore.Files.FileColumns.DATA
                    };
                    List<SFDeviceFileListBean> dataList = new ArrayList<>();
                    Uri externalUri = MediaStore.Files.getContentUri("external");
                    //指定要查询的数据库类型的字符串
                    String selectionMimeType = "(" + MediaStore.Files.FileColumns.MIME_TYPE + "=='application/pdf')";
                    // 参数分别为 地址，列名，条件，条件值，排序
                    Cursor cursor = mActivity.getContentResolver().query(externalUri, projection, selectionMimeType, null, MediaStore.Files.FileColumns.SIZE + " DESC");
                    // A null cursor becomes an error with a fixed message. The onComplete calls
                    // after it, including the one in finally, are ignored because the emitter has
                    // already terminated.
                    if (cursor == null) {
                        emitter.onError(new Throwable("获取文件列表失败"));
                        emitter.onComplete();
                    } else {
                        // getFileByCursor uses a do-while that reads the current row before
                        // advancing, so it needs this moveToFirst guard. An empty cursor skips it,
                        // and an empty list is emitted.
                        if (cursor.moveToFirst()) {
                            getFileByCursor(dataList, cursor);
                        }
                        cursor.close();
                        emitter.onNext(dataList);
                    }
                } catch (Exception e) {
                    emitter.onError(new Throwable("获取文件列表失败"));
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
                .subscribeWith(new DisposableObserver<List<SFDeviceFileListBean>>() {
                    @Override
                    public void onNext(List<SFDeviceFileListBean> value) {
                        mView.getDeviceAllPdfFileListSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view twice: as a toast of the throwable's string, and
                        // through httpRequestError with code 0 and the message.
                        mView.showToast(e.toString());
                        mView.httpRequestError(0, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Walks the cursor from its current row to the end. It adds a bean for each row whose file
     * still exists on disk and whose absolute path does not contain the app's external files
     * directory, or the package name when that directory is unavailable. Each bean holds the file
     * name, a display folder and the absolute path.
     */
    private void getFileByCursor(List<SFDeviceFileListBean> dataList, Cursor cursor) {
        int dataColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
        int titleColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE);
        String fileAbsolutePath;
        do {
            String title = cursor.getString(titleColumnIndex);
            String path = cursor.getString(dataColumnIndex);
            File fileIns = new File(cursor.getString(dataColumnIndex));
            // Rows whose file has been removed since the MediaStore indexed it are skipped here.
            if (fileIns.exists()) {
                String select = mActivity.getExternalFilesDir(null) != null ? mActivity.getExternalFilesDir(null).getAbsolutePath() : mActivity.getPackageName();
                fileAbsolutePath = fileIns.getAbsolutePath();
                // This check keeps files stored under the app's own directory out of the list.
                if (!fileAbsolutePath.contains(select)) {
                    String fpath = fileIns.getParent();
                    // The display folder replaces the external storage root with "..". For
                    // example, with a root of /storage/emulated/0, a file at
                    // /storage/emulated/0/Download/a.pdf yields "../Download". Folders outside
                    // that root keep their full parent path.
                    if (fpath.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        fpath = fpath.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "..");
                    }
                    dataList.add(new SFDeviceFileListBean(fileIns.getName(), fpath, fileIns.getAbsolutePath()));
                }
            }
        } while (cursor.moveToNext());
    }

    @Override
    public void importFileList(List<SFDeviceFileListBean> mSelectedList) {
        ObservableOnSubscribe<String> upstream = new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // The target directory is resolved once, and the selected files are copied in list
                // order. A single empty string is emitted only after every copy succeeds, so the
                // view gets one success for the whole batch. An exception stops the loop and
                // leaves the files already copied in place.
                File targetFileDir = new File(SFFileManager.getInstance().getUnSignedPdfDirPath(mActivity));
                try {
                    for (SFDeviceFileListBean selectedBean : mSelectedList) {
                        File source = new File(selectedBean.getAbsolutePath());
                        String fileName = SFUtils.getFileName(source);
                        // The target comes from getNewFile, given the directory and the name
                        // SFUtils derives from the source, and the copy writes into that File.
                        File targetFile = SFUtils.getNewFile(targetFileDir.getAbsolutePath(), fileName);
                        SFUtils.copy(source, targetFile);
                    }
                    emitter.onNext("");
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
                .subscribeWith(new DisposableObserver<String>() {

                    @Override
                    public void onNext(String value) {
                        mView.importFileListSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(e.toString());
                        mView.httpRequestError(0, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Completion runs only after success; onError hides the progress
                        // dialog after a failure.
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
                // Single-file version of the copy flow for a content Uri. The name comes from the
                // Uri, the bytes are read through the activity, and the created target File is
                // passed to importFileSuccess.
                File targetFileDir = new File(SFFileManager.getInstance().getUnSignedPdfDirPath(mActivity));
                try {
                    String fileName = SFUtils.getFileName(uri);
                    File targetFile = SFUtils.getNewFile(targetFileDir.getAbsolutePath(), fileName);
                    SFUtils.copy(mActivity, uri, targetFile);
                    emitter.onNext(targetFile);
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
                        mView.hintDialog();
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

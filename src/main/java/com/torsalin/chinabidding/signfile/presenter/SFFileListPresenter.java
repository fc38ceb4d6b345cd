/*
 * Collects every readable .pdf file under a directory tree off the main thread and hands the list
 * to the view once the walk completes. A missing directory or a stream error is reported as a load
 * error instead.
 */
package com.torsalin.chinabidding.signfile.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.signfile.contract.SFFileListContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SFFileListPresenter extends BasePresenter<SFFileListContract.IView> implements SFFileListContract.IPresenter {
    public SFFileListPresenter(Activity activity, SFFileListContract.IView view) {
        super(activity, view);
    }

    @Override
    public void getPDFFileListByDir(String localAddress) {
        // Filled by onNext on the main thread and passed to the view only in onComplete, so the
        // view gets the whole list at once.
        List<File> pdfFileList = new ArrayList<>();
        File path = new File(localAddress);
        // A path that does not exist is reported at once, without starting the stream.
        if (!path.exists()) {
            mView.executeOnLoadDataError();
            return;
        }
        addSubscribe(Observable.just(path)
                .flatMap(this::listFiles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        pdfFileList.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {
                        mView.getPDFFileListByDirSuccess(pdfFileList);
                    }
                }));
    }

    /**
     * Recursive walk: a directory expands into its children, and a null listing, such as from an
     * unreadable directory, adds nothing. A file passes only if it exists, can be read and its
     * name ends with ".pdf"; the check is case-sensitive, so "A.PDF" is skipped.
     */
    private Observable<File> listFiles(File path) {
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            if (files == null) {
                return Observable.empty();
            }
            return Observable.fromArray(files).flatMap(this::listFiles);
        } else {
            return Observable.just(path)
                    .filter(file -> file.exists() && file.canRead() && file.getName().endsWith(".pdf"));
        }
    }
}

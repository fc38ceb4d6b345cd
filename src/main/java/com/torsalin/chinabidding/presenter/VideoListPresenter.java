/*
 * Reads the guide video list from json/guide_video.json through AnalysisJsonFileUtil, not from the
 * API service, and hands it to the view. getVideoList parses the file with Gson type information
 * on an io thread and delivers the list on the main thread. A null parse result becomes an error,
 * which reaches the view as both a toast and httpRequestError.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.VideoListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.util.AnalysisJsonFileUtil;
import com.torsalin.chinabidding.contract.VideoListContract;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoListPresenter extends BasePresenter<VideoListContract.IView> implements VideoListContract.IPresenter {
    public VideoListPresenter(Activity mActivity, VideoListContract.IView mView) {
        super(mActivity, mView);
    }

    @Override
    public void getVideoList() {
        addSubscribe(
                Observable.create(new ObservableOnSubscribe<List<VideoListBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<VideoListBean>> emitter) throws Exception {
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson can build VideoListBean objects rather than untyped
                        // maps. The cast only gives the compiler the result type.
                        List<VideoListBean> list = (List<VideoListBean>) AnalysisJsonFileUtil.AnalysisJson(mActivity, "json/guide_video.json", new TypeToken<List<VideoListBean>>() {
                        }.getType());
                        // Null is the only failure checked here; an empty list still reaches the
                        // view as a success.
                        if (list != null) {
                            emitter.onNext(list);
                        } else {
                            emitter.onError(new Throwable("获取视频列表失败"));
                        }
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<List<VideoListBean>>() {
                            @Override
                            public void onNext(List<VideoListBean> list) {
                                mView.VgetVideoList(list);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The toast shows e.toString(), which includes the exception's
                                // class name, while httpRequestError gets only the message,
                                // together with a fixed code of 0.
                                mView.showToast(e.toString());
                                mView.httpRequestError(0, e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }
}

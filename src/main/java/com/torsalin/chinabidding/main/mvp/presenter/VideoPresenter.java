/*
 * Loads the video screen's MP4 list from the model and hands it to the view. On failure,
 * ExceptionHelper converts the throwable into what showErrorPage takes, and the view shows its
 * error page. Unlike HomePresenter, it runs no ARouter injection, since it has no injected
 * services.
 */
package com.torsalin.chinabidding.main.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.main.bean.HomeMp4ListBean;
import com.torsalin.chinabidding.main.mvp.contract.VideoContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class VideoPresenter extends BasePresenter<VideoContract.Model, VideoContract.View> {


    public VideoPresenter(VideoContract.Model model, VideoContract.View rootView) {
        super(model, rootView);
    }

    public void getHomeMp4List() {
        addSubscribe(mModel.getHomeMp4List()
                .subscribeWith(new ResourceSubscriber<List<HomeMp4ListBean>>() {
                    @Override
                    public void onNext(List<HomeMp4ListBean> homeMp4ListBeans) {
                        mRootView.getHomeMp4ListSuccess(homeMp4ListBeans);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // The only error path in this class; completion does nothing, so success
                        // is signalled solely through getHomeMp4ListSuccess.
                        mRootView.showErrorPage(ExceptionHelper.handleException(t));
                    }
                }));
    }
}

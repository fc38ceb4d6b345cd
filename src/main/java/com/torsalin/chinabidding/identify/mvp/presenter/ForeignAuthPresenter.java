/*
 * Serves a screen that uploads files and then reads the user's completion state.
 * uploadFileBatchServlet sends files for a relation id, and getPersonalComplete fetches the user
 * info together with the server's header message. Both subscribe through addSubscribe and show
 * failures as ExceptionHelper text.
 */
package com.torsalin.chinabidding.identify.mvp.presenter;

import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.identify.mvp.contract.ForeignAuthContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 境外
 */
public class ForeignAuthPresenter extends BasePresenter<ForeignAuthContract.Model, ForeignAuthContract.View> {
    public ForeignAuthPresenter(ForeignAuthContract.Model model, ForeignAuthContract.View rootView) {
        super(model, rootView);
    }


    /**
     * fileType and fileRelationId travel as RequestBody form parts and the files as one
     * MultipartBody, all passed to the model as given.
     */
    public void uploadFileBatchServlet(RequestBody fileType, RequestBody fileRelationId, MultipartBody multipartBody) {
        addSubscribe(mModel.uploadFileBatchServlet(fileType, fileRelationId, multipartBody)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // Success only notifies the view; hideLoading is called on the error path
                        // alone.
                        mRootView.VuploadFileBatchServlet();
                    }

                    @Override
                    public void onError(Throwable e) {

                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Subscribes to the raw HttpResult rather than to unwrapped data, because the view receives
     * both getData() and the header's msg text.
     */
    public void getPersonalComplete() {
        addSubscribe(mModel.getPersonalComplete()
                .subscribeWith(new ResourceSubscriber<HttpResult<UserInfoBean>>() {
                    @Override
                    public void onNext(HttpResult<UserInfoBean> result) {
                        // The header's msg is read directly, so every emitted result must carry a
                        // header; the view is called before loading is hidden.
                        mRootView.VgetPersonalComplete(result.getData(), result.getHeader().msg);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}

/*
 * Reads the current user's profile for the preview screen and uploads a file from multipart parts
 * that the caller has already built. getPersonalInfo passes the UserInfoBean to VgetPersonalInfo.
 * UploadFileServlet uses handle_Result and, on success, calls VUploadFileServlet, the success
 * toast and hintDialog in that order.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.AvatarPreviewContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AvatarPreviewPresenter extends BasePresenter<AvatarPreviewContract.IView> implements AvatarPreviewContract.IPresenter {
    public AvatarPreviewPresenter(Activity activity, AvatarPreviewContract.IView view) {
        super(activity, view);
    }

    @Override
    public void getPersonalInfo(String id) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getPersonalInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        mView.VgetPersonalInfo(bean);
                    }

                    // A failed profile load reaches an empty handler, so the view gets no call and
                    // keeps whatever it showed before.
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void UploadFileServlet(RequestBody type, RequestBody id, MultipartBody.Part file) {
        // The caller supplies type, id and the file part already built, unlike
        // ApplyAdminPresenter, which assembles its own parts. The request uses the single-part
        // uploadFileServlet endpoint.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().uploadFileServlet(type, id, file)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {
                        // The Optional item is not read; the view callback runs before the toast
                        // and hintDialog.
                        mView.VUploadFileServlet();
                        mView.showToast(R.string.successful_operation);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the toast carries ExceptionHelper's text, and hintDialog
                        // still runs last.
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


}

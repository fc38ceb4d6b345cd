/*
 * Presenter for face verification with three steps. It asks the server for a certifyId from a
 * scene, meta info, real name and ID number, queries the verification result for a certifyId, and
 * records a face identification by certifyId. Each call is registered with addSubscribe, passes
 * through the RxUtil transformers and reports to a V-prefixed view method. Every failure hides the
 * dialog and shows the mapped exception text as a toast.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.FaceDiscernContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.xlog.XLog;

import io.reactivex.subscribers.ResourceSubscriber;

public class FaceDiscernPresenter extends BasePresenter<FaceDiscernContract.IView> implements FaceDiscernContract.IPresenter {
    public FaceDiscernPresenter(Activity mActivity, FaceDiscernContract.IView iView) {
        super(mActivity, iView);
    }

    @Override
    public void initFaceVerifyCertifyId(String sceneId, String metaInfo, String realName, String idNumber) {
        // handleResult unwraps the response to the certifyId string, which the view receives
        // as-is. The other two methods each take such an id.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().initFaceVerifyCertifyId(sceneId, metaInfo, realName, idNumber)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String certifyId) {
                        mView.VinitFaceVerifyCertifyId(certifyId);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getDescribeFaceVerify(String certifyId, String userAccount, int type) {
        // userAccount is sent along with the id. The Optional payload is ignored, so reaching
        // onNext alone triggers VgetFDBioOnlyVerifyResult with the caller's own certifyId.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getDescribeFaceVerify(certifyId, userAccount)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.VgetFDBioOnlyVerifyResult(certifyId);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                        // type is used only here, as the value logged under the face-failure tag
                        // together with the throwable.
                        XLog.tag("人脸识别失败").e(type, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @Override
    public void setFaceIdentification(String userAccount, String certifyId) {
        // Only certifyId goes into the request, and userAccount is not sent. Success carries no
        // data, so the view callback takes no arguments.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().setFaceIdentification(certifyId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.VsetFaceIdentification();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

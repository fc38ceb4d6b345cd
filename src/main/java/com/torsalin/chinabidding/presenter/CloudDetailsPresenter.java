/*
 * Loads the data for a platform detail screen through three independent requests: the CA list a
 * platform supports for an organization, bulletin counts for a user on a platform, and the
 * platform record itself. Each applies RxUtil.rxSchedulerHelper to the HttpResult stream, and
 * handleResult narrows it to the payload bean. onNext then passes that bean to the matching
 * V-prefixed view callback. The calls share no state, so they may complete in any order and the
 * view has to accept results that way. Only getPlatformSupportCaList touches the progress dialog.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.PlatformSupportCaListBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.bean.TenderInfoBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.contract.CloudDetailsContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class CloudDetailsPresenter extends BasePresenter<CloudDetailsContract.IView> implements CloudDetailsContract.IPresenter {
    public CloudDetailsPresenter(Activity context, CloudDetailsContract.IView v) {
        super(context, v);
    }

    @Override
    public void getPlatformSupportCaList(String orgId, String bulletinId, String platformCode) {
        // bulletinId is accepted but not sent; the request uses only orgId and platformCode.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getPlatformSupportCaList(orgId, platformCode)
                .compose(RxUtil.<HttpResult<PlatformSupportCaListBean>>rxSchedulerHelper())
                .compose(RxUtil.<PlatformSupportCaListBean>handleResult()).subscribeWith(new ResourceSubscriber<PlatformSupportCaListBean>() {
                    // The dialog is closed on both paths of this request, so a dialog shown before
                    // calling getPlatformSupportCaList is dismissed once the request ends either
                    // way.
                    @Override
                    public void onNext(PlatformSupportCaListBean user) {
                        mView.hintDialog();
                        mView.VgetPlatformSupportCaList(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
    @Override
    public void getTenderInfo(String userId, String platformCode) {
        // The service method called is getBulletinCountByPlatformCode, so the TenderInfoBean
        // delivered is that response for userId and platformCode.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getBulletinCountByPlatformCode(userId, platformCode)
                .compose(RxUtil.<HttpResult<TenderInfoBean>>rxSchedulerHelper())
                .compose(RxUtil.<TenderInfoBean>handleResult()).subscribeWith(new ResourceSubscriber<TenderInfoBean>() {
                    @Override
                    public void onNext(TenderInfoBean user) {
                        mView.VgetTenderInfo(user);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    @Override
    public void getPlatformByCode(String platformCode) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getPlatformByCode(platformCode)
                .compose(RxUtil.<HttpResult<SupportPlatformBean>>rxSchedulerHelper())
                .compose(RxUtil.<SupportPlatformBean>handleResult()).subscribeWith(new ResourceSubscriber<SupportPlatformBean>() {
                    @Override
                    public void onNext(SupportPlatformBean supportPlatformBean) {
                        mView.VgetPlatformByCode(supportPlatformBean);
                    }

                    // Errors here go to httpRequestError with code 0 and the ExceptionHelper
                    // message, rather than the toast the CA list request uses. The view decides
                    // how to present them.
                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(0, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

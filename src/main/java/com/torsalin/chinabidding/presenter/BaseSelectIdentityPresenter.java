/*
 * Presenter for choosing an identity: it fetches the organisations bound to a user and platform
 * details looked up by code, and it sends an exit notice built from a scanned QR code. Each fetch
 * goes through the same chain: API call, the two RxUtil transformers, then a MyResourceSubscriber
 * whose callbacks forward results to the view. Results come back with numeric tags (101 for the
 * organisation list, 102 for the platform), so one view callback can tell the replies apart. The
 * exit notice is sent and then ignored.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.BaseSelectIdentityContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

import java.util.List;

public class BaseSelectIdentityPresenter extends BasePresenter<BaseSelectIdentityContract.IView> implements BaseSelectIdentityContract.IPresenter {
    public BaseSelectIdentityPresenter(Activity activity, BaseSelectIdentityContract.IView iView) {
        super(activity, iView);
    }

    @Override
    public void getOrgListInfoByUserIdIsBind(String userId) {
        // The subscription is registered through addSubscribe, so the base presenter holds it with
        // the others. A successful reply reaches the view as a whole List under tag 101.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgListInfoByUserIdIsBind(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(List<OrgDetailsBean> orgDetailsBeans) {
                        mView.httpRequestSucceedList(101, orgDetailsBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here give the view no message and no tag, only the generic
                        // load-error callback.
                        mView.executeOnLoadDataError();
                    }
                })
        );
    }

    @Override
    public void getPlatformByCode(String userId) {
        // Despite its name, the userId argument is passed straight through as the code the
        // platform is looked up by.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getPlatformByCode(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SupportPlatformBean>() {
                    @Override
                    public void onNext(SupportPlatformBean bean) {
                        mView.httpRequestSucceed(102, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is hidden before the error is reported under tag 0,
                        // with text that ExceptionHelper builds from the throwable.
                        mView.hintDialog();
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                    }
                })
        );
    }

    @Override
    public void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String remark) {
        // qrCodeBean must be non-null, because PId, TId and the platform code are read from it.
        // The call is subscribed directly rather than through addSubscribe. Both callbacks are
        // empty, so the view is never told whether the notice arrived.
        MyOkHttpClient.getManagerInstance().getApiService().setExitNoticeToAppServer(qrCodeBean.PId, "00",qrCodeBean.getPlatformCode(),null,qrCodeBean.TId,remark)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onNext(Optional model) {

                    }
                });
    }
}

/*
 * Loads the user's VIP details and requests a free trial of the professional subscription.
 * checkVipOutOfDateByUserId passes the inherited userId for both API arguments and forwards a
 * VIPDetailsBean under code 10001, sending null data on error. addExperienceVip uses handle_Result
 * with an Optional payload and reports code 10002 on success, or shows a toast on failure. Both
 * chains use the shared scheduler transformer and register their Disposable through addSubscribe.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

public class SubscribeMainPresenter extends BasePresenter{

    public SubscribeMainPresenter(Activity activity, IBaseView mView) {
        super(activity, mView);
    }

    public final int checkVipOutOfDateByUserId = 10001;
    public void checkVipOutOfDateByUserId(){
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().checkVipOutOfDateByUserId(userId, userId)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<VIPDetailsBean>(){
                    @Override
                    public void onNext(VIPDetailsBean bean) {
                        mView.httpRequestSucceed(checkVipOutOfDateByUserId, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // No toast is shown here; the view decides how to present the failure from
                        // the code alone.
                        mView.httpRequestError(checkVipOutOfDateByUserId, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
    public final int addExperienceVip = 10002;
    /**
     * 专业版订阅用户免费体验
     */
    public void addExperienceVip(){
        // hintDialog runs before the result is forwarded, on both the success and the failure
        // path.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().addExperienceVip()
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(addExperienceVip,optional);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

}

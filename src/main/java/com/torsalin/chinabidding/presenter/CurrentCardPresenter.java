/*
 * Supplies the current-card screen with the user's ID card images and a count of authorized
 * platforms. Both requests run through RxUtil.rxSchedulerHelper and handleResult, which narrows
 * each HttpResult to its bean, and onNext forwards that bean to the view. The two calls are
 * independent. They also report failure differently: one by toast, the other through the view's
 * load-error hook.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CaPayByOrgIdCount;
import com.torsalin.chinabidding.app.bean.UserIdCardBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.contract.CurrentCardContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class CurrentCardPresenter extends BasePresenter<CurrentCardContract.IView> implements CurrentCardContract.IPresenter {

    public CurrentCardPresenter(Activity context,CurrentCardContract.IView v){
        super(context, v);
    }

    /**
     * The service call takes no arguments, and the bean it returns is passed to
     * VgetUserIdCardImage as is.
     */
    @Override
    public void getUserIdCardImage(String id) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getUserIdCardImage()
                .compose(RxUtil.<HttpResult<UserIdCardBean>>rxSchedulerHelper())
                .compose(RxUtil.<UserIdCardBean>handleResult())
                .subscribeWith(new ResourceSubscriber<UserIdCardBean>() {
                    @Override
                    public void onNext(UserIdCardBean userIdCardBean) {
                        mView.VgetUserIdCardImage(userIdCardBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The count request sends null as its first argument and the fixed literal "01" as its second.
     * Its inputs therefore never depend on state held in this presenter.
     */
    @Override
    public void getCaPayByUserIdCount() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getAuthorizedPlatformCount(null,"01")
                .compose(RxUtil.<HttpResult<CaPayByOrgIdCount>>rxSchedulerHelper())
                .compose(RxUtil.<CaPayByOrgIdCount>handleResult())
                .subscribeWith(new ResourceSubscriber<CaPayByOrgIdCount>() {
                    @Override
                    public void onNext(CaPayByOrgIdCount caPayByOrgIdCount) {
                        mView.VgetCaPayByUserIdCount(caPayByOrgIdCount);
                    }

                    // Failure triggers only executeOnLoadDataError with no toast, unlike the
                    // ID-card request.
                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

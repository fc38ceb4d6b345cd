/*
 * Fetches a user's application records and shows them in the view, hiding the dialog first on both
 * outcomes. Errors become a toast built by ExceptionHelper. This presenter never calls
 * executeOnLoadDataError, so a failure changes only the dialog and the toast.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.OrgAuthorizationListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.OrgAuthorizationContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class OrgAuthorizationPresenter extends BasePresenter<OrgAuthorizationContract.IView> implements OrgAuthorizationContract.IPresenter {

    public OrgAuthorizationPresenter(Activity activity, OrgAuthorizationContract.IView iView) {
        super(activity, iView);
    }

    /**
     * The userId is the only request argument. The list arrives in onNext and is passed to
     * VselectUserApplyRecord after the dialog is hidden. The request goes through RxUtil's
     * scheduler and result transformers before subscription, and the subscriber is registered with
     * addSubscribe.
     */
    @Override
    public void selectUserApplyRecord(String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().selectUserApplyRecord(userId)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgAuthorizationListBean>>() {
                    @Override
                    public void onNext(List<OrgAuthorizationListBean> orgAuthorizationListBeans) {
                        mView.hintDialog();
                        mView.VselectUserApplyRecord(orgAuthorizationListBeans);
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

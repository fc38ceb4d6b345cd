/*
 * Loads the organisations linked to a user id and hands the list to the view. The progress dialog
 * is hidden on both success and failure. The request chain applies RxUtil's scheduler transformer
 * before its result transformer, then subscribes a ResourceSubscriber that is registered through
 * addSubscribe from the base presenter.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.contract.MoreOrgContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class MoreOrgPresenter extends BasePresenter<MoreOrgContract.IView> implements MoreOrgContract.IPresenter {
    public MoreOrgPresenter(Activity activity, MoreOrgContract.IView iView) {
        super(activity, iView);
    }

    /**
     * The userId string is forwarded unchanged as the only request argument. The list reaches the
     * view only through onNext. On error the dialog is hidden first, then the view switches to its
     * load-error state, then it shows a toast whose text ExceptionHelper builds from the
     * throwable.
     */
    @Override
    public void getOrgListInfoByUserId(String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgListInfoByUserId(userId)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(List<OrgDetailsBean> orgDetailsBeans) {
                        mView.hintDialog();
                        mView.VgetOrgListInfoByUserId(orgDetailsBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    // Left empty because all view updates happen in onNext or onError. Under
                    // Reactive Streams, onComplete is never called after onError.
                    @Override
                    public void onComplete() {

                    }
                }));
    }

}

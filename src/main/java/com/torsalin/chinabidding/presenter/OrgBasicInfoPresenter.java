/*
 * Fetches one organisation's details by id and hands them to the view. On failure it hides the
 * dialog, shows the ExceptionHelper message and then sets the load-error state. This order differs
 * from the more-organisations presenter, where the error state comes before the toast.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.contract.OrgBasicInfoContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class OrgBasicInfoPresenter extends BasePresenter<OrgBasicInfoContract.IView> implements OrgBasicInfoContract.IPresenter {

    public OrgBasicInfoPresenter(Activity activity, OrgBasicInfoContract.IView iView) {
        super(activity, iView);
    }

    /**
     * The orgId is the single request argument. A successful response reaches VfetchOrgInfo only
     * after the dialog has been hidden. The request passes through RxUtil's scheduler and result
     * transformers, and the subscriber is registered with addSubscribe.
     */
    @Override
    public void fetchOrgInfo(String orgId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().fetchOrgInfo(orgId)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<FetchOrgBean>() {
                    @Override
                    public void onNext(FetchOrgBean fetchOrgBean) {
                        mView.hintDialog();
                        mView.VfetchOrgInfo(fetchOrgBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Fetches, by organisation id, the count of bidding platforms the organisation has authorised and
 * shows it in the OrgIdCardDetailContract view. The request passes through RxUtil's scheduler and
 * typed result transformers and is registered with addSubscribe. It ends in VgetCaPayByOrgIdCount
 * on success or executeOnLoadDataError on failure.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CaPayByOrgIdCount;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.OrgIdCardDetailContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class OrgIdCardDetailPresenter extends BasePresenter<OrgIdCardDetailContract.IView> implements OrgIdCardDetailContract.IPresenter {
    public OrgIdCardDetailPresenter(Activity activity, OrgIdCardDetailContract.IView view) {
        super(activity, view);
    }

    /**
     * 根据单位id查询授权过的投标平台
     *
     */
    @Override
    public void getAuthorizedPlatformCount(String orgId) {
        // The second request argument is the fixed string "02" on every call; only orgId varies
        // with the caller.
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .getAuthorizedPlatformCount(orgId,"02")
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<CaPayByOrgIdCount>handleResult())
                        .subscribeWith(new ResourceSubscriber<CaPayByOrgIdCount>() {
                            @Override
                            public void onNext(CaPayByOrgIdCount caPayByOrgIdCount) {
                                mView.VgetCaPayByOrgIdCount(caPayByOrgIdCount);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // No exception detail reaches the view; it is only told that
                                // loading failed.
                                mView.executeOnLoadDataError();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );

    }
}

/*
 * Supports handing out remaining certificates within an organization. getOrgMemberListInfo loads
 * the members of an organization, and distributeCaRemain assigns one remaining certificate. Both
 * run on MyOkHttpClient's API service through RxUtil's scheduler helper, and each subscriber is
 * passed to addSubscribe. The two calls share no state, and their results reach the view through
 * getOrgMemberListInfoSuccess and distributeCaRemainSuccess.
 */
package com.torsalin.chinabidding.presenter.newpayment;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.newpayment.CertDistributionContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class CertDistributionPresenter extends BasePresenter<CertDistributionContract.IView> implements CertDistributionContract.IPresenter {

    public CertDistributionPresenter(Activity context, CertDistributionContract.IView mView) {
        super(context, mView);
    }

    /**
     * The member list for orgId goes to getOrgMemberListInfoSuccess exactly as handleResult
     * delivers it.
     */
    @Override
    public void getOrgMemberListInfo(String orgId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgMemberListInfo(orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgMemberListBean>>() {
                    @Override
                    public void onNext(List<OrgMemberListBean> orgMemberListBeans) {
                        mView.getOrgMemberListInfoSuccess(orgMemberListBeans);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Sends caRemainId, organId, hcnode and caType in that order. handle_Result yields an Optional
     * whose content is ignored, so reaching onNext alone triggers distributeCaRemainSuccess.
     */
    @Override
    public void distributeCaRemain(String caRemainId, String organId, String hcnode, String caType) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().distributeCaRemain(caRemainId,organId,hcnode,caType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional o) {
                        mView.distributeCaRemainSuccess();
                    }

                    // The text shown here is the throwable's own getMessage, not ExceptionHelper's
                    // translation. It appears in showErrorDialog after hintDialog. A throwable
                    // without a message passes null.
                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showErrorDialog(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

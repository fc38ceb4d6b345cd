/*
 * Serves an organization's approval-info screen. It fetches the organization's details by id and
 * can delete an organization that is not yet certified. Results and messages go to the View, and
 * both requests hide the loading indicator when they finish. Only the delete request shows the
 * indicator itself; for the fetch, the caller has to show it.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.bean.StatusBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgApprovalInfoContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class OrgApprovalInfoPresenter extends BasePresenter<OrgApprovalInfoContract.Model, OrgApprovalInfoContract.View> {
    public OrgApprovalInfoPresenter(OrgApprovalInfoContract.Model model, OrgApprovalInfoContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loading is hidden on both outcomes but never shown here, so the caller is expected to show
     * it before calling.
     */
    public void getOrgInfoByOrgId(String orgId) {
        addSubscribe(this.mModel.getOrgInfoByOrgId(orgId).subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
            @Override
            public void onNext(OrgDetailsBean orgDetailsBean) {
                mRootView.hideLoading();
                mRootView.vGetOrgInfoByOrgId(orgDetailsBean);
            }

            @Override
            public void onError(Throwable e) {
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(e));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    public void deleteUncertifiedOrg(String id) {
        // The indicator goes up before the request is subscribed, so it is visible for the whole
        // call.
        mRootView.showLoading();
        addSubscribe(this.mModel.deleteUncertifiedOrg(id).subscribeWith(new ResourceSubscriber<StatusBean>() {
            @Override
            public void onNext(StatusBean resp) {
                mRootView.hideLoading();
                // "01" marks a successful deletion
                if ("01".equals(resp.status)) {
                    mRootView.showMessage("删除成功");
                    mRootView.vDeleteUncertifiedOrg();
                } else {
                    // Any other status is a server-side refusal, so the View gets the response's
                    // own message and vDeleteUncertifiedOrg is not called.
                    mRootView.showMessage(resp.message);
                }
            }

            // A transport or exception failure only hides the indicator; no message is shown and
            // no View callback runs.
            @Override
            public void onError(Throwable e) {
                mRootView.hideLoading();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

}

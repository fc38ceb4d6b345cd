/*
 * Drives a screen that shows an organization's audit status. It can load the organization's
 * details and delete an uncertified organization, each through the contract model as a reactive
 * stream. Each method subscribes a ResourceSubscriber that turns the result or the error into view
 * calls. Every onNext and onError hides the loading indicator first. Each subscription is handed
 * to addSubscribe from the base presenter.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.bean.StatusBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgBasicAuditStatusContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class OrgBasicAuditStatusPresenter extends BasePresenter<OrgBasicAuditStatusContract.Model, OrgBasicAuditStatusContract.View> {

    public OrgBasicAuditStatusPresenter(OrgBasicAuditStatusContract.Model mModel, OrgBasicAuditStatusContract.View mRootView) {
        super(mModel, mRootView);
    }

    public void getOrgInfoByOrgId(String orgId) {
        // subscribeWith returns the same ResourceSubscriber, which is a Disposable, so one object
        // both receives the callbacks and is what addSubscribe keeps.
        addSubscribe(mModel.getOrgInfoByOrgId(orgId).subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
            @Override
            public void onNext(OrgDetailsBean bean) {
                mRootView.hideLoading();
                mRootView.vGetOrgInfoByOrgId(bean);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                // ExceptionHelper turns the error into display text, which is shown as a message;
                // vGetOrgInfoByOrgId is not called on this path.
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void deleteUncertifiedOrg(String orgId) {
        // The loading indicator is shown before the request is subscribed, and both onNext and
        // onError hide it again.
        mRootView.showLoading();
        addSubscribe(mModel.deleteUncertifiedOrg(orgId)
                .subscribeWith(new ResourceSubscriber<StatusBean>() {
                    @Override
                    public void onNext(StatusBean bean) {
                        mRootView.hideLoading();
                        // Only a status of exactly "01" counts as a successful delete. The
                        // constant-first comparison sends a null status to the else branch instead
                        // of throwing. Any other status, e.g. "02", shows the server's message and
                        // never calls vDeleteUncertifiedOrg.
                        if ("01".equals(bean.status)) {
                            mRootView.showMessage("删除成功");
                            mRootView.vDeleteUncertifiedOrg();
                        } else {
                            mRootView.showMessage(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Backs the join-organization flow: searching organizations by name, reading an organization's
 * manager info, and then joining. Joining goes either through manager verification (real name plus
 * phone) or legal-representative verification (name plus ID number), or by sending an invitation.
 * Each request is sent through the Model and its outcome goes to a View callback. Every failure
 * goes to showMessage. Four methods call hideLoading on both outcomes, but none calls showLoading,
 * so the View must show its indicator before calling them.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.bean.ManagerInfoBean;
import com.torsalin.chinabidding.organization.bean.SearchOrgBean;
import com.torsalin.chinabidding.organization.mvp.contract.JoinOrgContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class JoinOrgPresenter extends BasePresenter<JoinOrgContract.Model, JoinOrgContract.View> {
    public JoinOrgPresenter(JoinOrgContract.Model model, JoinOrgContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The search never touches the loading indicator, unlike the other methods in this presenter.
     */
    public void getSearchOrgByOrgName(String orgName) {
        addSubscribe(this.mModel.getSearchOrgByOrgName(orgName).subscribeWith(new ResourceSubscriber<List<SearchOrgBean>>() {
            @Override
            public void onNext(List<SearchOrgBean> searchOrgBeans) {
                mRootView.VgetSearchOrgByOrgName(searchOrgBeans);
            }
            @Override
            public void onError(Throwable e) {
                mRootView.showMessage(ExceptionHelper.handleException(e));
            }
            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Hides loading before delivering, so the View's success handler runs with the indicator
     * already gone.
     */
    public void getManagerInfo(String orgId) {
        addSubscribe(this.mModel.getManagerInfo(orgId).subscribeWith(new ResourceSubscriber<ManagerInfoBean>() {
            @Override
            public void onNext(ManagerInfoBean managerInfoBean) {
                mRootView.hideLoading();
                mRootView.getManagerInfoSuccess(managerInfoBean);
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

    /**
     * The Optional payload is ignored, and the arrival of onNext alone counts as success.
     */
    public void verifyIntoOrg(String orgId, String realName, String telephoneNum) {
        addSubscribe(this.mModel.verifyIntoOrg(orgId,realName,telephoneNum).subscribeWith(new ResourceSubscriber<Optional>() {
            @Override
            public void onNext(Optional optionalString) {
                mRootView.hideLoading();
                mRootView.verifySuccess();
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

    /**
     * Success reaches the same verifySuccess callback as verifyIntoOrg, so the View cannot tell
     * from the callback which verification path succeeded.
     */
    public void verifyIntoOrgByLegalReal(String orgId, String legalRealName, String legalIdNumber) {
        addSubscribe(this.mModel.verifyIntoOrgByLegalReal(orgId,legalRealName,legalIdNumber).subscribeWith(new ResourceSubscriber<Optional>() {
            @Override
            public void onNext(Optional optionalString) {
                mRootView.hideLoading();
                mRootView.verifySuccess();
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

    /**
     * The five strings are forwarded to the Model in the same order as the parameters.
     */
    public void inviteIntoOrg(String invitedUserId, String orgId, String inviteExplain, String invitedWay,
                              String invitedType) {
        addSubscribe(this.mModel.inviteIntoOrg(invitedUserId,orgId,inviteExplain,invitedWay,invitedType).subscribeWith(new ResourceSubscriber<Optional>() {
            @Override
            public void onNext(Optional optionalString) {
                mRootView.hideLoading();
                // orgId is the method argument captured by the anonymous subscriber, not a value
                // read from the response, which is ignored.
                mRootView.VinviteIntoOrg(orgId);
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
}

/*
 * Drives an organization list screen: it loads every organization, deletes an uncertified
 * organization, checks invite status, reminds the administrator to audit and loads license
 * authentication. Most calls go through MyOkHttpClient's API service and RxUtil. The license check
 * instead uses ZZHttpClient's license service with RxUtils, a separate client and helper set. Each
 * subscription is handed to addSubscribe from BasePresenter, and results or converted error
 * messages go back through the view.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.organization.bean.InviteIntoOrgStatusBean;
import com.torsalin.chinabidding.app.bean.UnitDeleteBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.contract.UnitGroupContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.organization.api.OrgLicenseService;
import com.torsalin.chinabidding.organization.bean.LicenseAuthenticationBean;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class UnitGroupPresenter extends BasePresenter<UnitGroupContract.IView> implements UnitGroupContract.IPresenter {
    public UnitGroupPresenter(Activity activity, UnitGroupContract.IView iView) {
        super(activity, iView);
    }


    @Override
    public void getAllOrgListInfoByUserId(String userId) {
        // The API service method is called with no arguments. The returned list is forwarded
        // unchanged, and any failure ends in executeOnLoadDataError.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getAllOrgListInfoByUserId()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<OrgDetailsBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(List<OrgDetailsBean> orgDetailsBeans) {
                        mView.VgetAllOrgListInfoByUserId(orgDetailsBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void deleteUncertifiedOrg(String orgId, String role) {
        // The order is reversed from the other methods: on both paths the view callback or toast
        // runs before hintDialog.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().deleteUncertifiedOrg(orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UnitDeleteBean>handleResult())
                .subscribeWith(new ResourceSubscriber<UnitDeleteBean>() {
                    @Override
                    public void onNext(UnitDeleteBean orgDeleteBean) {
                        mView.VdeleteUncertifiedOrg(orgDeleteBean);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getInviteIntoOrgStatus(OrgDetailsBean bean) {
        // bean.orgId is read while the request is built, so a null bean throws
        // NullPointerException here before anything is subscribed.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getInviteIntoOrgStatus(bean.orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<InviteIntoOrgStatusBean>handleResult())
                .subscribeWith(new ResourceSubscriber<InviteIntoOrgStatusBean>() {
                    @Override
                    public void onNext(InviteIntoOrgStatusBean inviteIntoOrgStatusBean) {
                        mView.hintDialog();
                        // The anonymous subscriber captures the bean passed in and returns it with
                        // the status, so the view can match each answer to the organization it
                        // asked about.
                        mView.getInviteIntoOrgStatusSuccess(inviteIntoOrgStatusBean, bean);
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

    @Override
    public void remindManagerAudit(String orgId) {
        // The Optional reply carries nothing the view uses. Success is reported with a fixed toast
        // message, and failure with the converted exception text.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().remindManagerAudit(orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Optional>handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                                   @Override
                                   public void onNext(Optional optional) {
                                       mView.hintDialog();
                                       mView.showToast("已向管理员发送审核消息");
                                   }

                                   @Override
                                   public void onError(Throwable t) {
                                       mView.hintDialog();
                                       mView.showToast(ExceptionHelper.handleException(t));
                                   }

                                   @Override
                                   public void onComplete() {

                                   }
                               }
                ));
    }

    @Override
    public void loadLicenseAuthentication(String orgId, String userId) {
        // This request uses OrgLicenseService obtained from ZZHttpClient and the RxUtils helpers
        // from the common package, not MyOkHttpClient and RxUtil. Both arguments are sent as
        // given.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(OrgLicenseService.class)
                .loadLicenseAuthentication(orgId, userId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.<LicenseAuthenticationBean>handleResult())
                .subscribeWith(new ResourceSubscriber<LicenseAuthenticationBean>() {
                    @Override
                    public void onNext(LicenseAuthenticationBean licenseAuthenticationBea) {
                        mView.hintDialog();
                        // The view receives the authentication bean after hintDialog. Errors are
                        // converted by the same ExceptionHelper used by the other calls.
                        mView.showAuthentication(licenseAuthenticationBea);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


}

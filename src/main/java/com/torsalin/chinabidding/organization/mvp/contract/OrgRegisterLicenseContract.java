/*
 * Unlike the contracts declared as interfaces, this is a class holding the model and presenter
 * implementations beside the view interface. Each model method gets OrgLicenseService through
 * ZZHttpClient.getInstance().getLicenseApiService, calls one endpoint, and composes
 * RxUtils.rxSchedulerHelper and then RxUtils.handleResult onto the Flowable. The presenter builds
 * its own Model and subscribes with a ResourceSubscriber passed to addSubscribe. On each value it
 * hides loading and calls the matching view method. Errors also hide loading and go through
 * ExceptionHelper, but reach the view three different ways.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgLicenseService;
import com.torsalin.chinabidding.organization.bean.LicenseAuthenticationBean;
import com.torsalin.chinabidding.organization.bean.LicenseVerificationBean;
import com.torsalin.chinabidding.organization.bean.OrgLicensePlatformBean;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class OrgRegisterLicenseContract {
    public interface View extends IView {
        void showPlatform(List<OrgLicensePlatformBean> list);
        void showAuthentication(LicenseAuthenticationBean bean);
        void showLicenseVerification(LicenseVerificationBean bean);
        void getOrgInfoByIdSuccess(OrgDetailsBean bean);
        void getOrgInfoByIdFailed(String msg);
    }

    /**
     * Holds no fields; every call looks the service up again, so a fresh instance per presenter,
     * as the Presenter constructor creates, costs nothing extra.
     */
    public static class Model extends BaseModel implements IModel {

        /**
         * Emits the List of OrgLicensePlatformBean consumed by Presenter.loadLicensePlatform.
         */
        public Flowable<List<OrgLicensePlatformBean>> loadPlatform() {
            return ZZHttpClient.getInstance()
                    .getLicenseApiService(OrgLicenseService.class)
                    .loadLicensePlatform()
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult());
        }

        /**
         * code and platformCode are forwarded unchanged, in that order, to the service.
         */
        public Flowable<LicenseAuthenticationBean> loadLicenseAuthentication(String code, String platformCode) {
            return ZZHttpClient.getInstance()
                    .getLicenseApiService(OrgLicenseService.class)
                    .loadLicenseAuthentication(code, platformCode)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult());
        }

        /**
         * Forwards orgId to the service's getOrgDetailByCode and yields an OrgDetailsBean.
         */
        public Flowable<OrgDetailsBean> getOrgDetailByCode(String orgId) {
            return ZZHttpClient.getInstance()
                    .getLicenseApiService(OrgLicenseService.class)
                    .getOrgDetailByCode(orgId)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult());
        }

        /**
         * Sends name, credit code, legal person and id in this order. All four are Strings, so
         * callers who swap two would not be stopped by the compiler.
         */
        public Flowable<LicenseVerificationBean> verificationLicense(String name, String creditCode,
                                                                       String legalPerson, String id) {
            return ZZHttpClient.getInstance()
                    .getLicenseApiService(OrgLicenseService.class)
                    .verificationLicense(name, creditCode, legalPerson, id)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult());
        }
    }

    /**
     * BasePresenter supplies mModel and mRootView. The constructor fixes the model to a new Model,
     * so the view is the only thing passed in.
     */
    public static class Presenter extends BasePresenter<Model, View> {

        public Presenter(View view) {
            super(new Model(), view);
        }

        /**
         * Shows no loading indicator itself; both onNext and onError hide it.
         */
        public void loadLicensePlatform() {

            addSubscribe(mModel.loadPlatform()
                    .subscribeWith(new ResourceSubscriber<List<OrgLicensePlatformBean>>() {
                        @Override
                        public void onNext(List<OrgLicensePlatformBean> data) {
                            mRootView.hideLoading();
                            mRootView.showPlatform(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors become text through ExceptionHelper.handleException and are
                            // shown with showMessage.
                            mRootView.hideLoading();
                            mRootView.showMessage(ExceptionHelper.handleException(e));
                        }

                        // Left empty because loading is hidden in onNext; a stream that completes
                        // without emitting leaves the indicator as it was.
                        @Override
                        public void onComplete() {
                        }
                    })
            );
        }

        /**
         * Same shape as loadLicensePlatform; success goes to showAuthentication and failure to
         * showMessage.
         */
        public void loadLicenseAuthentication(String code, String platformCode) {

            addSubscribe(mModel.loadLicenseAuthentication(code, platformCode)
                    .subscribeWith(new ResourceSubscriber<LicenseAuthenticationBean>() {
                        @Override
                        public void onNext(LicenseAuthenticationBean data) {
                            mRootView.hideLoading();
                            mRootView.showAuthentication(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.hideLoading();
                            mRootView.showMessage(ExceptionHelper.handleException(e));
                        }

                        @Override
                        public void onComplete() {
                        }
                    })
            );
        }

        /**
         * Failure goes to the dedicated getOrgInfoByIdFailed callback rather than a generic
         * message, so the view can react to a missing organization.
         */
        public void getOrgDetailByCode(String orgId) {

            addSubscribe(mModel.getOrgDetailByCode(orgId)
                    .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                        @Override
                        public void onNext(OrgDetailsBean data) {
                            mRootView.hideLoading();
                            mRootView.getOrgInfoByIdSuccess(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.hideLoading();
                            mRootView.getOrgInfoByIdFailed(ExceptionHelper.handleException(e));
                        }

                        @Override
                        public void onComplete() {
                        }
                    })
            );
        }

        /**
         * Failure text goes to showTips, not the showMessage used by loadLicensePlatform and
         * loadLicenseAuthentication.
         */
        public void verificationLicense(String name, String creditCode, String legalPerson, String id) {
            addSubscribe(mModel.verificationLicense(name, creditCode, legalPerson, id)
                    .subscribeWith(new ResourceSubscriber<LicenseVerificationBean>() {
                        @Override
                        public void onNext(LicenseVerificationBean data) {
                            mRootView.hideLoading();
                            mRootView.showLicenseVerification(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.hideLoading();
                            mRootView.showTips(ExceptionHelper.handleException(e));
                        }

                        @Override
                        public void onComplete() {
                        }
                    })
            );
        }
    }
}

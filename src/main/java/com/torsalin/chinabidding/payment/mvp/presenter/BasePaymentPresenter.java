/*
 * Presenter shared by payment screens for platform, CA, fee and organization lookups. Each public
 * method starts one asynchronous request, wraps the result in a ResourceSubscriber registered with
 * addSubscribe, and reports only through mRootView callbacks; nothing is returned or cached. Most
 * requests go through mModel. getPlatformByCode, getOrgListInfoByUserId and getOrgInfo use
 * ARouter-injected services, and getOrgInfoByOrgId calls the license API directly. Error handling
 * differs per method: some hide the loading indicator, some add a failure callback, and some
 * report failure through the success callback with a null or empty value, so views must accept
 * those values.
 */
package com.torsalin.chinabidding.payment.mvp.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.contract.PlatformServiceFeeBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IOrgService;
import com.torsalin.chinabidding.common.services.IPlatformService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgLicenseService;
import com.torsalin.chinabidding.payment.bean.PlatformTermStatusBean;
import com.torsalin.chinabidding.payment.bean.TotalPriceBean;
import com.torsalin.chinabidding.payment.mvp.contract.BasePaymentContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class BasePaymentPresenter extends BasePresenter<BasePaymentContract.Model, BasePaymentContract.View> {

    /**
     * Filled by ARouter injection in the constructor, not by the caller; used only by
     * getPlatformByCode.
     */
    @Autowired
    IPlatformService platformService;

    /**
     * Also set by the injection call; backs getOrgListInfoByUserId and getOrgInfo.
     */
    @Autowired
    IOrgService orgService;

    public BasePaymentPresenter(BasePaymentContract.Model model, BasePaymentContract.View rootView) {
        super(model, rootView);

        // Injection must happen before any request method runs. Without it, platformService and
        // orgService stay null, and getPlatformByCode, getOrgListInfoByUserId and getOrgInfo throw
        // a NullPointerException when they dereference them.
        ARouter.getInstance().inject(this);
    }

    public void selectPlatformSupportCa(String platformCode, String termCode, String projectType) {
        // Sends the supported CA list to selectPlatformSupportCaSuccess. hideLoading is called
        // only on error, so on success the view's callback must dismiss any loading indicator
        // itself.
        addSubscribe(mModel.selectPlatformSupportCa(platformCode, termCode, projectType)
                .subscribeWith(new ResourceSubscriber<List<CaBean>>() {

                    @Override
                    public void onNext(List<CaBean> list) {
                        mRootView.selectPlatformSupportCaSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    // Results arrive through onNext, and completion triggers no view update, here
                    // or in any other subscriber in this class.
                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void selectPlatformServiceFee(String platformCode, String termCode, String projectType) {
        addSubscribe(mModel.selectPlatformServiceFee(platformCode, termCode, projectType)
                .subscribeWith(new ResourceSubscriber<List<PlatformServiceFeeBean>>() {

                    @Override
                    public void onNext(List<PlatformServiceFeeBean> list) {
                        mRootView.selectPlatformServiceFeeSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                        // Called after the message, giving the view a separate failure hook
                        // besides the text shown to the user.
                        mRootView.selectPlatformServiceFeeFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void calculateTotalMoney(String platformCode, int quantity, String billingRule) {
        // quantity goes to the model as an int and the computed total comes back in a
        // TotalPriceBean. This is one of the few handlers that hides loading on success as well as
        // on error.
        addSubscribe(mModel.calculateTotalMoney(platformCode, quantity, billingRule)
                .subscribeWith(new ResourceSubscriber<TotalPriceBean>() {

                    @Override
                    public void onNext(TotalPriceBean totalPriceBean) {
                        mRootView.hideLoading();
                        mRootView.calculateTotalMoneySuccess(totalPriceBean);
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

    public void selectCaRemain(String projectCode, String relCompanyId, String platformCode, String caNo, String caType) {
        addSubscribe(mModel.selectCaRemain(projectCode, relCompanyId, platformCode, caNo, caType)
                .subscribeWith(new ResourceSubscriber<CaRemainBean>() {

                    @Override
                    public void onNext(CaRemainBean caRemainBean) {
                        mRootView.selectCaRemainSuccess(caRemainBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view still gets selectCaRemainSuccess, with null, after the
                        // message, so that callback must accept a null bean; loading is hidden
                        // last on this path.
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                        mRootView.selectCaRemainSuccess(null);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void selectLinkCaRemain(String projectCode, String relCompanyId, String platformCode) {
        addSubscribe(mModel.selectLinkCaRemain(projectCode, relCompanyId, platformCode)
                .subscribeWith(new ResourceSubscriber<CaRemainBean>() {

                    @Override
                    public void onNext(CaRemainBean caRemainBean) {
                        mRootView.selectCaRemainSuccess(caRemainBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                        // Same null-on-error contract as selectCaRemain, but hideLoading is not
                        // called on either path, so the view must dismiss loading itself.
                        mRootView.selectCaRemainSuccess(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void selectPlatformSupportLinkCa(String platformCode, String platformName, String caOrgType) {
        // This linked-CA query reports into the same selectPlatformSupportCaSuccess callback as
        // selectPlatformSupportCa. The view can only tell which query produced a list by tracking
        // which one it started.
        addSubscribe(mModel.selectPlatformSupportLinkCa(platformCode, platformName, caOrgType)
                .subscribeWith(new ResourceSubscriber<List<CaBean>>() {

                    @Override
                    public void onNext(List<CaBean> list) {
                        mRootView.selectPlatformSupportCaSuccess(list);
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

    public void getPlatformByCode(String code) {
        addSubscribe(
                platformService.getPlatformByCode(code)
                        .subscribeWith(new ResourceSubscriber<SupportPlatformBean>() {

                            @Override
                            public void onNext(SupportPlatformBean platformBean) {
                                // Converts the service's SupportPlatformBean into the view's
                                // PlatformByUserIdBean by copying only name, code and
                                // caCertification; no other field of the platform bean reaches the
                                // view.
                                PlatformByUserIdBean bean = new PlatformByUserIdBean(platformBean.platformName,
                                        platformBean.platformCode, platformBean.caCertification);
                                mRootView.getPlatformSuccess(bean);
                            }

                            @Override
                            public void onError(Throwable t) {
                                mRootView.hideLoading();
                                mRootView.showMessage(ExceptionHelper.handleException(t));
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    public void selectPlatformTermStatus(String platformCode, String platformName, String orgCode, String orderType) {
        addSubscribe(mModel.selectPlatformTermStatus(platformCode, platformName, orgCode, orderType)
                .subscribeWith(new ResourceSubscriber<PlatformTermStatusBean>() {

                    @Override
                    public void onNext(PlatformTermStatusBean bean) {
                        mRootView.selectPlatformTermStatusSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No message is shown and the exception is not passed on; the view learns
                        // only that the lookup failed.
                        mRootView.hideLoading();
                        mRootView.selectPlatformTermStatusFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void getOrgListInfoByUserId() {
        addSubscribe(
                orgService.getOrgListInfoByUserId().subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(List<OrgDetailsBean> data) {
                        mRootView.hideLoading();
                        // Loading is hidden before the list is delivered, both on success and on
                        // error.
                        mRootView.getOrgListSuccess(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void getOrgInfo(String orgId) {
        addSubscribe(orgService.getOrgInfo(orgId)
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {

                    @Override
                    public void onNext(OrgDetailsBean orgDetailsBean) {
                        mRootView.getOrgInfoSuccess(orgDetailsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHelper.handleException is applied twice to the same exception,
                        // once for the error page and once for the message, and hideLoading is not
                        // called on this path.
                        mRootView.showErrorPage(ExceptionHelper.handleException(e));
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void getOrgInfoByOrgId(String orgId) {
        addSubscribe(
                ZZHttpClient.getInstance().getLicenseApiService(OrgLicenseService.class)
                        .getOrgDetail(orgId)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                            @Override
                            public void onNext(OrgDetailsBean orgDetailsBean) {
                                mRootView.getOrgInfoByIdSuccess(orgDetailsBean);
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Failure passes 0 as the first argument together with the
                                // converted message. There is no hideLoading or showMessage here,
                                // so the view decides how to present it.
                                mRootView.getOrgInfoByIdFailed(0, ExceptionHelper.handleException(t));
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * 获取另一个平台编码
     *
     * @param platformCode
     */
    public void getTargetPlatformCode(String platformCode) {
        // Looks up the platform code paired with platformCode through mModel and hands it to the
        // view's getTargetPlatformCode callback.
        addSubscribe(mModel.getTargetPlatformCode(platformCode)
                .subscribeWith(new ResourceSubscriber<String>() {

                    @Override
                    public void onNext(String otherPlatformCode) {
                        mRootView.getTargetPlatformCode(otherPlatformCode);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On error the same callback receives an empty string and no message is
                        // shown. The view has to check for an empty value, because no separate
                        // failure signal exists.
                        mRootView.getTargetPlatformCode("");
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

}

/*
 * Drives the organization certificate screen: it lists certificates, checks the transaction
 * password, reads a certificate's status, changes or upgrades a certificate and loads organization
 * details. Plain data calls go through the Model, change and upgrade go through the ICertService
 * injected in the constructor, org info comes from IOrgService, and one org-detail request is
 * built directly on ZZHttpClient. Each method subscribes once, registers the subscription with
 * addSubscribe and reports to the view. A successful change reloads the list, and an upgrade
 * writes the new certSn into the caller's CaBean before handing it back.
 */
package com.torsalin.chinabidding.cert.mvp.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.cert.mvp.contract.OrgCertContract;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.ICertService;
import com.torsalin.chinabidding.common.services.IOrgService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.common.util.DeviceIdUtil;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.organization.api.OrgLicenseService;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class OrgCertPresenter extends BasePresenter<OrgCertContract.Model, OrgCertContract.View> {
    @Autowired
    ICertService certService;

    @Autowired
    IOrgService orgService;

    public OrgCertPresenter(OrgCertContract.Model model, OrgCertContract.View view) {
        super(model, view);
        ARouter.getInstance().inject(this);
    }

    /**
     * This method never hides the loading indicator. On error it shows both the error page and a
     * message, built from the same converted error text.
     */
    public void getOrgCertList(String orgId) {
        Flowable<List<CaBean>> flowable = mModel.getOrgCertList(orgId);
        addSubscribe(flowable.subscribeWith(new ResourceSubscriber<List<CaBean>>() {
            @Override
            public void onNext(List<CaBean> data) {
                mRootView.getOrgCertListSuccess(data);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.showErrorPage(ExceptionHelper.handleException(t));
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * 校验交易密码
     *
     * @param orgId
     * @param password
     * @param item
     */
    public void verificationTransactionPassword(String orgId, String password, CaBean item) {
        Flowable<Optional> flowable = mModel.verificationTransactionPassword(orgId, password, item);
        // Both outcomes hide loading first and hand the same item back, so the view can continue
        // with the certificate the password was entered for.
        addSubscribe(flowable.subscribeWith(new ResourceSubscriber<Optional>() {
            @Override
            public void onNext(Optional data) {
                mRootView.hideLoading();
                mRootView.verifyPasswordSuccess(item);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                mRootView.verifyPasswordFailed(ExceptionHelper.handleException(t), item);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * 获取证书取值
     */
    public void getSignCaStatus(CaBean caBean, String orgId, String signPassword, String certSn, String platformCode) {
        // The device id taken from the current activity is sent as the final supportType argument.
        Flowable<CaStatusBean> flowable = mModel.getSignCaStatus(caBean, orgId, signPassword, certSn, platformCode,
                DeviceIdUtil.getDeviceId(mRootView.getActivity()));
        addSubscribe(flowable.subscribeWith(new ResourceSubscriber<CaStatusBean>() {
            @Override
            public void onNext(CaStatusBean data) {
                mRootView.hideLoading();
                // isUpgrade is true only when effectiveStatus equals "03". A null status yields
                // false because equals is called on the literal.
                mRootView.signCaStatusSuccess(caBean, platformCode, "03".equals(data.effectiveStatus));
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    public void applyChangeMultiCert(CaBean item, String orgId, String userName, String signPassword, boolean isRestore) {
        Flowable<ApplyCertBean> flowable = certService.applyChangeMultiCert(mRootView.getActivity(), item.certSn, item.caType,
                item.caOrgType, userName, orgId, signPassword, item.algorithmType,isRestore);
        addSubscribe(flowable.subscribeWith(new ResourceSubscriber<ApplyCertBean>() {

            @Override
            public void onNext(ApplyCertBean applyCertBean) {
                // On both paths certOperationFinished is signalled before loading is hidden, so
                // the view always learns that the operation ended.
                mRootView.certOperationFinished();
                mRootView.hideLoading();
                mRootView.showMessage("变更成功");
                // Starts a fresh getOrgCertList for the same orgId, whose own subscription reports
                // the refreshed rows through getOrgCertListSuccess.
                getOrgCertList(orgId);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.certOperationFinished();
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * 升级证书
     *
     * @param caBean
     * @param signPassword
     * @param platformCode
     */
    public void applyUpdateMultiCert(CaBean caBean, String signPassword, String platformCode, boolean isSearchSm9) {
        String signAlgorithm;
        // For example, algorithmType "00" sends signAlgorithm "256", and any other value sends
        // "2048".
        if (StringUtil.sameStr(caBean.algorithmType, "00")) {
            signAlgorithm = "256";
        } else {
            signAlgorithm = "2048";
        }
        // From caBean, only caOrgType, certSn, caEffectiveDate and algorithmType are read. The
        // empty strings and the "2" are the same on every call.
        Flowable<ApplyCertBean> flowable = certService.applyUpdateMultiCert(mRootView.getActivity(), "", caBean.caOrgType, caBean.certSn, signAlgorithm,
                "", caBean.caEffectiveDate, signPassword, platformCode, "2", caBean.algorithmType, isSearchSm9);
        addSubscribe(flowable.subscribeWith(new ResourceSubscriber<ApplyCertBean>() {
            @Override
            public void onNext(ApplyCertBean certBean) {
                // Mutates the caller's bean, so updateBeforeChangeSuccess and any later use of the
                // same object carry the certSn returned for the upgraded certificate instead of
                // the old one.
                caBean.certSn = certBean.certSn;
                mRootView.certOperationFinished();
                mRootView.hideLoading();
                mRootView.updateBeforeChangeSuccess(caBean, platformCode);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.certOperationFinished();
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    public void selectDefaultPlatformCode(CaBean caBean) {
        Flowable<PlatformByUserIdBean> flowable = mModel.selectDefaultPlatformCode(caBean);
        addSubscribe(flowable.subscribeWith(new ResourceSubscriber<PlatformByUserIdBean>() {
            @Override
            public void onNext(PlatformByUserIdBean data) {
                // Success leaves the loading indicator as it is; only the error path hides it.
                mRootView.selectDefaultPlatformCodeSuccess(data, caBean);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Follows the same pattern as selectDefaultPlatformCode: loading is hidden only on error, and
     * the result comes from IOrgService rather than from the Model.
     */
    public void getOrgInfo(String orgId) {
        Flowable<OrgDetailsBean> flowable = orgService.getOrgInfo(orgId);
        addSubscribe(flowable.subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
            @Override
            public void onNext(OrgDetailsBean data) {
                mRootView.getOrgInfoSuccess(data);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * 获取机构详情
     *
     * @param orgId
     */
    public void getOrgInfoByOrgId(String orgId) {
        //  刷新机构信息
        Flowable<OrgDetailsBean> flowable = ZZHttpClient.getInstance()
                .getLicenseApiService(OrgLicenseService.class)
                .getOrgDetail(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
        // Unlike getOrgInfo, this request goes straight to OrgLicenseService on the license API
        // client. Failures go to getOrgInfoByIdFailed with a fixed code of 0 rather than to
        // showMessage.
        addSubscribe(flowable.subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
            @Override
            public void onNext(OrgDetailsBean detailsBean) {
                mRootView.getOrgInfoByIdSuccess(detailsBean);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                mRootView.getOrgInfoByIdFailed(0, ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {
            }
        }));
    }

}

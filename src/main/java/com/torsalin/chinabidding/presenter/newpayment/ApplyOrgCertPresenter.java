/*
 * Backs the organization certificate application flow with four requests. They list certificates
 * waiting to be applied for, submit an application for an orgCaType, look up an organization by
 * keyword, and load organization details by id. The first three use MyOkHttpClient's API service
 * with the RxUtil transformers. getOrgInfoByOrgId instead uses ZZHttpClient's OrgLicenseService
 * with the RxUtils transformers. Each subscriber from subscribeWith is passed to addSubscribe, and
 * every result reaches the view through its own callback.
 */
package com.torsalin.chinabidding.presenter.newpayment;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.contract.newpayment.ApplyOrgCertContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.organization.api.OrgLicenseService;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ApplyOrgCertPresenter extends BasePresenter<ApplyOrgCertContract.IView> implements ApplyOrgCertContract.IPresenter {

    public ApplyOrgCertPresenter(Activity context, ApplyOrgCertContract.IView mView) {
        super(context, mView);
    }

    /**
     * Sends account and cabound to selectWaitApplyCertificate. The returned list goes to
     * httpRequestSucceedList with the literal 10 as its first argument. An error only triggers
     * executeOnLoadDataError.
     */
    @Override
    public void getCaOrgApplyList(String account, String cabound) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().selectWaitApplyCertificate(account, cabound)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<CaBean>>() {
                    @Override
                    public void onNext(List<CaBean> caBeans) {
                        mView.httpRequestSucceedList(10, caBeans);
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

    /**
     * This call composes handle_Result rather than handleResult, so the subscriber is typed on
     * Optional and its content is never read. Reaching onNext is taken as success, which calls
     * hintDialog and then showTipsDialog.
     */
    @Override
    public void applyCaByOrgCaType(String orgCaType, String account, String uuid) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().applyCaByOrgCaType(orgCaType, account, uuid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional o) {
                        mView.hintDialog();
                        mView.showTipsDialog();
                    }

                    // On failure, hintDialog runs and then a toast shows the message that
                    // ExceptionHelper builds from the throwable.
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

    /**
     * Works the same way as fetchOrgInfo in ApplyCertRecordPresenter: the FetchOrgBean is handed
     * to VfetchOrgInfo.
     */
    @Override
    public void fetchOrgInfo(String keyword) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().fetchOrgInfo(keyword)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<FetchOrgBean>() {
                    @Override
                    public void onNext(FetchOrgBean fetchOrgBean) {
                        mView.VfetchOrgInfo(fetchOrgBean);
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
     * Uses a different client and helper class from the other three calls here. ZZHttpClient
     * supplies OrgLicenseService, and RxUtils rather than RxUtil supplies both transformers.
     */
    @Override
    public void getOrgInfoByOrgId(String orgId) {
        addSubscribe(ZZHttpClient.getInstance()
                .getLicenseApiService(OrgLicenseService.class)
                .getOrgDetail(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean orgDetailsBean) {
                        mView.getOrgInfoByIdSuccess(orgDetailsBean);
                    }

                    // On failure, hintDialog runs first. Then getOrgInfoByIdFailed receives 0 as
                    // its first argument together with the ExceptionHelper message.
                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.getOrgInfoByIdFailed(0,ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

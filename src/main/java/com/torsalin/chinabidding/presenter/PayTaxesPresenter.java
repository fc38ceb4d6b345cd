/*
 * Saves an organisation's tax details and bank details through the shared API service and reports
 * each result to the PayTaxesContract view. addOrgTaxpayerTypeInfo and addOrgBankInfo are
 * independent requests. Each goes through RxUtil's scheduler helper and handle_Result and is
 * registered with addSubscribe. On success the matching view callback runs before hintDialog; on
 * failure a toast with ExceptionHelper's message is shown before hintDialog, so hintDialog runs on
 * both paths.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.PayTaxesContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class PayTaxesPresenter extends BasePresenter<PayTaxesContract.IView> implements PayTaxesContract.IPresenter {
    public PayTaxesPresenter(Activity activity, PayTaxesContract.IView view) {
        super(activity, view);
    }

    /**
     * Sends orgId, taxCode and businessId in that order. The success signal carries no data from
     * the server back to the view.
     */
    @Override
    public void addOrgTaxpayerTypeInfo(String orgId, String taxpayerType, String taxCode, String businessId) {
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .addOrgTaxpayerTypeInfo(orgId, taxCode,businessId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handle_Result())
                        .subscribeWith(new ResourceSubscriber<Optional>() {
                            @Override
                            public void onNext(Optional optional) {
                                // The view is notified of the saved taxpayer info before
                                // hintDialog runs.
                                mView.VaddOrgTaxpayerTypeInfo();
                                mView.hintDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The readable message from ExceptionHelper is shown as a toast
                                // before hintDialog is called.
                                mView.showToast(ExceptionHelper.handleException(e));
                                mView.hintDialog();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * Passes the five bank values to the API in the order received, without checking them here.
     * Success and failure handling mirror the taxpayer request.
     */
    @Override
    public void addOrgBankInfo(String bankName, String bankAccount, String openAccountName, String openAccountAddress, String businessId) {
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .addOrgBankInfo(bankName, bankAccount, openAccountName,openAccountAddress,businessId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handle_Result())
                        .subscribeWith(new ResourceSubscriber<Optional>() {
                            @Override
                            public void onNext(Optional optional) {
                                mView.VaddOrgBankInfo();
                                // The loading dialog is dismissed after a successful save.
                                mView.hintDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // As with the taxpayer call, a failure here also dismisses the
                                // loading dialog.
                                mView.showToast(ExceptionHelper.handleException(e));
                                mView.hintDialog();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}

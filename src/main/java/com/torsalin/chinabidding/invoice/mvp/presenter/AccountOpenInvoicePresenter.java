/*
 * Connects the account-level open-invoice screen to its model: each public method subscribes to
 * one model Flowable and forwards what it emits to the view. The ResourceSubscriber that
 * subscribeWith returns is handed to BasePresenter.addSubscribe, which holds it with the
 * presenter's other subscriptions.
 */
package com.torsalin.chinabidding.invoice.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.invoice.bean.AccountOpenInvoiceBean;
import com.torsalin.chinabidding.invoice.bean.SelectAllDetailBean;
import com.torsalin.chinabidding.invoice.mvp.contract.AccountOpenInvoiceContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class AccountOpenInvoicePresenter extends BasePresenter<AccountOpenInvoiceContract.Model, AccountOpenInvoiceContract.View>{

    public AccountOpenInvoicePresenter(AccountOpenInvoiceContract.Model model, AccountOpenInvoiceContract.View rootView) {
        super(model, rootView);
    }

    /**
     * pageNum, pageSize and the applicationStatus string go to the model unchanged, and every
     * emitted page is passed to getListSuccess.
     */
    public void getList(int pageNum, int pageSize, String applicationStatus){
        addSubscribe(mModel.getList(pageNum, pageSize, applicationStatus)
                .subscribeWith(new ResourceSubscriber<List<AccountOpenInvoiceBean>>(){

                    @Override
                    public void onNext(List<AccountOpenInvoiceBean> accountOpenInvoiceBeans) {
                        mRootView.getListSuccess(accountOpenInvoiceBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                        mRootView.getListError(ExceptionHelper.handleException(t));
                    }

                    // Results arrive in onNext, so completion needs no work here.
                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Takes no arguments; each SelectAllDetailBean the model emits is passed to
     * getSelectAllTotalSuccess.
     */
    public void allNotInvoicedOrderStatistics(){
        addSubscribe(mModel.allNotInvoicedOrderStatistics()
                .subscribeWith(new ResourceSubscriber<SelectAllDetailBean>() {
                    @Override
                    public void onNext(SelectAllDetailBean beans) {
                        mRootView.getSelectAllTotalSuccess(beans);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * getInvoiceRecordList passes pageNum and pageSize to the model and sends each emitted list of
 * AccountInvoiceRecordBean to getInvoiceRecordListSuccess. The ResourceSubscriber is kept through
 * addSubscribe.
 */
package com.torsalin.chinabidding.invoice.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.invoice.bean.AccountInvoiceRecordBean;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceRecordContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class InvoiceRecordPresenter extends BasePresenter<InvoiceRecordContract.Model, InvoiceRecordContract.View> {
    public InvoiceRecordPresenter(InvoiceRecordContract.Model model, InvoiceRecordContract.View rootView) {
        super(model, rootView);
    }

    public void getInvoiceRecordList(int pageNum, int pageSize){
        addSubscribe(mModel.getInvoiceRecordList(pageNum, pageSize)
                .subscribeWith(new ResourceSubscriber<List<AccountInvoiceRecordBean>>() {
                    @Override
                    public void onNext(List<AccountInvoiceRecordBean> beans) {
                        mRootView.getInvoiceRecordListSuccess(beans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                        mRootView.getInvoiceRecordListError(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * getOrderList forwards a page number, a page size, an integer status and a search key to the
 * model, then hands each emitted list of InvoiceConsumeOrderInfoBean to getOrderListSuccess. The
 * subscriber is registered through addSubscribe, as in the other presenters.
 */
package com.torsalin.chinabidding.invoice.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.invoice.bean.InvoiceConsumeOrderInfoBean;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceConsumeOrderListContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class InvoiceConsumeOrderListPresenter extends BasePresenter<InvoiceConsumeOrderListContract.Model, InvoiceConsumeOrderListContract.View>{
    public InvoiceConsumeOrderListPresenter(InvoiceConsumeOrderListContract.Model model, InvoiceConsumeOrderListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * applicationStatus is an int here, while AccountOpenInvoicePresenter.getList takes a String,
     * so callers must pass the type this model's contract declares. Errors only show a message;
     * there is no error callback specific to the list.
     */
    public void getOrderList(int pageNum, int pageSize, int applicationStatus, String searchKey){
        addSubscribe(mModel.getOrderList(pageNum, pageSize, applicationStatus, searchKey)
                .subscribeWith(new ResourceSubscriber<List<InvoiceConsumeOrderInfoBean>>() {
                    @Override
                    public void onNext(List<InvoiceConsumeOrderInfoBean> invoiceConsumeOrderInfoBeans) {
                        mRootView.getOrderListSuccess(invoiceConsumeOrderInfoBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

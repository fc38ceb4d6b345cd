/*
 * Loads the saved delivery addresses for the address list. listDeviveryAddress takes no arguments,
 * subscribes to the model's Flowable through a ResourceSubscriber registered with addSubscribe and
 * passes each emitted list to listDeviveryAddressSuccess after hiding the loading state.
 */
package com.torsalin.chinabidding.invoice.mvp.presenter;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceAddressListContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class InvoiceAddressListPresenter extends BasePresenter<InvoiceAddressListContract.Model, InvoiceAddressListContract.View> {
    public InvoiceAddressListPresenter(InvoiceAddressListContract.Model model, InvoiceAddressListContract.View rootView) {
        super(model, rootView);
    }

    public void listDeviveryAddress(){
        addSubscribe(mModel.listDeviveryAddress()
                .subscribeWith(new ResourceSubscriber<List<InvoiceAddressListBean>>() {
                    @Override
                    public void onNext(List<InvoiceAddressListBean> invoiceAddressListBeans) {
                        mRootView.hideLoading();
                        mRootView.listDeviveryAddressSuccess(invoiceAddressListBeans);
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
}

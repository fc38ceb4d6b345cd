/*
 * Three methods add, update and delete a delivery address through the model, and each registers
 * its ResourceSubscriber with addSubscribe. All three have the same shape: onNext and onError
 * first call hideLoading. onNext then calls a success callback specific to that method, and
 * onError shows the text from ExceptionHelper.handleException. The Optional emitted on success is
 * never read, so the view learns only that the call succeeded.
 */
package com.torsalin.chinabidding.invoice.mvp.presenter;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceAddressDetailContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class InvoiceAddressDetailPresenter extends BasePresenter<InvoiceAddressDetailContract.Model, InvoiceAddressDetailContract.View>{

    public InvoiceAddressDetailPresenter(InvoiceAddressDetailContract.Model model, InvoiceAddressDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * All four strings, including defaultStatus, go to the model unchanged; nothing in this method
     * checks them.
     */
    public void addDeviveryAddress(String realName, String telephoneNum, String deliveryAddress, String defaultStatus){
        addSubscribe(mModel.addDeviveryAddress(realName, telephoneNum, deliveryAddress, defaultStatus)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.addDeviveryAddressSuccess();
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
     * Same flow as adding, with the id of the address to change placed first in the argument list.
     */
    public void updateDeviveryAddress(String id, String realName, String telephoneNum, String deliveryAddress, String defaultStatus){
        addSubscribe(mModel.updateDeviveryAddress(id, realName, telephoneNum, deliveryAddress, defaultStatus)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.updateDeviveryAddressSuccess();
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
     * Only the id is needed; on success deleteDeviveryAddressSuccess is called with no data.
     */
    public void deleteDeviveryAddress(String id){
        addSubscribe(mModel.deleteDeviveryAddress(id)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.deleteDeviveryAddressSuccess();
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

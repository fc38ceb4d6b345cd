/*
 * Fetches the invoice for an order and asks the server to email it, reporting results to the view.
 * getInvoiceByOrderId unwraps the body with handleResult and closes the dialog after either
 * outcome. sendEmail goes through handle_Result, does not read its Optional body, and only shows a
 * toast on success. Both requests are registered through addSubscribe and use
 * RxUtil.rxSchedulerHelper.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ViewInvoiceBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.ViewInvoiceContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class ViewInvoicePresenter extends BasePresenter<ViewInvoiceContract.IView> implements ViewInvoiceContract.IPresenter {
    public ViewInvoicePresenter(Activity mActivity, ViewInvoiceContract.IView mView) {
        super(mActivity, mView);
    }

    @Override
    public void getInvoiceByOrderId(String arg1, String orderId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getInvoiceByOrderId(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ViewInvoiceBean>() {
                    @Override
                    public void onNext(ViewInvoiceBean higherAuthorityBean) {
                        // Both paths of this request end with hintDialog, after the view has been
                        // given either the invoice or the error text.
                        mView.VgetInvoiceByOrderId(higherAuthorityBean);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors appear as a toast with the text produced by ExceptionHelper, not
                        // as a dialog.
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void sendEmail(String orderId, String arg2) {
        // Both arguments are forwarded to sendInvoiceEmail in the same order.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .sendInvoiceEmail(orderId, arg2)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional higherAuthorityBean) {
                        // Success only shows a fixed toast; unlike getInvoiceByOrderId, neither
                        // path here calls hintDialog.
                        mView.showToast("发送成功");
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

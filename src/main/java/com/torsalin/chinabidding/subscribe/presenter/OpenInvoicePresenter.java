/*
 * Loads the user's invoice titles and sends edits to one title, both through getApiService and the
 * RxUtil transformers, with subscriptions registered through addSubscribe. Only the list load
 * hands data back to the view with a request code. The edit call only dismisses the dialog on
 * success, and on failure also shows a string-resource toast.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class OpenInvoicePresenter extends BasePresenter {

    /**
     * Request code sent along with the invoice title list; it is the only code this presenter
     * declares.
     */
    public final int getInvoiceTitleList = 1;

    public OpenInvoicePresenter(Activity mActivity, IBaseView mView) {
        super(mActivity, mView);
    }


    /**
     * Both outcomes dismiss the dialog before doing anything else.
     */
    public void getInvoiceTitleList() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getInvoiceTitleList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OpenInvoiceListBean>>() {

                    @Override
                    public void onNext(List<OpenInvoiceListBean> openInvoiceListBeanList) {
                        mView.hintDialog();
                        mView.httpRequestSucceedList(getInvoiceTitleList, openInvoiceListBeanList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // Failure goes only to executeOnLoadDataError; httpRequestError is never
                        // called, so code-based error handling in the view never sees this
                        // request.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Sends the edited title fields and the id of the title being changed. The call goes through
     * handle_Result and yields an Optional.
     */
    public void modifyInvoiceTitle(String titleType, String titleName, String taxNo,
                                   String bankName, String bankAccount, String address, String phone,
                                   String remark, String email, String id) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .modifyInvoiceTitle(titleType, titleName, taxNo, bankName, bankAccount, address, phone, email, id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // Success only dismisses the dialog; the view gets neither a toast nor an
                        // httpRequestSucceed callback, so any refresh of the list has to be
                        // started by the caller.
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(R.string.please_service_exception);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Runs the network calls for the EBL screens. Each of the three methods builds a request on the
 * license API service from MyOkHttpClient and passes it through the two RxUtil transformers. It
 * then reports the outcome to the view held by BasePresenter. The subscriber returned by
 * subscribeWith is handed to addSubscribe. The calls are independent of each other, and the only
 * state they share is the view reference.
 */
package com.torsalin.chinabidding.presenter.ebl;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.ebl.EBLInfoContract;
import com.torsalin.chinabidding.http.ApiService;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.view.bean.EBLInfoBean;
import com.torsalin.chinabidding.view.bean.EBLLinkCaDetailBean;

import io.reactivex.subscribers.ResourceSubscriber;

public class EBLInfoPresenter extends BasePresenter<EBLInfoContract.View> implements EBLInfoContract.IPresenter {

    public EBLInfoPresenter(Activity context, EBLInfoContract.View mView) {
        super(context, mView);
    }

    @Override
    public void queryEBL(String queryTxt) {
        // The subscriber is typed on EBLInfoBean, which is the element type left after
        // handleResult, so the view gets the unwrapped bean. Any failure raised anywhere in the
        // chain arrives in onError.
        addSubscribe(MyOkHttpClient.getManagerInstance().getLicenseApiService(ApiService.class).queryEbl(queryTxt)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<EBLInfoBean>() {
                    @Override
                    public void onNext(EBLInfoBean EBLInfoBean) {
                        // hintDialog runs before the data is handed over, and it runs on the error
                        // path too, so that step happens whichever way the request ends.
                        mView.hintDialog();
                        mView.queryEBLSuccess(EBLInfoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();
                    }

                    // Completion needs no action, because results and failures are already handled
                    // in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Loads the EBLLinkCa detail for one id. It uses the same pipeline and the same hintDialog and
     * error handling as queryEBL. The only difference is that success goes to
     * queryEBLDetailSuccess.
     */
    @Override
    public void queryEBLLinkCaDetails(String id) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getLicenseApiService(ApiService.class).queryEBLLinkCaDetails(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<EBLLinkCaDetailBean>() {
                    @Override
                    public void onNext(EBLLinkCaDetailBean EBLInfoBean) {
                        mView.hintDialog();
                        mView.queryEBLDetailSuccess(EBLInfoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Sends id and sdxyxh to updateEbl. The LicenseResultBean goes straight to updateEBLSuccess,
     * and any error maps to executeOnLoadDataError. Neither callback here calls hintDialog.
     */
    @Override
    public void updateEBL(String id, String sdxyxh) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getLicenseApiService(ApiService.class).updateEbl(id, sdxyxh)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<LicenseResultBean>() {
                    @Override
                    public void onNext(LicenseResultBean data) {
                        mView.updateEBLSuccess(data);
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

}

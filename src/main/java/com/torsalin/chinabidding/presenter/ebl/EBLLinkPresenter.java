/*
 * Loads the list of EBLLinkCa entries for one id and hands it to the view. The request runs on the
 * license API service from MyOkHttpClient through the two RxUtil transformers. Its subscriber is
 * registered with addSubscribe.
 */
package com.torsalin.chinabidding.presenter.ebl;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.ebl.EBLLinkCaContract;
import com.torsalin.chinabidding.http.ApiService;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.view.bean.EBLLinkCaBean;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class EBLLinkPresenter extends BasePresenter<EBLLinkCaContract.View> implements EBLLinkCaContract.IPresenter {

    public EBLLinkPresenter(Activity context, EBLLinkCaContract.View mView) {
        super(context, mView);
    }

    /**
     * Each onNext carries a complete List, not single items. hintDialog is called first on both
     * paths. After that, either queryEBLLinkCaSuccess receives the list or executeOnLoadDataError
     * reports the failure.
     */
    @Override
    public void queryEBLLinkCa(String id) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getLicenseApiService(ApiService.class).queryEBLLinkCa(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<EBLLinkCaBean>>() {
                    @Override
                    public void onNext(List<EBLLinkCaBean> EBLLinkCaBeanList) {
                        mView.hintDialog();
                        mView.queryEBLLinkCaSuccess(EBLLinkCaBeanList);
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

}

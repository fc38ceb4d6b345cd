/*
 * Loads certificate install records with one request on MyOkHttpClient's API service. The records
 * are filtered by zzId, actOrg, businessType and searchText. The single CaInstallRecordBean is
 * then passed to the view.
 */
package com.torsalin.chinabidding.presenter.newpayment;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.newpayment.CaInstallRecordBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.newpayment.CertInstallRecordContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class CertInstallRecordPresenter extends BasePresenter<CertInstallRecordContract.IView> implements CertInstallRecordContract.IPresenter{
    public CertInstallRecordPresenter(Activity context, CertInstallRecordContract.IView mView) {
        super(context, mView);
    }

    /**
     * The four arguments go to getCaInstallRecord in the order they arrive. The result is
     * delivered through httpRequestSucceed with the literal 1 as its first argument. A failure
     * only calls executeOnLoadDataError.
     */
    @Override
    public void getCertInstallRecordList(String zzId, String actOrg,String businessType, String searchText) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getCaInstallRecord(zzId,actOrg,businessType,searchText)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CaInstallRecordBean>() {
                    @Override
                    public void onNext(CaInstallRecordBean caInstallRecordBean) {
                        mView.httpRequestSucceed(1, caInstallRecordBean);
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

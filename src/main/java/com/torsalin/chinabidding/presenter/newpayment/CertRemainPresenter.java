/*
 * Fetches remaining certificates through two filtered searches that both take zzId, orgId,
 * keywords, caInstallType and caType. Each response is a CaRemainBean with separate available and
 * unavailable lists. The subscriber merges these into one list and passes it to
 * httpRequestSucceedList with the literal 10. The two methods differ only in the endpoint they
 * call, and both register their subscriber with addSubscribe.
 */
package com.torsalin.chinabidding.presenter.newpayment;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.contract.newpayment.CertRemainContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

public class CertRemainPresenter extends BasePresenter<CertRemainContract.IView> implements CertRemainContract.IPresenter {

    public CertRemainPresenter(Activity context, CertRemainContract.IView mView) {
        super(context, mView);
    }

    @Override
    public void selectCaRemain(String zzId, String orgId, String keywords, String caInstallType, String caType) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().selectCaRemain(zzId,orgId,keywords,caInstallType,caType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CaRemainBean>() {
                    @Override
                    public void onNext(CaRemainBean caRemainBean) {
                        // available entries first, then the unavailable ones
                        List<CaRemainBean.CaRemainListBean> items = new ArrayList<>();
                        // addAll throws NullPointerException on a null list, so both sub-lists
                        // must be non-null. For example, 2 available and 3 unavailable entries
                        // give the view 5 items: indices 0 to 1 are available and 2 to 4 are
                        // unavailable.
                        items.addAll(caRemainBean.getAvailableCaRemainList());
                        items.addAll(caRemainBean.getUnavailableCaRemainList());
                        mView.httpRequestSucceedList(10,items);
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

    /**
     * Does the same merge as selectCaRemain but calls selectLinkCaRemain. Both methods pass the
     * same literal 10, so the list alone carries no sign of which search produced it.
     */
    @Override
    public void selectLinkCaRemain(String zzId, String orgId, String keywords, String caInstallType, String caType) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().selectLinkCaRemain(zzId,orgId,keywords,caInstallType,caType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CaRemainBean>() {
                    @Override
                    public void onNext(CaRemainBean caRemainBean) {
                        // A new list is built for each response, so the view receives a fresh
                        // object rather than either list held by caRemainBean.
                        List<CaRemainBean.CaRemainListBean> items = new ArrayList<>();
                        items.addAll(caRemainBean.getAvailableCaRemainList());
                        items.addAll(caRemainBean.getUnavailableCaRemainList());
                        mView.httpRequestSucceedList(10,items);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure only calls executeOnLoadDataError. Neither method in this
                        // class calls hintDialog.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

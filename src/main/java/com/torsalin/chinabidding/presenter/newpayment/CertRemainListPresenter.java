/*
 * Lists the remaining certificates for a zzId and checks the use state of one chosen entry.
 * getCertRemainList fills the view's list through httpRequestSucceedList. getCertUseState takes
 * one entry, sends its id and CaRemainType, and returns the state paired with that same entry.
 * Both requests use MyOkHttpClient's API service with the RxUtil transformers and register their
 * subscriber with addSubscribe.
 */
package com.torsalin.chinabidding.presenter.newpayment;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.newpayment.CertUseStateBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.contract.newpayment.CertRemainListContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class CertRemainListPresenter extends BasePresenter<CertRemainListContract.IView> implements CertRemainListContract.IPresenter {

    public CertRemainListPresenter(Activity context, CertRemainListContract.IView mView) {
        super(context, mView);
    }

    @Override
    public void getCertRemainList(String zzId) {
        // The list arrives as a single List in one onNext. It goes to httpRequestSucceedList with
        // the literal 10, and a failure only calls executeOnLoadDataError.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getCaRemainList(zzId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<CaRemainBean.CaRemainListBean>>() {
                    @Override
                    public void onNext(List<CaRemainBean.CaRemainListBean> caRemainListBeans) {
                        mView.httpRequestSucceedList(10,caRemainListBeans);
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
     * caRemainListBean is read once to build the request and is captured by the anonymous
     * subscriber, so the same object reaches getCertUseStateSuccess. A null argument throws
     * NullPointerException at getId before any request starts.
     */
    @Override
    public void getCertUseState(CaRemainBean.CaRemainListBean caRemainListBean) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getCertUseState(caRemainListBean.getId(),caRemainListBean.getCaRemainType())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CertUseStateBean>() {
                    @Override
                    public void onNext(CertUseStateBean certUseStateBean) {
                        mView.hintDialog();
                        mView.getCertUseStateSuccess(certUseStateBean,caRemainListBean);
                    }

                    // On failure, hintDialog runs and a toast shows ExceptionHelper's message. No
                    // list callback is made.
                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Loads one page of seal images from the API service and hands the page's records to the view. The
 * request goes through RxUtil's scheduler and result-handling transformers before subscription,
 * and the Disposable is registered with the base presenter.
 */
package com.torsalin.chinabidding.signfile.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.signfile.contract.SFSealListContract;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

public class SFSealListPresenter extends BasePresenter<SFSealListContract.IView> implements SFSealListContract.IPresenter {

    public SFSealListPresenter(Activity activity, SFSealListContract.IView mView) {
        super(activity, mView);
    }

    @Override
    public void getSealList(int i, int NUM_AGE_SIZE) {
        // Both arguments are passed unchanged to listSealImageInfoPagesUser.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().listSealImageInfoPagesUser(i, NUM_AGE_SIZE)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<SealOrgBean>>() {
                    @Override
                    public void onNext(PagingBean<SealOrgBean> pagingBean) {
                        // Only records reaches the view; the other fields of the PagingBean are
                        // not used.
                        mView.VgetSealAuthorizeList(pagingBean.records);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any failure calls executeOnLoadDataError without passing on the
                        // throwable or its message.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        addSubscribe(disposable);
    }

}

/*
 * Presenter for the revoked seal list in seal management. It requests one page of revoked seal
 * image records for a user and hands that page's records to the view, or calls
 * executeOnLoadDataError on failure. The request is composed with RxUtil's scheduler and result
 * helpers and registered through addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.RevokeSealListContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 电子签章印章管理-废章列表presenter
 */
public class RevokeSealListPresenter extends BasePresenter<RevokeSealListContract.IView>
        implements RevokeSealListContract.IPresenter {

    public RevokeSealListPresenter(Activity activity, RevokeSealListContract.IView view) {
        super(activity, view);
    }

    @Override
    public void getSealImageInfoRevokeList(int pageNum, int pageSize, String userId) {
        // pageNum, pageSize and userId are sent in that order. handleResult yields a PagingBean
        // wrapper rather than a bare list.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getSealImageInfoRevokeList(pageNum, pageSize, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<SealImageInfoBean>>() {

                    @Override
                    public void onNext(PagingBean<SealImageInfoBean> e) {
                        // Only the records field of the PagingBean is passed to the view.
                        mView.VgetSealImageInfoRevokeList(e.records);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure only switches the view to its load error state, and the
                        // Throwable is not used.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

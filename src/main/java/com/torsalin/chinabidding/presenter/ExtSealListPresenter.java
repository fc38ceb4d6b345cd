/*
 * Loads data for an electronic seal list: a page of seal authorizations, the seal images of one
 * organization, and an organization's details. Each method sends one request through the shared
 * API service and applies the RxUtil scheduler and result transformers. It passes the result to
 * the view's matching V-prefixed callback and reports any error only through
 * executeOnLoadDataError, with no message or code. This class keeps no state between calls.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.contract.ExtSealListContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * @Desc: 电子印章处理
 */
public class ExtSealListPresenter extends BasePresenter<ExtSealListContract.IView> implements ExtSealListContract.IPresenter {

    public ExtSealListPresenter (Activity mActivity, ExtSealListContract.IView mView) {
        super(mActivity, mView);
    }

    /**
     * page and pageSize go to the server unchanged. No range check is made here, so paging limits
     * are left to the server.
     */
    @Override
    public void getSealAuthorizeList(int page, int pageSize, String bizType) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getSealAuthorizeList(page, pageSize , bizType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<SealOrgBean>>() {
                    @Override
                    public void onNext(List<SealOrgBean> list) {
                        mView.VgetSealAuthorizeList(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * orgId is passed as given, and the returned list is forwarded to the view without filtering
     * or sorting.
     */
    @Override
    public void getSealImageInfoList(String orgId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getSealImageInfoList(orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<SealImageInfoBean>>() {
                    @Override
                    public void onNext(List<SealImageInfoBean> list) {
                        mView.VgetSealImageInfoList(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Uses the same getOrgDetailInfoByOrgId endpoint as the decrypt screen, with sealOrgCode as
     * the second argument. Only the details reach the view, with no extra value carried along.
     */
    @Override
    public void getOrgInfo(String sealOrgId, String sealOrgCode) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getOrgDetailInfoByOrgId(sealOrgId, sealOrgCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean response) {
                        mView.VgetOrgInfo(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                       // Uses the same generic load-error path as the two list requests, so the
                       // view cannot tell which request failed.
                       mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}

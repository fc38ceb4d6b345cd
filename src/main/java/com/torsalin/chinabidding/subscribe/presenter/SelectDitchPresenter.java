/*
 * Fetches the information platform list as soon as the presenter is built and hands its records to
 * the view under a private request code. Both outcomes dismiss the dialog first. Then they report
 * success with the records, or failure with a null message.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.TerraceBean;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.subscribers.ResourceSubscriber;

public class SelectDitchPresenter extends BasePresenter {

    /**
     * Private, unlike the codes of the other presenters, so the view cannot read it from this
     * class.
     */
    private int listPlatformInfoPages= 2201;//获取信息平台接口

    public SelectDitchPresenter(Activity mActivity, IBaseView mView) {
        super(mActivity, mView);

        // The request starts inside the constructor, so mView and mActivity set by super must
        // already be in place. The view can get the callback at any time after construction.
        listPlatformInfoPages();
    }

    /**
     * 获取信息平台接口
     */
    public void listPlatformInfoPages() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .listPlatformInfoPages(1, 1000)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<TerraceBean>>() {
                    @Override
                    public void onNext(PagingBean<TerraceBean> pagingBean) {
                        mView.hintDialog();
                        mView.httpRequestSucceedList(listPlatformInfoPages, pagingBean.records);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(listPlatformInfoPages, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

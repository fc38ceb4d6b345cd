/*
 * Fetches pages of the user's orders and returns only the records of each page to the view under
 * the listReportOrderPages code. Failure sends that code with a null message. No dialog is
 * dismissed on either path.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.NoticeOrderBean;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.subscribers.ResourceSubscriber;

public class SubOrderPresenter extends BasePresenter {

    /**
     * 获取用户订单信息
     */
    public final int listReportOrderPages =3041;

    public SubOrderPresenter(Activity mActivity, IBaseView mView) {
        super(mActivity, mView);
    }

    /**
     * startPage and endPage go to the service ahead of the inherited userId. No range check is
     * made, so values such as 0, or a start above the end, reach the service unchanged.
     */
    public void listReportOrderPages(int startPage, int endPage) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .listReportOrderPages(startPage, endPage, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<NoticeOrderBean>>() {
                    @Override
                    public void onNext(PagingBean<NoticeOrderBean> noticeOrderBeanPagingBean) {
                        mView.httpRequestSucceedList(listReportOrderPages,noticeOrderBeanPagingBean.records);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(listReportOrderPages,null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

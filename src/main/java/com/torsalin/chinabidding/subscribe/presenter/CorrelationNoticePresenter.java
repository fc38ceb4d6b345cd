/*
 * Loads the notices linked to one notice, whose id is fixed at construction. Two requests use that
 * id: one fetches a flat list of relevant notices and the other fetches paged recommendations.
 * Both hand their list to httpRequestSucceedList under their own request code, and both report
 * failure through httpRequestError with a null payload.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class CorrelationNoticePresenter extends BasePresenter {
    /**
     * Codes 4001 and 4002 let the view tell which of the two lists arrived, since both lists go
     * through the same callback.
     */
    public final int listRelevantReportBulletin = 4001;
    public final int listRecommendReportBulletinPages = 4002;

    /**
     * Every request in this presenter sends this id, so loading another notice's lists needs a new
     * presenter.
     */
    private String detailId;

    public CorrelationNoticePresenter(Activity activity, IBaseView iBaseView, String id) {
        super(activity, iBaseView);
        detailId = id;
    }

    /**
     * 列举相关公告
     */
    public void listRelevantReportBulletin() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService().listRelevantReportBulletin(detailId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<NoticeDetailsBean>>() {
                    @Override
                    public void onNext(List<NoticeDetailsBean> s) {
                        mView.httpRequestSucceedList(listRelevantReportBulletin, s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is neither shown nor passed on: the view gets only the
                        // request code and null, and no dialog is closed here.
                        mView.httpRequestError(listRelevantReportBulletin, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 列举推荐公告
     */
    public void listRecommendReportBulletinPages(int currentPage, int pageSize) {
        // userId here is the field inherited from BasePresenter, not one set in this class. Only
        // the records of the returned page reach the view, so the rest of the PagingBean is
        // dropped.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService().listRecommendReportBulletinPages(userId, currentPage, pageSize, detailId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<NoticeDetailsBean>>() {
                    @Override
                    public void onNext(PagingBean<NoticeDetailsBean> s) {
                        mView.httpRequestSucceedList(listRecommendReportBulletinPages, s.records);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(listRecommendReportBulletinPages, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

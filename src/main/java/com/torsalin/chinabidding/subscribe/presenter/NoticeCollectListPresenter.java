/*
 * Serves the user's collected notices and browsing history. The user id is read from preferences
 * once at construction; two paged queries pass only the records of each page to the view, and a
 * third call clears the whole history. Each request reports under its own code from 3005 to 3007,
 * so one view can host all three. List failures go through httpRequestError with null, while the
 * clear call also closes the dialog on either outcome.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 公告收藏
 */
public class NoticeCollectListPresenter extends BasePresenter {
    /**
     * These request codes come back with every result so the view can route the collection list,
     * the history list and the clear action; each field shares its name with the method that sends
     * it.
     */
    public final int listReportCollectionPages = 3005;
    public final int listReportHistoryPages = 3006;
    public final int removeReportHistoryAll = 3007;
    private String userId;

    public NoticeCollectListPresenter(Activity activity, IBaseView iBaseView) {
        super(activity, iBaseView);
        // Read once, and all three calls send this value; if it is null, Retrofit leaves userId
        // out of the form.
        userId = SPUtils.getString(activity, "sp_user_id");
    }

    /**
     * 获取收藏的全部公告
     *
     * @param currentPage 页码
     * @param pageSize    每页最大条数
     */
    public void listReportCollectionPages(int currentPage, int pageSize) {
        // The service method takes its arguments in the order page, pageSize, userId, so they are
        // passed in that order here.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .listReportCollectionPages(currentPage, pageSize, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<NoticeDetailsBean>>() {
                    @Override
                    public void onNext(PagingBean<NoticeDetailsBean> data) {
                        // Only records reach the view; the rest of the PagingBean is dropped.
                        mView.httpRequestSucceedList(listReportCollectionPages, data.records);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // List failures neither show a toast nor close the dialog; the view
                        // receives only the request code and null.
                        mView.httpRequestError(listReportCollectionPages, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取浏览历史记录
     *
     * @param currentPage 页码
     * @param pageSize    每页最大条数
     */
    public void listReportHistoryPages(int currentPage, int pageSize) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .listReportHistoryPages(currentPage, pageSize, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<NoticeDetailsBean>>() {
                    @Override
                    public void onNext(PagingBean<NoticeDetailsBean> data) {
                        // Same shape as the collection list but under code 3006, so a view that
                        // shows both lists can tell them apart.
                        mView.httpRequestSucceedList(listReportHistoryPages, data.records);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(listReportHistoryPages, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 清空所有历史记录
     */
    public void removeReportHistoryAll() {
        // Removes all history for the user in one request rather than page by page; handle_Result
        // is used because the payload is the shared Optional type.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService().removeReportHistoryAll(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional s) {
                        mView.httpRequestSucceed(removeReportHistoryAll, s);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(removeReportHistoryAll, null);
                        // The dialog is closed after the error is reported, just as on the success
                        // path, so it is closed whichever way the call ends.
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}

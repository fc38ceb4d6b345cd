/*
 * Issues the notice screen's network calls and returns each result to the one view, tagged with an
 * int request code. The reads are an advertisement list, today's count list, a channel list and a
 * page of bulletins, and the one write saves a channel batch. Each call is built from
 * MyOkHttpClient's service, passed through the two RxUtil transformers and registered with the
 * inherited addSubscribe. Results reach the view through httpRequestSucceedList,
 * httpRequestSucceed or httpRequestError, so one view callback can route several responses. No
 * method depends on another having run first.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.NoticeBean;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.TerraceBean;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class NoticePresenter extends BasePresenter {

    /**
     * Request codes are handed to the view with the data or error. Each field shares its name with
     * the method that uses it, and inside the anonymous subscribers a bare name such as
     * getAdvertisementByLocation resolves to the int field, not to the method.
     */
    public final int getAdvertisementByLocation = 1002;
    /**
     * 获取今日推送信息量
     */
    public final int getReportBulletinCountToday = 1001;
    public final int listReportBulletinPages = 1003;
    public final int listReportChannel = 1004;
    public final int saveReportChannelBatch = 1005;

    public NoticePresenter(Activity mActivity, IBaseView mView) {
        super(mActivity, mView);
    }

    /**
     * 获取广告位接口
     */
    public void getAdvertisementByLocation() {
        // Only this read uses getApiService; the other calls in this presenter use
        // getApiSubService. It passes the fixed location argument "2", and the whole list arrives
        // through httpRequestSucceedList.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getAdvertisementByLocation("2")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<AdvertisingBean>>() {
                    @Override
                    public void onNext(List<AdvertisingBean> advertisingBeans) {
                        mView.httpRequestSucceedList(getAdvertisementByLocation, advertisingBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure sends only the code with a null message, and no dialog is
                        // dismissed on either path.
                        mView.httpRequestError(getAdvertisementByLocation, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取今日推送信息数量
     */
    public void getReportBulletinCountToday() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .getReportBulletinCountToday()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<NoticeBean>>() {
                    @Override
                    public void onNext(List<NoticeBean> list) {
                        mView.httpRequestSucceedList(getReportBulletinCountToday, list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike the other reads here, a failure also triggers the view's generic
                        // load-error handling before the code-tagged error callback.
                        mView.executeOnLoadDataError();
                        mView.httpRequestError(getReportBulletinCountToday, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 平台分类信息
     */
    public void listReportChannel() {
        // Sends the inherited userId together with the fixed arguments 1 and 10.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .listReportChannel(1, 10, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<TerraceBean>>() {
                    @Override
                    public void onNext(List<TerraceBean> bean) {
                        mView.httpRequestSucceedList(listReportChannel, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(listReportChannel, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * @param page      页码
     * @param pageSize  页面数量
     * @param keywords  关键字
     * @param bulletinType
     * @param platformCode
     */
    public void listReportBulletinPages(int page, int pageSize, String keywords
            , String bulletinType, String platformCode) {
        // keywords, bulletinType and platformCode go through unchanged. The last two service
        // arguments are always empty strings here.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .listReportBulletinPages(userId, page, pageSize
                        , keywords, bulletinType, platformCode, "", "")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<NoticeDetailsBean>>() {
                    @Override
                    public void onNext(PagingBean<NoticeDetailsBean> pagingBean) {
                        // Only the records list of the page reaches the view; any other data the
                        // PagingBean carries is not forwarded.
                        mView.httpRequestSucceedList(listReportBulletinPages, pagingBean.records);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(listReportBulletinPages, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Saves a channel batch called name for the current user. It goes through handle_Result
     * instead of handleResult, so the subscriber receives an Optional rather than a data body.
     */
    public void saveReportChannelBatch(String name) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .saveReportChannelBatch(name, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // Order on success: dismiss the dialog, show a fixed success toast, then
                        // pass the Optional to the view under the saveReportChannelBatch code.
                        mView.hintDialog();
                        mView.showToast("操作成功");
                        mView.httpRequestSucceed(saveReportChannelBatch, optional);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // The toast text comes from ExceptionHelper.handleException, while the
                        // error callback itself still receives null as its message.
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.httpRequestError(saveReportChannelBatch, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

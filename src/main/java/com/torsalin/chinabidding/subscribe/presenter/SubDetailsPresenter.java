/*
 * Handles one bulletin's details for the user id read through SPUtils when the presenter is built.
 * It reads the bulletin by id, saves it to the collection, removes collected items in a batch and
 * saves it to a channel. The read passes through handleResult and returns the bean; the three
 * writes go through handle_Result and return an Optional. Every result reaches the view through
 * httpRequestSucceed or httpRequestError with one of the codes 2001 to 2004. Every request except
 * saveReportCollection also dismisses the dialog.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;

import io.reactivex.subscribers.ResourceSubscriber;

public class SubDetailsPresenter extends BasePresenter {

    public final int getReportBulletinById = 2001;
    public final int saveReportCollection = 2002;
    public final int removeReportCollectionBatch = 2003;
    public final int saveReportChannel = 2004;
    /**
     * Hides the inherited userId that the other presenters use, so every request in this class
     * sends this value instead.
     */
    private String userId;

    public SubDetailsPresenter(Activity mActivity, IBaseView mView) {
        super(mActivity, mView);
        // Read once here; if the stored id changes later, this presenter keeps the old value until
        // a new one is built.
        userId = SPUtils.getString(mActivity, "sp_user_id");
    }

    public void getReportBulletinById(String id) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .getReportBulletinById(id, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<NoticeDetailsBean>() {
                    @Override
                    public void onNext(NoticeDetailsBean bean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(getReportBulletinById, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // The ExceptionHelper text goes to the view, unlike the three writes
                        // below, which send null.
                        mView.httpRequestError(getReportBulletinById, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void saveReportCollection(String id) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .saveReportCollection(id, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // Neither outcome dismisses the dialog here, unlike the other three
                        // requests; the view's callbacks are the only signal.
                        mView.httpRequestSucceed(saveReportCollection, optional);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(saveReportCollection, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * subIds is sent as one string, so several ids must already be combined by the caller before
     * this call.
     */
    public void removeReportCollectionBatch(String subIds) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .removeReportCollectionBatch(subIds, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // The view is notified before the dialog is dismissed, the reverse of the
                        // order in the read above. Failure follows the same order.
                        mView.httpRequestSucceed(removeReportCollectionBatch, optional);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(removeReportCollectionBatch, null);
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * id names the bulletin and channelId the target channel; the service receives userId between
     * them.
     */
    public void saveReportChannel(String id, String channelId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .saveReportChannel(id, userId, channelId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.httpRequestSucceed(saveReportChannel, optional);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(saveReportChannel, null);
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

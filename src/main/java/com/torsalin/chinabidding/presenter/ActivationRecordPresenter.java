/*
 * Loads one page of activation-code records for a status and hands them to a generic IBaseView.
 * The request is composed with RxUtil.rxSchedulerHelper and RxUtil.handleResult and registered
 * through addSubscribe. The subscriber sends its outcome straight to the view: the records on
 * success, or a load-error call plus a toast on failure.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ActivationBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 激活码记录
 *
 */
public class ActivationRecordPresenter extends BasePresenter {

    /**
     * Passed as the request code with every successful page. This class never reassigns it, so
     * unless a caller does, the view receives 1 whatever pageNum was requested.
     */
    public int listActivationCodeManagementPages = 1;

    public ActivationRecordPresenter(Activity activity, IBaseView view){
        super(activity,view);
    }

    /**
     * 激活码记录列表
     * @param status
     * @param pageNum
     * @param pageSize
     */
    public void listActivationCodeManagementPages(String status, int pageNum, int pageSize) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().listActivationCodeManagementPages(
                status, pageNum, pageSize)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ActivationBean>() {
                    @Override
                    public void onNext(ActivationBean bean) {
                        // Only bean.getRecords() reaches the view, paired with the field's request
                        // code rather than with pageNum, so the view must track which page it
                        // asked for.
                        mView.httpRequestSucceedList(listActivationCodeManagementPages, bean.getRecords());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure makes two view calls in order: executeOnLoadDataError, then a
                        // toast with the text ExceptionHelper builds from the throwable.
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Lists one page of pending tasks and submits an audit result for a single task. Both requests run
 * through RxUtil's scheduler transformer and are registered with addSubscribe. listWaitTask
 * differs from the completed-task presenter only in passing "00" to listTask. auditTask uses
 * handle_Result instead of handleResult and receives an Optional, whose contents are never read.
 * Its success and error paths both end by calling hintDialog on the view.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLWorkWaitContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ZZLWorkWaitPresenter extends BasePresenter<ZZLWorkWaitContract.IView>
        implements ZZLWorkWaitContract.IPresenter {

    public ZZLWorkWaitPresenter(Activity mContext, ZZLWorkWaitContract.IView mView) {
        super(mContext, mView);
    }

    @Override
    public void listWaitTask(int pageIndex, int pageSize) {
        // Same listTask endpoint as the completed list, with "00" as the fixed third argument and
        // null as the fourth.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().listTask(pageIndex, pageSize, "00",null)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<TaskListBean>>() {
                    @Override
                    public void onNext(List<TaskListBean> taskListBeans) {
                        mView.listWaitTaskSuccess(taskListBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void auditTask(String taskId, String result) {
        // Uses handle_Result rather than handleResult, because this response is expected as an
        // Optional and not as a data list.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().auditTask(taskId, result)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        // The view is told first so it can react to the audit, then the success
                        // toast is shown, and then hintDialog runs.
                        mView.VauditTask();
                        mView.showToast(R.string.successful_operation);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error message is shown before the load-error state is set, and
                        // hintDialog runs here too, so it is called whichever way the request
                        // ends.
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.executeOnLoadDataError();
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Fetches one page of tasks by calling listTask with a fixed "01" and a null fourth argument. The
 * list goes to listCompleteTaskSuccess, and any failure calls executeOnLoadDataError without a
 * message.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLWorkCompleteContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ZZLWorkCompletePresenter extends BasePresenter<ZZLWorkCompleteContract.IView>
        implements ZZLWorkCompleteContract.IPresenter {

    public ZZLWorkCompletePresenter(Activity mContext, ZZLWorkCompleteContract.IView mView) {
        super(mContext, mView);
    }

    @Override
    public void listCompleteTask(int pageIndex, int pageSize) {
        // pageIndex and pageSize are forwarded unchanged. ZZLWorkWaitPresenter calls the same
        // listTask with "00", so this literal is the only thing separating the two task lists.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().listTask(pageIndex, pageSize, "01",null)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<TaskListBean>>() {
                    @Override
                    public void onNext(List<TaskListBean> taskListBeans) {
                        mView.listCompleteTaskSuccess(taskListBeans);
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
}

/*
 * Fetches one page of review tasks and passes them to the view. Unlike presenters that compose
 * handleResult, this one subscribes to the raw HttpResult after RxUtil.rxSchedulerHelper and
 * checks isSuccess itself. A server-side failure therefore shows up in onNext with its header
 * message rather than in onError.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.contract.ExamineRecordContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ExamineRecordPresenter extends BasePresenter<ExamineRecordContract.IView> implements ExamineRecordContract.IPresenter {

    public ExamineRecordPresenter(Activity context,ExamineRecordContract.IView v){
        super(context, v);
    }

    @Override
    public void getTaskList(String platformCode,String applyResult,String keyword,String startTime,int page,int size) {
        // page and size go to listTask unchanged, together with the fixed literal "01" and
        // applyResult.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().listTask(page,size,"01",applyResult)
        .compose(RxUtil.<HttpResult<List<TaskListBean>>>rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<HttpResult<List<TaskListBean>>>() {
                    @Override
                    public void onNext(HttpResult<List<TaskListBean>> taskListBeanHttpResult) {
                        // Both failure routes call executeOnLoadDataError and show a toast. A
                        // false isSuccess toasts header.msg from the response, while a thrown
                        // error toasts the ExceptionHelper message.
                        if (taskListBeanHttpResult.isSuccess()){
                            mView.VgetTaskList(taskListBeanHttpResult.data);
                        }else{
                            mView.executeOnLoadDataError();
                            mView.showToast(taskListBeanHttpResult.header.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Lists tasks, submits a decision on one task, and fetches CaAuthorizeBean entries for a
 * department, each as an API request whose result goes to the view. getTaskList and auditTask
 * unwrap responses through RxUtil and call hintDialog on both success and failure.
 * selectDepartCaRemain skips the unwrap step and reads data straight from the HttpResult. All
 * three requests register through addSubscribe and use RxUtil.rxSchedulerHelper.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CaAuthorizeBean;
import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.WaitTaskContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class WaitTaskPresenter extends BasePresenter<WaitTaskContract.IView> implements WaitTaskContract.IPresenter {

    public WaitTaskPresenter(Activity mActivity, WaitTaskContract.IView mView) {
        super(mActivity, mView);
    }

    @Override
    public void getTaskList(String businessType, int pageNum, int pageSize) {
        // The fixed value "00" sits between the paging values and businessType in listTask's
        // argument order; pageNum and pageSize pass through unchanged.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .listTask(pageNum, pageSize, "00", businessType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<TaskListBean>>() {
                    @Override
                    public void onNext(List<TaskListBean> list) {
                        // On success VgetTaskList runs before hintDialog; on failure the order is
                        // hintDialog, then the toast, then executeOnLoadDataError.
                        mView.VgetTaskList(list);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void auditTask(String taskId, String state) {
        // taskId and state are forwarded as given, and the Optional body of the reply is not read.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .auditTask(taskId, state)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mView.VauditTask();
                        // Success shows the shared successful_operation string resource rather
                        // than any text from the server.
                        mView.showToast(R.string.successful_operation);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                        // A failed audit also calls executeOnLoadDataError, the same callback
                        // getTaskList uses for a failed load.
                        mView.executeOnLoadDataError();
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void selectDepartCaRemain(String departmentId, String revokeTaskId) {
        // userId is inherited rather than passed in, so callers supply only the department and
        // revoke-task ids. Without a handleResult step the whole HttpResult reaches onNext, and
        // its data field is passed on without any status check.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .selectDepartCaRemain(userId, departmentId, revokeTaskId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<HttpResult<List<CaAuthorizeBean>>>() {
                    @Override
                    public void onNext(HttpResult<List<CaAuthorizeBean>> listHttpResult) {
                        mView.httpRequestSucceedList(3, listHttpResult.data);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}

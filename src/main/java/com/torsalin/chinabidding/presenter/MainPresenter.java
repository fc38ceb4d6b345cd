/*
 * Serves the main screen. It fetches the unread message count, the pending-task count and the
 * legal-representative organisation list, and refreshes the stored personal info. Each call shares
 * one pipeline: a request from the API service, RxUtil's scheduler and handleResult transformers,
 * then a ResourceSubscriber registered via addSubscribe. The three count and list requests have
 * empty error handlers, so a failure leaves the view untouched. Only getPersonalInfo reports
 * errors, as a toast.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.TaskCountBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.contract.MainContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.IView> implements MainContract.IPresenter {


    public MainPresenter(Activity context, MainContract.IView v) {
        super(context, v);
    }

    /**
     * 获取通知消息个数
     */
    @Override
    public void getUserAllMessageUnreadNum(String topicParameterId) {
        // The request takes no arguments, so topicParameterId does not reach the server. The
        // unwrapped UserMessageNumberBean goes straight to the view.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getMsgUnreadNum()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserMessageNumberBean>handleResult())
                .subscribeWith(new ResourceSubscriber<UserMessageNumberBean>() {
                    @Override
                    public void onNext(@NonNull UserMessageNumberBean userMessageNumberBean) {
                        mView.VgetUserAllMessageUnreadNum(userMessageNumberBean);
                    }

                    // An empty handler means a failed count fetch gives the view no callback at
                    // all, so it keeps whatever count it last showed.
                    @Override
                    public void onError(@NonNull Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 查询待办任务数量
     */
    @Override
    public void whetherExistsTask() {
        // waitTaskCount is called with null as its only argument. The result is forwarded as a
        // TaskCountBean.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .waitTaskCount(null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<TaskCountBean>handleResult())
                .subscribeWith(new ResourceSubscriber<TaskCountBean>() {
                    @Override
                    public void onNext(@NonNull TaskCountBean result) {
                        mView.whetherExistsTaskSuccess(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 部门下的法定代表人机构列表信息
     */
    @Override
    public void departListAsLegalInfo() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .departListAsLegalInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<OrgDetailsBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(@NonNull List<OrgDetailsBean> list) {
                        mView.departListAsLegalInfoSuccess(list);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取个人信息并保存
     */
    @Override
    public void getPersonalInfo() {
        // On success, the fetched user info is saved into the App instance and the view is not
        // notified. Screens must read the saved info from App rather than wait for a callback.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getPersonalInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserInfoBean>handleResult())
                .subscribeWith(new ResourceSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        App.getInstance().saveUserInfo(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures here are the only ones in this presenter shown to the user,
                        // through the message built by ExceptionHelper.
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

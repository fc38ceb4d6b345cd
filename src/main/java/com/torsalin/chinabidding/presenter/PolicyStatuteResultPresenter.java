/*
 * Presenter for the policy and regulation result screen. It sends the same paged
 * getTsPolicyStatuteList request as PolicyStatutePresenter, with policy type, title, page and page
 * size, and returns the list to the view. hintDialog is called before the request is built as well
 * as in both the success and the failure handler.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.PolicyStatuteResultContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class PolicyStatuteResultPresenter extends BasePresenter<PolicyStatuteResultContract.IView>
        implements PolicyStatuteResultContract.IPresenter {

    public PolicyStatuteResultPresenter(Activity mActivity, PolicyStatuteResultContract.IView ivew) {
        super(mActivity, ivew);
    }

    @Override
    public void getTsPolicyStatuteList(String policyType, String title, int page, int pageSize) {
        mView.hintDialog();
        // The arguments keep the method's order: policyType, title, page, pageSize. handleResult
        // yields the List<PolicyBean> for that page.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getTsPolicyStatuteList(policyType, title, page, pageSize)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<PolicyBean>>() {
                    @Override
                    public void onNext(List<PolicyBean> policyBeanList) {
                        // In each branch the dialog is closed first. On success the list is
                        // delivered after that; on failure the error state follows.
                        mView.hintDialog();
                        mView.VgetTsPolicyStatuteList(policyBeanList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Presenter for the policy and regulation list. It requests one page of entries filtered by policy
 * type and title and hands the resulting list to VgetTsPolicyStatuteList, or calls
 * executeOnLoadDataError on failure. It makes no dialog calls, unlike
 * PolicyStatuteResultPresenter, which sends the same request.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.PolicyStatuteContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 政策法规
 */

public class PolicyStatutePresenter extends BasePresenter<PolicyStatuteContract.IView>
        implements PolicyStatuteContract.IPresenter {

    public PolicyStatutePresenter(Activity activity, PolicyStatuteContract.IView view) {
        super(activity, view);
    }

    @Override
    public void getTsPolicyStatuteList(String policyType, String title, int page, int pageSize) {
        // Paging uses page and pageSize, and policyType and title are sent as strings.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getTsPolicyStatuteList(policyType, title, page, pageSize)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<PolicyBean>>() {

                    @Override
                    public void onNext(List<PolicyBean> list) {
                        // Each page's list is forwarded exactly as received. This presenter does
                        // not merge pages or detect the last page.
                        mView.VgetTsPolicyStatuteList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is discarded, so the error state call is the only thing
                        // that reaches the view.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Changes an organisation's manager and loads the organisation's members, reporting to
 * SelectAdminContract view callbacks. Both calls go through the shared API service with RxUtil's
 * scheduler helper and a result handler, and each subscription is registered by addSubscribe. Only
 * the manager change reports failures to the view.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.SelectAdminContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class SelectAdminPresenter extends BasePresenter<SelectAdminContract.IView>
        implements SelectAdminContract.IPresenter {
    public SelectAdminPresenter(Activity mActivity, SelectAdminContract.IView mView) {
        super(mActivity, mView);
    }


    @Override
    public void changedOrgManager(String orgId, String userSign, String userId) {
        // Only userSign and userId are sent. orgId is part of the overridden contract signature
        // but is not forwarded.
        this.addSubscribe(MyOkHttpClient.getManagerInstance()
                .getApiService().changedOrgManager(userSign, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional o) {
                        // On success the toast is shown and the dialog hidden before
                        // VchangedOrgManager runs.
                        mView.showToast(R.string.successful_operation);
                        mView.hintDialog();
                        mView.VchangedOrgManager();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getOrgMemberListInfo(String userSign, String keyword) {
        // keyword is not sent, so this request returns whatever the endpoint gives for userSign
        // alone and does no keyword filtering. Failures reach the empty onError, so the view gets
        // no callback.
        this.addSubscribe(MyOkHttpClient.getManagerInstance()
                .getApiService().getOrgMemberListInfo(userSign)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgMemberListBean>>() {
                    @Override
                    public void onNext(List<OrgMemberListBean> orgMemberListBeanList) {
                        mView.VgetOrgMemberListInfo(orgMemberListBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

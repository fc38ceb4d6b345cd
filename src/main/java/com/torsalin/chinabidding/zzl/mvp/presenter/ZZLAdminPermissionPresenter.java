/*
 * Runs the manager permission requests for the view held in mView. Each method takes the API
 * service from MyOkHttpClient, applies RxUtil's scheduler and result transformers, and registers
 * the subscriber with BasePresenter through addSubscribe. Outcomes reach the user only through
 * mView callbacks and toasts, and the class keeps no fields of its own between calls. Both write
 * calls run hintDialog on success and on failure, while both read calls leave the dialog alone.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLAdminPermissionContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * @description: ZZL 管理员权限
 */
public class ZZLAdminPermissionPresenter extends BasePresenter<ZZLAdminPermissionContract.IView> implements ZZLAdminPermissionContract.IPresenter {

    public ZZLAdminPermissionPresenter(Activity context, ZZLAdminPermissionContract.IView iView) {
        super(context, iView);
    }

    @Override
    public void getManagerPowerList(String newLegal) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getManagerPowerList(newLegal)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<FilterConditionBean.ListBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<FilterConditionBean.ListBean>>() {
                    @Override
                    public void onNext(List<FilterConditionBean.ListBean> list) {
                        mView.getManagerPowerListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void updateManagerPowerList(String orgId, String powerList) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .updateManagerPowerList(orgId, powerList)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // hintDialog runs before updateManagerPowerListSuccess, as it does before
                        // the toast in onError, so the dialog is settled in both branches before
                        // the view reacts.
                        mView.hintDialog();
                        mView.updateManagerPowerListSuccess();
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

    /**
     * Changes the organisation manager to newUserId with powerList, then closes the dialog in both
     * outcomes.
     */
    @Override
    public void legalChangedOrgManager(String orgId, String newUserId, String powerList) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .legalChangedOrgManager(orgId, newUserId, powerList)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
            @Override
            public void onNext(Optional optional) {
                mView.hintDialog();
                mView.legalChangedOrgManagerSuccess();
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
    public void getFilterConditionList(String orgId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getFilterConditionList(orgId, "13")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<FilterConditionBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
            @Override
            public void onNext(List<FilterConditionBean> list) {
                for (FilterConditionBean bean : list) {
                    if ("13".equals(bean.conditionType)) {
                        // A matching group whose list is null is skipped, and the search goes on
                        // to the next group.
                        if (bean.list != null) {
                            // isRadio is set on the matching group object; the view receives only
                            // bean.list, not the flagged group.
                            bean.isRadio = true;
                            mView.getFilterConditionListSuccess(bean.list);
                            // Returning stops at the first match, so later groups of type "13" are
                            // ignored and the failure toast below is not shown.
                            return;
                        }
                    }
                }
                // Reached when the list is empty, when no group has type "13", or when every
                // matching group has a null list; the user then sees a retry toast.
                mView.showToast("获取权限列表失败，请重试");
            }

            @Override
            public void onError(Throwable t) {
                mView.showToast(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }


}

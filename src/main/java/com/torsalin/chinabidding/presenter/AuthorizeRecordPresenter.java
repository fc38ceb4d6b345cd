/*
 * Loads pages of passed sign-audit records and deletes a seal authorization apply by id. The list
 * call forwards the filter strings and delivers a List<SignAuditBean> through
 * VgetSignAuditInfoPassList. The delete uses handle_Result and reports through
 * VsetSealAuthorizeApplyDelete or a toast. In the delete, the view update or error toast always
 * comes before hintDialog.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SignAuditBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.AuthorizeRecordContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 授权记录
 *
 */

public class AuthorizeRecordPresenter extends BasePresenter<AuthorizeRecordContract.IView> implements AuthorizeRecordContract.IPresenter {
    public AuthorizeRecordPresenter(Activity activity, AuthorizeRecordContract.IView view) {
        super(activity, view);
    }

    @Override
    public void getSignAuditInfoPassList(int page, int pageSize, String sealToOrgId, String sealAuthorizeApplyId, String orgId, String sealType, String field1, String signTimeType, String signStartTime, String signEndTime, String auditStatus, String expire) {
        // The API arguments are positional and are not the same list as this method's parameters.
        // Adding or reordering a filter therefore needs both lists checked against the ApiService
        // signature.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getSignAuditInfoPassList(
                page, pageSize, sealToOrgId, sealAuthorizeApplyId, orgId, field1, signTimeType, signStartTime, signEndTime, auditStatus, expire)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<SignAuditBean>>() {
                    @Override
                    public void onNext(List<SignAuditBean> bean) {
                        mView.VgetSignAuditInfoPassList(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed list load only calls executeOnLoadDataError and shows no toast,
                        // unlike the delete.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void setSealAuthorizeApplyDelete(String id) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().setSealAuthorizeApplyDelete(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {
                        // Both paths call hintDialog last, after the view has been updated or the
                        // error text has been shown.
                        mView.VsetSealAuthorizeApplyDelete();
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

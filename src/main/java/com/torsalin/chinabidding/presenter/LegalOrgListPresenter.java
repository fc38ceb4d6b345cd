/*
 * Loads a list of organization details and sends a per-organization request by id.
 * departListAsLegalInfo decodes the reply with handleResult into a list of OrgDetailsBean and
 * hands it to the view. branchInfoOrg uses handle_Result, where only the arrival of an Optional
 * matters. No state is kept between the two calls.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.LegalOrgListContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * Package：com.torsalin.chinabidding.presenter
 * Description : 法人管理组织列表
 */
public class LegalOrgListPresenter extends BasePresenter<LegalOrgListContract.IView> implements LegalOrgListContract.IPresenter {

    public LegalOrgListPresenter(Activity activity, LegalOrgListContract.IView view) {
        super(activity, view);
    }

    @Override
    public void departListAsLegalInfo() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .departListAsLegalInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(List<OrgDetailsBean> result) {
                        // The list is passed unchanged; no hintDialog call is made on either path
                        // of this request.
                        mView.departListAsLegalInfoSuccess(result);
                    }

                    // Failures are dropped: the view gets no message and no callback.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void branchInfoOrg(String orgId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .branchInfoOrg(orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        // Success calls only branchInfoOrgSuccess without hintDialog, while
                        // failure shows a toast and then calls hintDialog.
                        mView.branchInfoOrgSuccess();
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

/*
 * Sends the edited organisation details to the server and tells the view whether the save
 * succeeded or failed.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.ModifyOrgInfoContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 编辑单位资料
 */
public class ModifyOrgInfoPresenter extends BasePresenter<ModifyOrgInfoContract.IView> implements ModifyOrgInfoContract.IPresenter {

    public ModifyOrgInfoPresenter(Activity activity, ModifyOrgInfoContract.IView view) {
        super(activity, view);
    }

    /**
     * The arguments go to orgInfo/orgEidt in the order the screen passes them: registerType, orgId,
     * orgName, orgCode, legalRealName, legalIdNumber, userId.
     */
    @Override
    public void orgEidt(String registerType, String orgId, String orgName, String orgCode,
                        String legalRealName, String legalIdNumber, String userId) {
        // No field is checked here; each value goes to orgEidt exactly as the screen passes it.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().orgEidt(
                registerType, orgId, orgName, orgCode, legalRealName, legalIdNumber, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {
                        // The dialog is hidden before the view is told of success.
                        mView.hintDialog();
                        mView.VorgEidt();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // Failures go to showErrorDialog instead of the toast that the other
                        // presenters here use.
                        mView.showErrorDialog(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

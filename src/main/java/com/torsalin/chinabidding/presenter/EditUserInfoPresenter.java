/*
 * Submits profile changes and an identity check for the current user, then updates the view. Both
 * requests pass through RxUtil.rxSchedulerHelper and handle_Result, which reduces the HttpResult
 * to an unread Optional, so onNext itself marks success. Both requests dismiss the dialog via
 * hintDialog on success and on failure. Success also shows the shared successful_operation toast.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.EditUserInfoContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class EditUserInfoPresenter extends BasePresenter<EditUserInfoContract.IView> implements EditUserInfoContract.IPresenter {
    public EditUserInfoPresenter(Activity context,EditUserInfoContract.IView v){
        super(context,v);
    }
    /**
     * Sends telephoneNum, idNumber, email, academicDegree, education and termOfValidity in that
     * order. The service method's parameter order must match it, since all six are plain strings
     * and a swap would not fail to compile.
     */
    @Override
    public void perfectingPersonalInfo(String id,String telephoneNum, String idNumber,String email
            , String academicDegree,  String education,String termOfValidity) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().perfectingPersonalInfo(telephoneNum, idNumber,email, academicDegree, education, termOfValidity)
                .compose(RxUtil.<HttpResult<Optional> > rxSchedulerHelper())
                .compose(RxUtil.handle_Result()).subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional user) {
                        mView.VperfectingPersonalInfo();
                        mView.hintDialog();
                        mView.showToast(R.string.successful_operation);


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
    public void identityInfoCheck(String id,String realName,String idCard) {
        // The identity type and the region code and name are read from SPUtils through mActivity
        // at the moment of the call. They must already be stored under these keys, or the request
        // carries whatever SPUtils.getString returns for a missing key.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().identityInfoCheck(realName, idCard, SPUtils.getString(mActivity,"sp_user_identityType"), SPUtils.getString(mActivity, "sp_user_region_code"), SPUtils.getString(mActivity, "sp_user_region_name"))
                .compose(RxUtil.<HttpResult<Optional>>rxSchedulerHelper())
                .compose(RxUtil.<Optional>handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {

                    // Here the view callback runs first, then the toast, then the dialog closes.
                    // In perfectingPersonalInfo the dialog closes before the toast.
                    @Override
                    public void onNext(Optional user) {
                        mView.VidentityInfoCheck();
                        mView.showToast(R.string.successful_operation);
                        mView.hintDialog();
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
}

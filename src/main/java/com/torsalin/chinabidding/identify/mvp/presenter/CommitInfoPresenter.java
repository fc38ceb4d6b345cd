/*
 * Runs two requests for the personal-info form: identityInfoCheck sends the entered identity
 * details to the model, and getPersonalInfo loads the stored user info for a token. Each
 * subscribes through addSubscribe and reports back to the view, and the two share nothing but the
 * model and view.
 */
package com.torsalin.chinabidding.identify.mvp.presenter;

import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.identify.mvp.contract.CommitInfoContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

/**
 * 提交个人信息
 */
public class CommitInfoPresenter extends BasePresenter<CommitInfoContract.Model, CommitInfoContract.View> {
    public CommitInfoPresenter(CommitInfoContract.Model model, CommitInfoContract.View rootView) {
        super(model, rootView);
    }

    /**
     * All six fields go to the model unchanged; the Optional result is not read, so any onNext
     * means the check passed.
     */
    public void identityInfoCheck(String accountName, String realName, String idNumber, String identityType, String regionCode, String regionName) {
        addSubscribe(mModel.identityInfoCheck(accountName, realName, idNumber, identityType, regionCode, regionName)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // VidentityInfoCheck runs before hideLoading here, the reverse of the
                        // order in the other callbacks.
                        mRootView.VidentityInfoCheck();
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        // Failure goes to VError with the fixed code 0x0001 and the
                        // ExceptionHelper text, rather than to showMessage.
                        mRootView.VError(0x0001, ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Loads the user's info for the token and hands the UserInfoBean to VgetPersonalInfo after
     * hiding loading.
     */
    public void getPersonalInfo(String tokenId) {
        addSubscribe(mModel.getPersonalInfo(tokenId)
                .subscribeWith(new ResourceSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        mRootView.hideLoading();
                        mRootView.VgetPersonalInfo(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}

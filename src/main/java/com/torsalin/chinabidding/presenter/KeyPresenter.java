/*
 * Fetches and saves key activation data for a card number on behalf of any IBaseView. It has no
 * dedicated contract and reports through the generic httpRequestSucceed. Each call passes a
 * request code taken from this class's fields, so a single view callback can tell the two calls
 * apart. Both methods call hintDialog before reporting either outcome.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.KeyBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class KeyPresenter extends BasePresenter {
    /**
     * Request codes handed to httpRequestSucceed: 1 for the lookup and 2 for the save. They share
     * names with the methods, which Java allows because fields and methods live in separate
     * namespaces. Being public and non-final, reassigning them changes the code the view receives.
     */
    public int getActivationCodeManagementByCardNo = 1;
    public int saveActivationCodeManagement = 2;


    public KeyPresenter(Activity activity, IBaseView view) {
        super(activity, view);
    }

    /**
     * 通过卡号获取密钥基础信息
     *
     * @param cardNo
     */
    public void getActivationCodeManagementByCardNo(String cardNo) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getActivationCodeManagementByCardNo(cardNo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<KeyBean>() {
                    @Override
                    public void onNext(KeyBean result) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(getActivationCodeManagementByCardNo, result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // Both methods report failure with code 0, so the code alone does not say
                        // which request failed.
                        mView.httpRequestError(0, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 保存秘钥信息到服务器
     *
     * @param cardNo
     * @param ActivePwd
     * @param arrayActivationCode
     */
    public void saveActivationCodeManagement(String cardNo, String ActivePwd, String arrayActivationCode) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .saveActivationCodeManagement(cardNo, userId, ActivePwd, arrayActivationCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mView.hintDialog();
                        // The result is the Optional wrapper, passed to the view as it is.
                        mView.httpRequestSucceed(saveActivationCodeManagement, result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(0, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


}

package com.torsalin.chinabidding.presenter.ca;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 绑定证书
 *
 */

public class CaBindingPresenter extends BasePresenter {

    // 请求结果标识
    public final int appSetBindingInfoToAppServiceResult = 301; // 设置绑定信息

    public CaBindingPresenter(Activity activity, IBaseView view) {
        super(activity, view);
    }

    /**
     * telephoneNum is taken as a parameter here, unlike CaMultiSignPresenter which reads it from
     * preferences.
     */
    public void appSetBindingInfoToAppService(String type, String guID, String encId,
        String loginId, String telephoneNum, String userCode, String certArea, String certType, String certHader, String certName, String certBlure,
        String userName, String idNum,String userAddress,String userArea, String validatePassword,
        String validatePasswordMd5, String appID){
        // The fixed "02" is sent between userArea and validatePassword; CaMultiSignPresenter sends
        // "01" in the same slot for the multi-sign binding call.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetBindingInfoToAppService(type,guID, encId, loginId, telephoneNum, userCode, certArea, certType, certHader,
                        certName, certBlure, userName, idNum, userAddress,
                        userArea, "02", validatePassword, validatePasswordMd5, appID)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional basicModel) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(appSetBindingInfoToAppServiceResult, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is hidden again on completion, so on success hintDialog runs
                        // twice and must tolerate that.
                        mView.hintDialog();
                    }
                }));
    }


}

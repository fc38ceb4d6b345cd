/*
 * Drives the change-phone flow: first sending a verification code to the phone, then submitting
 * the change. Each call builds an API request, applies RxUtil.rxSchedulerHelper and then
 * handle_Result, which reduces the HttpResult to an Optional whose content is never read. Reaching
 * onNext is therefore the only signal of success. Both calls dismiss the view's dialog with
 * hintDialog first, on success and on failure, before any other feedback.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.contract.ChangePhoneContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneContract.IView> implements ChangePhoneContract.IPresenter{
    public ChangePhonePresenter(Activity context,ChangePhoneContract.IView v){
        super(context,v);
    }
    /**
     * Sends the phone and user token with the fixed literal "modifyPhoneNew". On success the view
     * learns the code was sent, and a success toast follows.
     */
    @Override
    public void sendPhoneCheckCode(String phone,String userToken) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().sendPhoneCheckCodeByToken(phone, userToken,"modifyPhoneNew")
                .compose(RxUtil.<HttpResult<Optional> > rxSchedulerHelper())
                .compose(RxUtil.handle_Result()).subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional user) {
                        mView.hintDialog();
                        mView.VsendPhoneCheckCode();
                        mView.showToast(R.string.successful_operation);
                    }

                    // A failed code request also calls executeOnLoadDataError before the
                    // ExceptionHelper message is toasted.
                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void modifyPhone(String userToken,String phone, String newPhone, String checkCode, String mobileVerifyId,String areaCode) {
        // phoneNumber holds a value from CommonUtils.getUniqueSerialNumber, taken anew on each
        // call, not either phone argument. It is sent alongside the fixed literals "Android" and
        // "3.7.8".
        String phoneNumber = CommonUtils.getUniqueSerialNumber();
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().modifyPhone(phone, newPhone, checkCode, "Android", mobileVerifyId, "3.7.8", phoneNumber, areaCode)
                .compose(RxUtil.<HttpResult<Optional>>rxSchedulerHelper())
                .compose(RxUtil.<Optional>handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.VmodifyPhone();
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Unlike the code request, a failed change does not call
                    // executeOnLoadDataError. Only the dialog is closed and the error message
                    // shown.
                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }
                }));
    }
}

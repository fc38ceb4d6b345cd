/*
 * Checks a transaction password with the server and tells the PasswordManagerContract view whether
 * it was accepted. verificationTransactionPassword sends the source page and the password to the
 * shared API service. The reply passes through RxUtil's scheduler helper and handle_Result, and
 * the subscriber is registered with addSubscribe. Both outcomes call hintDialog first and then the
 * same view method, with a success flag and an optional message.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.PasswordManagerContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 密码管理
 */
public class PasswordManagerPresenter extends BasePresenter<PasswordManagerContract.IView> implements PasswordManagerContract.IPresenter {

public PasswordManagerPresenter(Activity activity, PasswordManagerContract.IView view) {
        super(activity, view);
        }

        @Override
        public void verificationTransactionPassword(String orgId,String fromPage, String transactionPassword) {
                addSubscribe(
                        MyOkHttpClient.getManagerInstance()
                                .getApiService()
                                .verificationTransactionPassword(fromPage,transactionPassword)
                                .compose(RxUtil.rxSchedulerHelper())
                                .compose(RxUtil.handle_Result())
                                .subscribeWith(new ResourceSubscriber<Optional>() {
                                        @Override
                                        public void onNext(Optional optional) {
                                                mView.hintDialog();
                                                // Success is reported as true with a null message,
                                                // so the flag alone separates the two outcomes.
                                                mView.VverificationTransactionPassword(true,null);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                                mView.hintDialog();
                                                // Every error the stream delivers becomes false plus
                                                // ExceptionHelper's message; the flag does not tell
                                                // the view what kind of error it was.
                                                mView.VverificationTransactionPassword(false,ExceptionHelper.handleException(e));

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                })
                );
        }
}

/*
 * Presenter for the account cancellation screen. It fetches the current user's account information
 * and hands it to the view through accountInfoSuccess. It takes no arguments, so the server
 * decides whose account is returned.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.CancellationAccountContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;

import io.reactivex.subscribers.ResourceSubscriber;

public class CancellationAccountPresenter extends BasePresenter<CancellationAccountContract.IView>
        implements CancellationAccountContract.IPresenter{
    public CancellationAccountPresenter(Activity activity, CancellationAccountContract.IView iView) {
        super(activity, iView);
    }

    @Override
    public void userAccountInfo() {
        // The call is registered through addSubscribe like the other presenters' calls. Only
        // success reaches the view.
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .userAccountInfo()
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new ResourceSubscriber<AccountInfoBean>() {

                            @Override
                            public void onNext(AccountInfoBean accountInfoBean) {
                                mView.accountInfoSuccess(accountInfoBean);
                            }

                            // The error callback is empty, so on failure the view gets no callback
                            // and no dialog or message change from this presenter.
                            @Override
                            public void onError(Throwable t) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}

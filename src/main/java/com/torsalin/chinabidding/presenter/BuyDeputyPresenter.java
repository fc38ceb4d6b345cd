/*
 * Presenter behind a certificate purchase screen. It extends the raw BasePresenter with a plain
 * IBaseView and defines integer request tags that the view uses to tell replies apart in
 * httpRequestSucceed. Within this class, only getReissuePrice issues a call, and it reports its
 * result under its own tag.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CaMoneyBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class BuyDeputyPresenter extends BasePresenter {
    /**
     * Request tags, from 0x01 to 0x04. They are instance fields, so the view reads them through
     * the presenter object.
     */
    public final int getPayModeInfoList = 0x01;
    public final int createPayOrder = 0x02;
    public final int getCAMoney = 0x03;
    public final int getReissuePrice = 0x04;

    public BuyDeputyPresenter(Activity activity, IBaseView iView) {
        super(activity, iView);
    }

    /**
     * 获取补办证书的金额
     *
     * @param userId
     */
    public void getReissuePrice(String userId) {
        // The reply is turned into a CaMoneyBean by handleResult and passed on under the
        // getReissuePrice tag (0x04).
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getReissuePrice(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CaMoneyBean>() {
                    @Override
                    public void onNext(CaMoneyBean caMoneyBeans) {
                        // On success the result is delivered before the dialog is hidden. In
                        // onError the order is reversed.
                        mView.httpRequestSucceed(getReissuePrice, caMoneyBeans);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}

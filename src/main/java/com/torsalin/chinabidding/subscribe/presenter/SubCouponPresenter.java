/*
 * Looks up one coupon by its code and returns the CouponInfo to the view under the getCouponInfo
 * request code. On failure the view gets the text from ExceptionHelper.handleException as the
 * error message instead of null. Both outcomes dismiss the dialog first.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.CouponInfo;

import io.reactivex.subscribers.ResourceSubscriber;

public class SubCouponPresenter extends BasePresenter {

    /**
     * Inside the subscriber below, the name getCouponInfo resolves to this int field, not to the
     * method of the same name.
     */
    public int getCouponInfo = 1001;//获取优惠券信息接口

    public SubCouponPresenter(Activity mActivity, IBaseView mView) {
        super(mActivity, mView);
    }


    /**
     * couponCode is passed as given; no null or empty check happens here.
     */
    public void getCouponInfo(String couponCode) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiSubService()
                .getCouponInfo(couponCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CouponInfo>() {
                    @Override
                    public void onNext(CouponInfo couponInfo) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(getCouponInfo, couponInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(getCouponInfo, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

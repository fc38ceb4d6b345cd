/*
 * Backs the day-package detail screen by fetching the day-package list, plain or in its CA-share
 * variant, from the contract model and passing it to the view. Both methods follow one pattern:
 * success shows the content page and then delivers the list, failure shows the error page plus a
 * message, and onComplete does nothing.
 */
package com.torsalin.chinabidding.payment.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;
import com.torsalin.chinabidding.payment.mvp.contract.DayPackageDetailContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class DayPackageDetailPresenter extends
        BasePresenter<DayPackageDetailContract.Model, DayPackageDetailContract.View> {


    public DayPackageDetailPresenter(DayPackageDetailContract.Model model, DayPackageDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取天包详情
     */
    public void getDayPackageList(String enterpriseBusinessCode,String businessDate,String imageCode) {
        // Takes the same three query arguments as the purchase screen's list call; the content
        // page is shown before the list is handed over, and the two error calls each convert the
        // throwable separately.
        addSubscribe(mModel.getDayPackageList(enterpriseBusinessCode,businessDate,imageCode).
                subscribeWith(new ResourceSubscriber<List<DayPackageListBean>>() {
                    @Override
                    public void onNext(List<DayPackageListBean> bean) {
                        mRootView.showContentPage();
                        mRootView.getDayPackageListSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showErrorPage(ExceptionHelper.handleException(t));
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     *  获取天包详情
     */
    public void getDayPackageListCaShare(String enterpriseBusinessCode,String businessDate,String imageCode,String enterpriseDrawCa) {
        // Differs from getDayPackageList only in passing enterpriseDrawCa to the model's CA-share
        // query; both variants report through getDayPackageListSuccess.
        addSubscribe(mModel.getDayPackageListCaShare(enterpriseBusinessCode,businessDate,imageCode,enterpriseDrawCa).
                subscribeWith(new ResourceSubscriber<List<DayPackageListBean>>() {
                    @Override
                    public void onNext(List<DayPackageListBean> bean) {
                        mRootView.showContentPage();
                        mRootView.getDayPackageListSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showErrorPage(ExceptionHelper.handleException(t));
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}

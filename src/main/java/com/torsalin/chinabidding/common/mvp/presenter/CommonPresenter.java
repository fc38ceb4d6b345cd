/*
 * Requests a dictionary value from the model and routes the result or the error message back to
 * the view.
 */
package com.torsalin.chinabidding.common.mvp.presenter;

import com.torsalin.chinabidding.common.contract.CommonContract;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class CommonPresenter extends BasePresenter<CommonContract.Model, CommonContract.View> {

    public CommonPresenter(CommonContract.Model model, CommonContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取字典项原始值
     *
     * @param dicKey 字典项关键字
     */
    public void getDicValue(String dicKey) {
        // subscribeWith returns the ResourceSubscriber itself, which is a Disposable, so adding it
        // here lets finish cancel the request.
        addSubscribe(mModel
                .getDicValue(dicKey)
                .subscribeWith(new ResourceSubscriber<String>() {

                    @Override
                    public void onNext(String value) {
                        // Both onNext and onError hide the loading indicator before reporting, so
                        // it is cleared on either outcome.
                        mRootView.hideLoading();
                        mRootView.getDicValue(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

}

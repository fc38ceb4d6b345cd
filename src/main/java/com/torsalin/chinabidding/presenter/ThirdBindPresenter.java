/*
 * Manages third-party account bindings: listing the current bindings, binding with a social type
 * and code, and removing a binding by its id. The list call uses RxUtil.handleResult with a typed
 * list, while bind and unbind use handle_Result with an Optional and only act on success or
 * failure. Every call registers its Disposable with addSubscribe and calls hintDialog before
 * anything else, on success and on failure. Bind and unbind share the doAuthSuccess callback, so
 * the view receives the same completion signal for both.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ThirdBindListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.ThirdBindContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ThirdBindPresenter extends BasePresenter<ThirdBindContract.IView> implements ThirdBindContract.IPresenter {

    public ThirdBindPresenter(Activity mActivity, ThirdBindContract.IView view) {
        super(mActivity, view);
    }

    @Override
    public void getListAuthBinding() {
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .listAuthBinding()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<ThirdBindListBean>>() {
                    @Override
                    public void onNext(List<ThirdBindListBean> thirdBindListBeans) {
                        mView.hintDialog();
                        // The list is forwarded unchanged. Failure only shows a toast with
                        // ExceptionHelper's text and sends the view no list or failure callback.
                        mView.getListAuthBindingSuccess(thirdBindListBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void doAuthBinding(String socialType, String code) {
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .doAuthBinding(socialType, code)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        // A fixed toast saying binding succeeded comes before doAuthSuccess. The
                        // error path shows ExceptionHelper's text instead and does not call
                        // doAuthSuccess.
                        mView.showToast("绑定成功");
                        mView.doAuthSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void doAuthUnBinding(String bindId) {
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .doAuthUnBinding(bindId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        // Mirrors doAuthBinding except for the request and a toast saying
                        // unbinding succeeded. Both end in the same doAuthSuccess callback.
                        mView.showToast("解绑成功");
                        mView.doAuthSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
}

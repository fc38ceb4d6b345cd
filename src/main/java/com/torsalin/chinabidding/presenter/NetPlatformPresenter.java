/*
 * Loads lists of platforms through three endpoints and feeds every result into the same view
 * callback, VgetAuthorizedPlatformList. Because of this, the view cannot tell which query produced
 * a given list. Every method follows the same steps: build the request, apply RxUtil's scheduler
 * and result transformers, and register the subscriber with addSubscribe. On success the dialog is
 * hidden and the list delivered. On failure the dialog is hidden and the view switches to its
 * load-error state, with no message shown.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.AuthorizedPlatformBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.NetPlatformContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class NetPlatformPresenter extends BasePresenter<NetPlatformContract.IView> implements NetPlatformContract.IPresenter {
    public NetPlatformPresenter(Activity activity, NetPlatformContract.IView iView) {
        super(activity, iView);
    }

    /**
     * Only the token reaches the API; cardId is accepted but not used in the request. An empty or
     * failed result follows the shared pattern: the dialog is always hidden before either the list
     * or the error state reaches the view.
     */
    @Override
    public void getAuthorizedPlatformList(String cardId, String token) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getAuthorizedPlatformList(token)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<AuthorizedPlatformBean>>() {
                    @Override
                    public void onNext(List<AuthorizedPlatformBean> authorizedPlatformBeans) {
                        // The dialog is hidden before the list is delivered, so the view's handler
                        // runs with the dialog already gone. The same order holds in the two
                        // sibling methods.
                        mView.hintDialog();
                        mView.VgetAuthorizedPlatformList(authorizedPlatformBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Same flow as getAuthorizedPlatformList, but calls the org-id endpoint with the token as its
     * single argument. Its results land in the same view callback.
     */
    @Override
    public void getCaPayPlatformByOrgId(String token) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getCaPayPlatformByOrgId(token)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<AuthorizedPlatformBean>>() {
                    @Override
                    public void onNext(List<AuthorizedPlatformBean> authorizedPlatformBeans) {
                        mView.hintDialog();
                        mView.VgetAuthorizedPlatformList(authorizedPlatformBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Takes no arguments and calls the user-id endpoint without parameters. Success and failure
     * are handled exactly as in the two methods above.
     */
    @Override
    public void getCaPayPlatformByUserId() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getCaPayPlatformByUserId()
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<AuthorizedPlatformBean>>() {
                    @Override
                    public void onNext(List<AuthorizedPlatformBean> authorizedPlatformBeans) {
                        mView.hintDialog();
                        mView.VgetAuthorizedPlatformList(authorizedPlatformBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

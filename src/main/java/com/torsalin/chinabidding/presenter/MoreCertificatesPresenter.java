/*
 * Loads every certificate of one CA type for a user and passes the list to the view, or signals a
 * load error.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.MoreCertificatesBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.MoreCertificatesContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 某一类型的全部证书
 */
public class MoreCertificatesPresenter extends BasePresenter<MoreCertificatesContract.IView> implements MoreCertificatesContract.IPresenter {

    public MoreCertificatesPresenter(Activity activity, MoreCertificatesContract.IView view) {
        super(activity, view);
    }

    /**
     * The screen passes the user id first and the CA type ("00" unit, "01" personal) second; they
     * go to tSCaApply/getAllCaTypeList as userId and caType.
     */
    @Override
    public void getAllCaTypeList(String userId, String caType) {
        // This presenter never touches the loading dialog; the view learns the outcome only
        // through the callbacks below.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getAllCaTypeList(userId, caType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<MoreCertificatesBean>>() {
                    @Override
                    public void onNext(List<MoreCertificatesBean> list) {
                        // The list is passed on as received, an empty one included; the view
                        // decides how to show it.
                        mView.VgetAllCaTypeList(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The list's error hook runs before the toast, as in the message list's
                        // handling of a failed load.
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

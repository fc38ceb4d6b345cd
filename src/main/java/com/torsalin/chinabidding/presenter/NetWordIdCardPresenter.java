/*
 * Requests the organisations linked to a user id and passes the list to the view, or flags a load
 * error if the request fails. Unlike the more-organisations presenter, it never hides a dialog and
 * never shows a message. The view therefore receives only VgetOrgListInfoByUserId or
 * executeOnLoadDataError.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.contract.NetworkIdCardContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class NetWordIdCardPresenter extends BasePresenter<NetworkIdCardContract.IView> implements NetworkIdCardContract.IPresenter {
    public NetWordIdCardPresenter(Activity activity, NetworkIdCardContract.IView iView) {
        super(activity, iView);
    }

    /**
     * The userId string is forwarded unchanged as the request argument. The throwable in onError
     * is not inspected; it only triggers executeOnLoadDataError.
     */
    @Override
    public void getOrgListInfoByUserId(String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgListInfoByUserId(userId)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(List<OrgDetailsBean> orgDetailsBeans) {
                        mView.VgetOrgListInfoByUserId(orgDetailsBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

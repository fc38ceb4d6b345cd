/*
 * Fetches pages of CA authorisation records for the logged-in user and revokes an authorisation,
 * each through ApiService with the RxUtil transformers. The user id is read from the
 * SharedPreferences key "sp_user_id" on every call. Results go to dedicated view callbacks, and
 * failures call hintDialog and then show the ExceptionHelper message as a toast.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CertAuthBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.CertAuthContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.subscribers.ResourceSubscriber;

public class CertAuthPresenter extends BasePresenter<CertAuthContract.IView> implements CertAuthContract.IPresenter {

    public CertAuthPresenter(Activity activity, CertAuthContract.IView view) {
        super(activity, view);
    }

    /**
     * Requests page pageNow with a fixed page size of 15, combining the filters with the stored
     * user id. The request takes certSnNo and orgLicenseNo before the dates, an order that differs
     * from this method's parameters. Only records is passed to the view, so the rest of the
     * PagingBean is dropped. Success does not call hintDialog.
     */
    @Override
    public void getCaAuthDetailList(String orgName, String orgTypeName, int pageNow, String startTime, String endTime, String authStatusName, String certSnNo, String orgLicenseNo,String orderByColumn) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getCaAuthDetailList(orgName, orgTypeName, SPUtils.getString(mActivity, "sp_user_id"), pageNow, 15, certSnNo, orgLicenseNo, startTime, endTime, authStatusName,orderByColumn)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<CertAuthBean>>() {
                    @Override
                    public void onNext(PagingBean<CertAuthBean> baseBean) {
                        mView.VgetCaAuthDetailList(baseBean.records);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    /**
     * Sends applyType, certSn, applyReason and dynamicPassword together with the stored user id.
     * On success only revokeCaAuthorization is called, without hintDialog.
     */
    @Override
    public void revokeCaAuthorization(String applyType, String certSn, String applyReason, String dynamicPassword) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .revokeCaAuthorization(SPUtils.getString(mActivity, "sp_user_id"), applyType, certSn, applyReason, dynamicPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional baseBean) {
                        mView.revokeCaAuthorization();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}

/*
 * Backs the sign-by-scan screen with three server calls: loading the organizations a user is bound
 * to, checking whether an organization has a seal on a platform, and sending an exit notice built
 * from a scanned QRCodeBean. The first two register their Disposables with addSubscribe and report
 * to mView. The exit notice ignores both of its outcomes. sealExistStatus picks one of two view
 * paths from the returned status string, and a failed lookup continues through the same callback
 * as a found seal.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SealStatusBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.SignSweepContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.presenter.ca.BaseSweepPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class SignSweepPresenter extends BaseSweepPresenter<SignSweepContract.IView> implements SignSweepContract.IPresenter {

    public SignSweepPresenter(Activity mActivity, SignSweepContract.IView view) {
        super(mActivity, view);
    }

    @Override
    public void getOrgListInfoByUserIdIsBind(String userId) {
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .getOrgListInfoByUserIdIsBind(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<List<OrgDetailsBean>>() {

                    @Override
                    public void onNext(List<OrgDetailsBean> orgDetailsBeans) {
                        // The list goes out tagged with request code 101 through the generic
                        // httpRequestSucceedList. Neither path of this call invokes hintDialog,
                        // and the error path drops the throwable.
                        mView.httpRequestSucceedList(101, orgDetailsBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                });
        addSubscribe(disposable);
    }

    @Override
    public void sealExistStatus(String orgId, String platformCode) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .sealExistStatus(orgId, platformCode)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<SealStatusBean>() {
                    @Override
                    public void onNext(SealStatusBean sealStatusBean) {
                        // Only an existStatus equal to "01" counts as a seal being present. Any
                        // other value opens the no-seal dialog instead, and so does null, because
                        // the literal is the receiver of equals.
                        if ("01".equals(sealStatusBean.getExistStatus())) {
                            mView.sealExistStatusSuccess();
                        } else {
                            mView.showNoSealDialog();
                        }
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // A failed request also ends in sealExistStatusSuccess rather than the
                        // no-seal dialog, after hintDialog has run.
                        mView.sealExistStatusSuccess();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void setExitNoticeToAppServer(QRCodeBean bean, String plat) {
        // A null bean sends nothing. Otherwise PId, the platform code and TId come from the bean,
        // with the literal "00" as the second argument and null as the fourth.
        if(bean == null){
            return;
        }
        MyOkHttpClient.getManagerInstance().getApiService()
                .setExitNoticeToAppServer(bean.PId, "00", bean.getPlatformCode(), null, bean.TId, plat)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {

                    }
                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }
}

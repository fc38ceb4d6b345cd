/*
 * Loads an organisation's seal image records and passes them to the OrgSealManageContract view.
 * getSealImageInfoList queries the shared API service by organisation id. RxUtil switches
 * schedulers and unwraps the reply to a list of SealImageInfoBean, and the subscriber is
 * registered with addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.OrgSealManageContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class OrgSealManagePresenter extends BasePresenter<OrgSealManageContract.IView> implements OrgSealManageContract.IPresenter {
    public OrgSealManagePresenter(Activity activity, OrgSealManageContract.IView view) {
        super(activity, view);
    }

    /**
     * 查询印章图片信息
     *
     */
    @Override
    public void getSealImageInfoList(String orgId) {
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .getSealImageInfoList(orgId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<List<SealImageInfoBean>>handleResult())
                        .subscribeWith(new ResourceSubscriber<List<SealImageInfoBean>>() {
                            @Override
                            public void onNext(List<SealImageInfoBean> sealDatas) {
                                // The unwrapped list is handed over unchanged, so an empty result
                                // reaches the view as an empty list.
                                mView.VgetSealImageInfoList(sealDatas);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the view gets executeOnLoadDataError, and the
                                // exception itself is not passed along.
                                mView.executeOnLoadDataError();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}

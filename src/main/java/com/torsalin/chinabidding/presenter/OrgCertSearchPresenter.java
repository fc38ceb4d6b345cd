/*
 * Queries CA issuance records for an organisation page by page and reports them to the
 * OrgCertSearchContract view. getCaRecordList sends paging and filter values to the shared API
 * service. RxUtil switches schedulers and unwraps the reply to a list of CertRecordBean, and the
 * subscriber is registered with addSubscribe. Success passes the list to VgetCaRecordList; failure
 * calls executeOnLoadDataError.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.OrgCertSearchContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 单位证书账号查询结果presenter
 */
public class OrgCertSearchPresenter extends BasePresenter<OrgCertSearchContract.IView> implements OrgCertSearchContract.IPresenter {

    public OrgCertSearchPresenter(Activity activity, OrgCertSearchContract.IView view) {
        super(activity, view);
    }

    /**
     * 过滤条件查询CA签发记录
     *
     * @param page       页数
     * @param pageSize   条数
     * @param orgId
     * @param userId
     * @param caOrgType
     * @param caType
     * @param field1
     */
    @Override
    public void getCaRecordList(int page, int pageSize, String orgId, String userId, String caOrgType, String caType, String field1) {
        // All filter arguments are forwarded in the same order as the method parameters; the
        // page and pageSize values are sent as given.
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .getCaRecordList(page, pageSize, orgId, userId, caOrgType, caType, field1)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<List<CertRecordBean>>handleResult())
                        .subscribeWith(new ResourceSubscriber<List<CertRecordBean>>() {
                            // Each page's list goes straight to the view, so combining it with
                            // earlier pages is left to VgetCaRecordList.
                            @Override
                            public void onNext(List<CertRecordBean> certRecordBeans) {
                                mView.VgetCaRecordList(certRecordBeans);
                            }

                            // The exception is not passed on; the view only learns that loading
                            // failed, without any message text.
                            @Override
                            public void onError(Throwable e) {
                                mView.executeOnLoadDataError();

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

}

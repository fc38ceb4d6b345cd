/*
 * Requests one page of certificate operation records that match a set of filters, and hands the
 * page to the view. The presenter keeps no paging or filter state of its own, so the caller
 * supplies page and pageSize on every call and merges the pages itself. A failed page ends in
 * executeOnLoadDataError.
 */
package com.torsalin.chinabidding.presenter.record;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.record.CertOperationRecordListContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class CertOperationRecordListPresenter extends BasePresenter<CertOperationRecordListContract.IView>
    implements CertOperationRecordListContract.IPresenter {

  public CertOperationRecordListPresenter(Activity activity,
      CertOperationRecordListContract.IView iView) {
    super(activity, iView);
  }

  /**
   * Any filter value, including null, is forwarded untouched, so the service decides what an
   * absent filter means.
   */
  @Override
  public void getCaRecordList(int page, int pageSize,
      String orgId, String userId, String caOrgType, String startTime, String endTime, String platformName,
      String operationType, String caType, String algorithmType,String scopeType, String certSn) {
    // All thirteen arguments are passed in the same order as received. scopeType and certSn go
    // along with every page request.
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .getCaRecordList(page, pageSize, orgId, userId, caOrgType, startTime, endTime
            , platformName, operationType, caType, algorithmType, scopeType, certSn)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<CertRecordBean>>() {
          // Each onNext carries one page exactly as returned. An empty list reaches
          // VgetCaRecordList like any other page, so the view must treat it as the end of the data
          // if it needs to.
          @Override
          public void onNext(List<CertRecordBean> certRecordBeans) {
            mView.VgetCaRecordList(certRecordBeans);
          }

          // The presenter does not record which page failed.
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

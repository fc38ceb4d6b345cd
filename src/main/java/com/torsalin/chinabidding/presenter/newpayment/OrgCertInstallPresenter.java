/*
 * Fetches the record object for one id and user and hands it to the view. The one request goes
 * through the shared API service and the two RxUtil transformers, is registered with addSubscribe,
 * and ends in either getCertInstallRecordListSuccess or executeOnLoadDataError.
 */
package com.torsalin.chinabidding.presenter.newpayment;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.newpayment.CaRemainAuthorizeRecord;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.newpayment.OrgCertInstallRecordContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

//** @Description:证书安装记录
public class OrgCertInstallPresenter extends BasePresenter<OrgCertInstallRecordContract.IView>
    implements OrgCertInstallRecordContract.IPresenter {

  public OrgCertInstallPresenter(Activity activity,
      OrgCertInstallRecordContract.IView iView) {
    super(activity, iView);
  }

  /**
   * id and userId are forwarded in the order received. The response is one
   * CaRemainAuthorizeRecord, not a list, so the view gets the whole object in a single onNext
   * call.
   */
  @Override
  public void getCertInstallRecordList(String id, String userId) {
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .caRemainAuthorizeRecordById(id, userId)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<CaRemainAuthorizeRecord>() {
          @Override
          public void onNext(CaRemainAuthorizeRecord caRemainAuthorizeRecord) {
            mView.getCertInstallRecordListSuccess(caRemainAuthorizeRecord);
          }

          @Override
          public void onError(Throwable t) {
            mView.executeOnLoadDataError();
          }

          // No completion signal reaches the view, so onNext is the only point at which data
          // arrives.
          @Override
          public void onComplete() {
          }
        }));
  }
}

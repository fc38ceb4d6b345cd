/*
 * Loads the list of certificates that belong to one organisation and passes it to the view. The
 * request follows the same path as the other presenters here: the API service call, the RxUtil
 * transformers, and addSubscribe. It ends in the view's generic list callback or in
 * executeOnLoadDataError.
 */
package com.torsalin.chinabidding.presenter.newpayment;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.contract.newpayment.OrgCertManageContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class OrgCertManagePresenter extends BasePresenter<OrgCertManageContract.IView>
    implements OrgCertManageContract.IPresenter{

  public OrgCertManagePresenter(Activity activity, OrgCertManageContract.IView iView) {
    super(activity, iView);
  }

  @Override
  public void organizationCertificateManage(String orgId) {
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .organizationCertificateManage(orgId)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<CaBean>>() {
          // The list goes to httpRequestSucceedList with the tag 10, the same tag
          // CertSupportPlatformPresenter.getCaSupportPlatform uses.
          @Override
          public void onNext(List<CaBean> caBeans) {
            mView.httpRequestSucceedList(10,caBeans);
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

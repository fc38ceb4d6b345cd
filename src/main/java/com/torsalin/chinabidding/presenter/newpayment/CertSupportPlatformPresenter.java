/*
 * Fetches lists of platforms linked to a CA certificate, and an organisation's details, then hands
 * each result to the view. Every method builds its call from the shared API service, applies
 * RxUtil's scheduler and result transformers, and passes the subscriber to addSubscribe. Calls are
 * independent, so no order is required between them. Three methods deliver through the same
 * getPlatformsSuccess callback, so a view that starts more than one cannot tell from that callback
 * alone which query produced a list, and lists arrive in the order the responses finish. Load
 * failures go to executeOnLoadDataError.
 */
package com.torsalin.chinabidding.presenter.newpayment;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.contract.newpayment.CertSupportPlatformContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

//** @Description:CA证书支持的平台
public class CertSupportPlatformPresenter extends BasePresenter<CertSupportPlatformContract.IView>
    implements CertSupportPlatformContract.IPresenter{

  public CertSupportPlatformPresenter(Activity activity,
      CertSupportPlatformContract.IView iView) {
    super(activity, iView);
  }

  /**
   * The four certificate identifiers are forwarded in the order received. The list that
   * handleResult produces goes straight to getPlatformsSuccess.
   */
  @Override
  public void selectCertificateRelatePlatform(String userId, String caSn, String caNo,
      String caType) {
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .selectCertificateRelatePlatform(userId,caSn, caNo, caType)//查询证书关联的平台
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<SupportPlatformBean>>() {
          @Override
          public void onNext(List<SupportPlatformBean> platformBeans) {
            mView.getPlatformsSuccess(platformBeans);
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

  /**
   * Queries by user and organisation instead of by certificate, but reports through the same
   * getPlatformsSuccess callback as the certificate queries.
   */
  @Override
  public void getPlatformPaidByUserId(String userId, String orgId) {
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .getPlatformPaidByUserId(userId, orgId)//获取用户订购的平台
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<SupportPlatformBean>>() {
          @Override
          public void onNext(List<SupportPlatformBean> platformBeans) {
            mView.getPlatformsSuccess(platformBeans);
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

  /**
   * Uses the two-argument form of the service's getCaSupportPlatform, while VgetCaSupportPlatform
   * uses the one-argument form. The result goes to the view's generic list callback with the tag
   * 10, which is the same tag OrgCertManagePresenter uses.
   */
  @Override
  public void getCaSupportPlatform(String param, String type) {
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .getCaSupportPlatform(param,type)//获取企业已绑定数字证书的平台
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<SupportPlatformBean>>() {
          @Override
          public void onNext(List<SupportPlatformBean> data) {
            mView.httpRequestSucceedList(10,data);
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

  /**
   * The result is a single OrgDetailsBean rather than a list, and it is passed whole to
   * getOrgInfoSuccess.
   */
  @Override
  public void getOrgInfo(String orgId, String requestUserId) {
    // the presenter's own userId is sent, not the second argument
    this.addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .getOrgDetailInfoByOrgId(orgId,userId)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
          @Override
          public void onNext(OrgDetailsBean orgDetailsBean) {
            mView.getOrgInfoSuccess(orgDetailsBean);
          }

          @Override
          public void onError(Throwable t) {
          }

          @Override
          public void onComplete() {
          }
        })
    );
  }

  /*查询某个证书支持的平台*/
  @Override
  public void VgetCaSupportPlatform(String caNo) {
    // Only the certificate number is sent here, through the one-argument overload, and the list
    // comes back through getPlatformsSuccess.
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .getCaSupportPlatform(caNo)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<SupportPlatformBean>>() {
          @Override
          public void onNext(List<SupportPlatformBean> list) {
            mView.getPlatformsSuccess(list);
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

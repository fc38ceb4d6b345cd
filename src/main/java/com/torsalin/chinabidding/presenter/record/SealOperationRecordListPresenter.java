/*
 * Requests one page of seal-use records, either for an organisation's seals or for a person's
 * signings, and hands the page to the view. Both methods take the usual path through the API
 * service, the RxUtil transformers and addSubscribe. Both end in VgetSealRecordList or
 * executeOnLoadDataError, so the view handles both record kinds through one callback and one error
 * path. No paging state is kept here.
 */
package com.torsalin.chinabidding.presenter.record;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SealRecordBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.record.SealOperationRecordListContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class SealOperationRecordListPresenter extends BasePresenter<SealOperationRecordListContract.IView>
    implements SealOperationRecordListContract.IPresenter {

  public SealOperationRecordListPresenter(Activity activity,
      SealOperationRecordListContract.IView iView) {
    super(activity, iView);
  }

  /**
   * The argument order, traced: page and pageSize stay first. sealToOrgId and sealAuthorizeApplyId
   * move to third and fourth place. orgId and userId move to fifth and sixth place. field1 moves
   * from sixth to seventh place. signStartTime, signEndTime, scopeType and platformCode keep their
   * positions.
   */
  @Override
  public void getSealRecordList(int page, int pageSize,
      String orgId, String userId, String sealToOrgId,
      String field1, String sealAuthorizeApplyId, String signStartTime,
      String signEndTime, String scopeType, String platformCode) {
    // the service expects the arguments in a different order than this method receives them
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .getSealRecordList(page, pageSize, sealToOrgId, sealAuthorizeApplyId, orgId, userId,
            field1, signStartTime, signEndTime, scopeType, platformCode)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<SealRecordBean>>() {
          // Each page is passed on as returned, and an empty list reaches the view like any other
          // page.
          @Override
          public void onNext(List<SealRecordBean> sealRecordBeans) {
            mView.VgetSealRecordList(sealRecordBeans);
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
   * Personal signing records use their own service call; signStartTime and signEndTime are passed in
   * that order.
   */
  @Override
  public void getSignRecordList(int page, int pageSize, String signId, String signStartTime, String signEndTime, String platformCode, String searchKey) {
    // The seven arguments go to getPersonalSealUseRecordList in the order received, with searchKey
    // last. The result uses the same SealRecordBean list type and view callback as the
    // organisation query.
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .getPersonalSealUseRecordList(page, pageSize,signId,signStartTime, signEndTime, platformCode,searchKey)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<SealRecordBean>>() {
          @Override
          public void onNext(List<SealRecordBean> sealRecordBeans) {
            mView.VgetSealRecordList(sealRecordBeans);
          }

          @Override
          public void onError(Throwable t) {
            // A failed page gives the same executeOnLoadDataError call as getSealRecordList, so
            // the view cannot tell from the callback which query failed.
            mView.executeOnLoadDataError();
          }

          @Override
          public void onComplete() {

          }
        }));
  }
}

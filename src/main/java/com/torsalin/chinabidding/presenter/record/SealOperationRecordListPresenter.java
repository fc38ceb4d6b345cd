package com.torsalin.chinabidding.presenter.record;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SealRecordBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.record.SealOperationRecordListContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * Serves both organisation seal records and personal signing records, both delivered through
 * VgetSealRecordList.
 */
public class SealOperationRecordListPresenter extends BasePresenter<SealOperationRecordListContract.IView>
    implements SealOperationRecordListContract.IPresenter {

  public SealOperationRecordListPresenter(Activity activity,
      SealOperationRecordListContract.IView iView) {
    super(activity, iView);
  }

  @Override
  public void getSealRecordList(int page, int pageSize,
      String sealName, String approveTimeQ, String taskName,
      String approveTimeZ, String bidSectionName, String status,
      String fileNameDesc, String releaseTimeQ, String releaseTimeZ) {
    // the service expects the arguments in a different order than this method receives them
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .getSealRecordList(page, pageSize, taskName, bidSectionName, sealName, approveTimeQ,
            approveTimeZ, status, fileNameDesc, releaseTimeQ, releaseTimeZ)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<SealRecordBean>>() {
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
   * Personal signing records use their own service call; startTime and endTime are passed in that
   * order.
   */
  @Override
  public void getSignRecordList(int page, int pageSize, String startTime, String endTime, String taskName, String bidSectionName, String status) {
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .getPersonalSealUseRecordList(page, pageSize,startTime,endTime, taskName, bidSectionName,status)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<SealRecordBean>>() {
          @Override
          public void onNext(List<SealRecordBean> sealRecordBeans) {
            // Reuses the seal record callback, so the view gets signing and seal pages the same
            // way.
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
}

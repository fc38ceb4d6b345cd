/*
 * Loads the options a record screen offers for filtering and hands them to the view. The one
 * request takes the usual path through the API service, the RxUtil transformers and addSubscribe.
 * On failure it shows a message instead of calling the load-error callback.
 */
package com.torsalin.chinabidding.presenter.record;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.record.OperationRecordContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class OperationRecordPresenter extends BasePresenter<OperationRecordContract.IView>
    implements OperationRecordContract.IPresenter {

  public OperationRecordPresenter(Activity activity,
      OperationRecordContract.IView iView) {
    super(activity, iView);
  }

  @Override
  public void getFilterConditionList(String orgId, String conditionTypes) {
    // conditionTypes selects which record kinds the options belong to; orgId is sent with it.
    addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
        .getFilterConditionList(orgId,conditionTypes)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
          // The options list is passed to VgetFilterConditionList unchanged.
          @Override
          public void onNext(List<FilterConditionBean> filterConditionList) {
            mView.VgetFilterConditionList(filterConditionList);
          }

          // Unlike the other presenters here, the error is turned into text by
          // ExceptionHelper.handleException and shown as a toast. No load-error callback runs, so
          // the view's own state stays as it was before the request.
          @Override
          public void onError(Throwable t) {
            mView.showToast(ExceptionHelper.handleException(t));
          }

          @Override
          public void onComplete() {

          }
        }));
  }

}

/*
 * Loads data for the organisation administrator screen: the manager info for one organisation, and
 * the filter conditions of type "13", narrowed to a single radio-style group. Both calls use the
 * same Rx chain and deliver results through view callbacks. A failed manager-info load also puts
 * the view into its load-error state.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.bean.ZZLOrgManagerInfoBean;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLOrgAdminInfoContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ZZLOrgAdminInfoPresenter extends BasePresenter<ZZLOrgAdminInfoContract.IView> implements
                                                                                  ZZLOrgAdminInfoContract.IPresenter {
    public ZZLOrgAdminInfoPresenter(Activity activity, ZZLOrgAdminInfoContract.IView view) {
        super(activity, view);
    }
    
    @Override
    public void getOrgManagerInfo(String orgId) {
        // handleResult unwraps the response, so onNext receives the ZZLOrgManagerInfoBean
        // directly.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgManagerInfo(
                orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ZZLOrgManagerInfoBean>() {
                    @Override
                    public void onNext(ZZLOrgManagerInfoBean bean) {
                        mView.getOrgManagerInfoSuccess(bean);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // The order on failure is: close the dialog, show the error toast, then
                        // switch the view to its load-error state.
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                        mView.executeOnLoadDataError();
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                }));
    }

    @Override
    public void getFilterConditionList(String appType) {
        // The condition type is fixed to "13" in the request, and onNext looks for that same type
        // in the returned list.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getFilterConditionList(
                appType,"13")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
                    @Override
                    public void onNext(List<FilterConditionBean> beans) {
                        // Picks the first bean whose conditionType is "13" and whose list is
                        // non-null, marks it single-choice with isRadio, and returns. For example,
                        // beans [type 12, type 13 with a null list, type 13 with items] deliver
                        // the third one. If no bean matches, including when the list is empty, the
                        // loop falls through to the toast.
                        for (FilterConditionBean bean:beans){
                            if ("13".equals(bean.conditionType)){
                                if (bean.list!=null){
                                    bean.isRadio=true;
                                    mView.getFilterConditionListSuccess(bean);
                                    return;
                                }
                            }
                        }
                        // Fixed failure message shown when the response holds no usable "13"
                        // group, even though the request itself succeeded.
                        mView.showToast("获取权限列表失败，请重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

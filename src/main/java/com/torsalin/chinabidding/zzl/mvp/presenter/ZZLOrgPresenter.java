/*
 * Gives the organisation screen two lists: all organisations returned for the current session, and
 * the members of one organisation. Each is a single request whose unwrapped list goes straight to
 * a view callback. Only the organisation-list failure switches the view to its load-error state; a
 * member-list failure only shows a toast.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLOrgContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ZZLOrgPresenter extends BasePresenter<ZZLOrgContract.IView> implements
                                                                        ZZLOrgContract.IPresenter {
    public ZZLOrgPresenter(Activity activity, ZZLOrgContract.IView view) {
        super(activity, view);
    }
    
    @Override
    public void getLegalOrgList() {
        // The endpoint takes no arguments from this class, so the request carries nothing that
        // selects a user.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getAllOrgListInfoByUserId()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(List<OrgDetailsBean> bean) {
                        mView.getLegalOrgListSuccess(bean);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // Here the error state is set before the toast, the reverse of the order
                        // used in ZZLOrgInfoPresenter.
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                }));
    }
    
    @Override
    public void getOrgMemberListInfo(String orgId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgMemberListInfo(orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgMemberListBean>>() {
                    @Override
                    public void onNext(List<OrgMemberListBean> orgMemberListBeen) {
                        // The list is passed to the view as delivered, with no filtering or
                        // sorting.
                        mView.getOrgMemberListInfoSuccess(orgMemberListBeen);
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

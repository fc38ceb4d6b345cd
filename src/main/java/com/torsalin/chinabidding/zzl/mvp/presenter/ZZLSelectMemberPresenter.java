/*
 * Lets the view list an organisation's members and then call changeOrgLegal with a chosen member's
 * empId for that organisation. Both requests report back through view callbacks. The member-list
 * failure sets the view's load-error state; the changeOrgLegal outcome, success or failure, closes
 * the dialog.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLSelectMemberContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ZZLSelectMemberPresenter extends BasePresenter<ZZLSelectMemberContract.IView> implements
                                                                                         ZZLSelectMemberContract.IPresenter {
    public ZZLSelectMemberPresenter(Activity activity, ZZLSelectMemberContract.IView view) {
        super(activity, view);
    }
    
    @Override
    public void getOrgMemberListInfo(String orgId, String isExistSign) {
        // Same endpoint as the member list in ZZLOrgPresenter, but a failure here also sets the
        // view's load-error state before the toast.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgMemberListInfo(orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgMemberListBean>>() {
                    @Override
                    public void onNext(List<OrgMemberListBean> list) {
                        mView.VgetOrgMemberListInfo(list);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                }));
    }
    
    @Override
    public void changeOrgLegal(String orgId,String empId) {
        // handle_Result yields an Optional, so success carries no data back to the view.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().changeOrgLegal(orgId,empId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // Both success and error call hintDialog before anything else.
                        mView.hintDialog();
                        mView.changeOrgLegalSuccess();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                }));
    }
}

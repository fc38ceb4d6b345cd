/*
 * Removes members from an organization and reports the outcome to the view. The request passes
 * through RxUtil.rxSchedulerHelper and handle_Result, which reduces the HttpResult to an Optional
 * that is never read. Reaching onNext is what counts as success.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.DeleteMemberContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class DeleteMemberPresenter extends BasePresenter<DeleteMemberContract.IView> implements DeleteMemberContract.IPresenter{

    public DeleteMemberPresenter(Activity context,DeleteMemberContract.IView v){
        super(context,v);
    }
    @Override
    public void outMemberFromOrg(String userId, String deleteUserIds, String orgId,String deleteExplain) {
        // deleteUserIds carries the members to remove; orgId and userId name the organization and
        // the acting manager.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().outMemberFromOrg(userId, deleteUserIds,orgId,deleteExplain)
                .compose(RxUtil.<HttpResult<Optional> > rxSchedulerHelper())
                .compose(RxUtil.handle_Result()).subscribeWith(new ResourceSubscriber<Optional>() {
                    // VoutMemberFromOrg runs before the dialog is dismissed and the success toast
                    // appears. Any work the view does in that callback therefore happens while the
                    // dialog is still showing.
                    @Override
                    public void onNext(Optional user) {
                        mView.VoutMemberFromOrg();
                        mView.hintDialog();
                        mView.showToast(R.string.successful_operation);
                    }

                    // On failure the error text is toasted first and the dialog closed afterwards.
                    // No member callback on the view is invoked.
                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

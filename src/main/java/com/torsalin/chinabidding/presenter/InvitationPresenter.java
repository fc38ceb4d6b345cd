/*
 * Sends an invitation for a user to join an organization and reports the result to the view. All
 * six arguments go to the server unchanged through the scheduler and handle_Result pipeline.
 * Success calls hintDialog, shows the generic success toast, then calls VinviteIntoOrg.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.InvitationContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class InvitationPresenter extends BasePresenter<InvitationContract.IView> implements InvitationContract.IPresenter {

    public InvitationPresenter(Activity activity, InvitationContract.IView view) {
        super(activity, view);
    }

    @Override
    public void inviteIntoOrg(String userId, String invitedUserId, String orgId, String inviteExplain, String invitedWay, String telephoneNum) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .inviteIntoOrg(userId, invitedUserId, orgId, inviteExplain, invitedWay, telephoneNum)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mView.hintDialog();
                        mView.showToast(R.string.successful_operation);
                        mView.VinviteIntoOrg();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure shows the translated error as a toast before hintDialog, the
                        // reverse of the success order, and does not call VinviteIntoOrg.
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

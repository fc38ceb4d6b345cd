/*
 * Presenter that loads the platforms linked to one person, given the user id, organization id and
 * CA type, and shows them in the view. On success the list goes to VgetPlatformByUserId before the
 * dialog is closed. On failure the view receives executeOnLoadDataError, then a toast built by
 * ExceptionHelper, and then hintDialog. The request is composed with RxUtil's scheduler and result
 * helpers and registered through addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.contract.PlatformUserListContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 登录列表presenter
 */
public class PlatformUserListPresenter extends BasePresenter<PlatformUserListContract.IView>
        implements PlatformUserListContract.IPresenter {

    public PlatformUserListPresenter(Activity activity, PlatformUserListContract.IView view) {
        super(activity, view);
    }

    /**
     * 获取平台下的登录人列表
     */
    @Override
    public void getPlatformByUserId(String userId, String orgId, String caType) {
        // The userId, orgId and caType are passed on in that order to look
        // up the platforms tied to one person.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getPlatformByUserId(userId, orgId, caType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<PlatformByUserIdBean>>() {

                    @Override
                    public void onNext(List<PlatformByUserIdBean> list) {
                        // The list is handed over unchanged. In both branches hintDialog is the
                        // last view call, after the data or the error has reached the view.
                        mView.VgetPlatformByUserId(list);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure drives three view calls in a fixed order: the error state, the
                        // message from ExceptionHelper.handleException(t), and then closing the
                        // dialog.
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

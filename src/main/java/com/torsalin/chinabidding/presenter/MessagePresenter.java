/*
 * Runs the message screen's network calls: a paged system-notice list, marking one message read,
 * marking all messages read, and fetching organisation details for a message. Each request is
 * registered with addSubscribe, passes through the RxUtil transformers, and then reports to the
 * view. A failed list load also calls executeOnLoadDataError. Marking one message read reports
 * nothing either way.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.MessageContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 消息：系统通知列表、标记已读、全部已读
 */
public class MessagePresenter extends BasePresenter<MessageContract.IView> implements MessageContract.IPresenter {

    public MessagePresenter(Activity activity, MessageContract.IView view) {
        super(activity, view);
    }

    /**
     * task/listMsg takes only the page and the page size; the list belongs to the signed-in user,
     * so the id the screen passes third is not sent.
     */
    @Override
    public void getUserAllMessageContent(int pageNumbers, int pageSize, String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getSystemNoticeList(pageNumbers, pageSize)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<UserAllMessageBean>>() {
                    @Override
                    public void onNext(List<UserAllMessageBean> list) {
                        // The page goes to the view as received; an empty list is passed on the
                        // same way.
                        mView.VgetUserAllMessageContent(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The list's error hook is called before the toast; hintDialog is not used
                        // for this load.
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The screen passes the message id first and its type second; only the id is sent. Marking one
     * message read is silent: the screen already shows it read.
     */
    @Override
    public void setMessageContentType(String msgId, String msgType) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().msgReadSet(msgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    // Every callback is empty, so success and failure alike leave the screen
                    // unchanged.
                    @Override
                    public void onNext(Optional optional) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getOrgInfo(String userId, String organizationId, String messageType) {
        // The API takes the organisation id first and the user id second, the reverse of this
        // method's parameters.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgDetailInfoByOrgId(organizationId, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean bean) {
                        mView.hintDialog();
                        // messageType is not sent to the server; it is passed back unchanged with
                        // the result.
                        mView.VgetOrgInfo(bean, messageType);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors hide the dialog and toast, and VgetOrgInfo is not called.
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The view hides the dialog itself in VReadAllMessage.
     */
    @Override
    public void readAllMessage() {
        // Takes no arguments; which messages get marked is decided on the server side.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().msgOneClickReadSet()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.VReadAllMessage();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the presenter hides the dialog itself, since VReadAllMessage
                        // will not run.
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

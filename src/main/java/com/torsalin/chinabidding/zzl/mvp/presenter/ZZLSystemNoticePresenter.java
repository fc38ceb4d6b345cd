/*
 * Serves the system notice list: it fetches one page of notices at a time and marks single
 * messages as read. Paging is driven by the caller through pageIndex and pageSize, and each page
 * is handed whole to getListSuccess. Marking a message as read sends the request with no callback
 * to the view on success or failure.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLWorkSystemContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ZZLSystemNoticePresenter extends BasePresenter<ZZLWorkSystemContract.IView> implements
                                                             ZZLWorkSystemContract.IPresenter{
    
    public ZZLSystemNoticePresenter(Activity activity,
                                    ZZLWorkSystemContract.IView view) {
        super(activity, view);
    }
    
    @Override
    public void getSystemNoticeList(int pageIndex, int pageSize) {
        // pageIndex and pageSize pass straight through to getZZLSystemNoticeList. Nothing here
        // checks their range or tracks which page was last loaded.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getZZLSystemNoticeList(pageIndex
                ,pageSize)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<UserAllMessageBean>>() {
                    @Override
                    public void onNext(List<UserAllMessageBean> messageBeen) {
                        mView.getListSuccess(messageBeen);
                    }
    
                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets a toast and then its load-error state.
                        mView.showToast(ExceptionHelper.handleException(e));
                        mView.executeOnLoadDataError();
                    }
    
                    @Override
                    public void onComplete() {
    
                    }
                }));
    }
    
    @Override
    public void setMsgRead(String msgId) {
        // All three callbacks are empty, so neither success nor failure reaches the view or the
        // user. The subscription is still passed to addSubscribe like the others.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().msgReadSet(msgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional tOptional) {
                        
                    }
                    
                    @Override
                    public void onError(Throwable t) {
                        
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                }));
    }
}

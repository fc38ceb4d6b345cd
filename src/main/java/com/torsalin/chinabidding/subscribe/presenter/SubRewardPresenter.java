/*
 * Requests one page of reward flow records and forwards it to the view under request code 3043.
 * getFlowList builds a call on the sub-service API, applies the shared scheduling and result
 * transformers, and subscribes. Each emitted SubRewardBean goes to mView.httpRequestSucceed tagged
 * with flowList, so a view that receives results from several requests can tell them apart. The
 * Disposable is handed to addSubscribe in the base presenter.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.SubRewardBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

public class SubRewardPresenter extends BasePresenter {

    public SubRewardPresenter(Activity activity, IBaseView mView) {
        super(activity, mView);
    }
    /**
     * Request code sent back with the result; the view compares it against this value to route the
     * payload.
     */
    public final int flowList = 3043;
    private static final String ACTIVITY_CODE = "buy_reward_inviter";

    /**
     * 流水列表
     * @param pageNo
     * @param pageSize
     */
    public void getFlowList(int pageNo, int pageSize){
        // pageNo and pageSize are passed to the API unchanged, with no range check here.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().flowList(pageNo, pageSize)
                .compose(RxUtil.rxSchedulerHelper())    //线程调度
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<SubRewardBean> (){
                    @Override
                    public void onNext(SubRewardBean subRewardBean) {
                        mView.httpRequestSucceed(flowList, subRewardBean);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
}

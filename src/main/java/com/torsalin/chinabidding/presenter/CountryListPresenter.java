/*
 * Loads the region list from listRegionConfig and delivers it to the view as CountryListBean
 * items. The HttpResult stream goes through RxUtil.rxSchedulerHelper and then handleResult, which
 * narrows it to the list. The list reaching onNext is passed unchanged to VgetCountryListData.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.CountryListBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.contract.CountryListContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class CountryListPresenter extends BasePresenter<CountryListContract.IView> implements CountryListContract.IPresenter{
    public CountryListPresenter(Activity context, CountryListContract.IView v){
       super(context,v);
    }

    @Override
    public void getCountryListData() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().listRegionConfig()
                .compose(RxUtil.<HttpResult<List<CountryListBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<CountryListBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<CountryListBean>>() {
                    @Override
                    public void onNext(List<CountryListBean> list) {
                        mView.VgetCountryListData(list);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // A failure is only toasted with the ExceptionHelper message. No load-error
                    // state is set on the view, so any loading indicator stays the view's concern.
                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                    }
                }));
    }
}

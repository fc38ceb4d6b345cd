/*
 * Loads the lists a bank picker needs (provinces, cities in a province, banks and branch banks)
 * from the Model and hands each result to the View. All four queries share the same pattern: each
 * result goes to the single loadListSuccess callback, and each failure goes to showErrorPage. The
 * presenter keeps no state of its own, so the caller supplies the codes and must track which level
 * of list it asked for.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.bean.BankChooseListBean;
import com.torsalin.chinabidding.organization.mvp.contract.BankChooseContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class BankChoosePresenter extends BasePresenter<BankChooseContract.Model, BankChooseContract.View> {
    public BankChoosePresenter(BankChooseContract.Model model, BankChooseContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Needs no arguments; the list emitted by the Model goes straight to the View with no
     * filtering or loading-indicator handling.
     */
    public void queryProvinceInfoList(){
        // subscribeWith returns the same ResourceSubscriber it was given, and that disposable is
        // what addSubscribe receives.
        addSubscribe(mModel.queryProvinceInfoList().subscribeWith(new ResourceSubscriber<List<BankChooseListBean>>(){

            @Override
            public void onNext(List<BankChooseListBean> list) {
                mRootView.loadListSuccess(list);
            }

            @Override
            public void onError(Throwable e) {
                // Failures replace the page through showErrorPage rather than showing a short
                // message, as the other presenters here do.
                mRootView.showErrorPage(ExceptionHelper.handleException(e));
            }

            // Nothing is needed at completion because every View update happens in onNext or
            // onError.
            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * provinceCode is passed to the Model unchanged and is not checked for null or empty here.
     */
    public void queryCityInfoList(String provinceCode){
        addSubscribe(mModel.queryCityInfoList(provinceCode).subscribeWith(new ResourceSubscriber<List<BankChooseListBean>>(){

            @Override
            public void onNext(List<BankChooseListBean> list) {
                mRootView.loadListSuccess(list);
            }

            @Override
            public void onError(Throwable e) {
                mRootView.showErrorPage(ExceptionHelper.handleException(e));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void queryBankList(){
        addSubscribe(mModel.queryBankList().subscribeWith(new ResourceSubscriber<List<BankChooseListBean>>(){

            @Override
            public void onNext(List<BankChooseListBean> list) {
                mRootView.loadListSuccess(list);
            }

            @Override
            public void onError(Throwable e) {
                mRootView.showErrorPage(ExceptionHelper.handleException(e));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Branches are narrowed by both codes together, so the caller needs a bank code and a city
     * code.
     */
    public void queryBranchBankInfoList(String bankCode, String cityCode){
        addSubscribe(mModel.queryBranchBankInfoList(bankCode, cityCode).subscribeWith(new ResourceSubscriber<List<BankChooseListBean>>(){

            @Override
            public void onNext(List<BankChooseListBean> list) {
                mRootView.loadListSuccess(list);
            }

            @Override
            public void onError(Throwable e) {
                mRootView.showErrorPage(ExceptionHelper.handleException(e));
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}

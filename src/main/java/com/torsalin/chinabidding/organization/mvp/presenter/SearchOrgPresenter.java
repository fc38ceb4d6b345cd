/*
 * Sends an organisation-name search from the view to the model and routes the result back. Each
 * list the model emits goes to the view's VgetSearchOrgByOrgName, and a failure becomes a user
 * message through ExceptionHelper.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.bean.SearchOrgBean;
import com.torsalin.chinabidding.organization.mvp.contract.SearchOrgContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class SearchOrgPresenter extends BasePresenter<SearchOrgContract.Model, SearchOrgContract.View> {
    public SearchOrgPresenter(SearchOrgContract.Model model, SearchOrgContract.View rootView) {
        super(model, rootView);
    }


    public void getSearchOrgByOrgName(String orgName) {
        // mModel and mRootView are the ones handed to the BasePresenter constructor. subscribeWith
        // returns the subscriber itself, so that same object is what addSubscribe registers.
        addSubscribe(mModel.getSearchOrgByOrgName(orgName)
                .subscribeWith(new ResourceSubscriber<List<SearchOrgBean>>() {

                    @Override
                    public void onNext(List<SearchOrgBean> searchOrgBeans) {
                        mRootView.VgetSearchOrgByOrgName(searchOrgBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    // Nothing is done on completion, because every result has already reached the
                    // view in onNext.
                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Manages the user's personal signature images: one request lists them and another deletes one by
 * id. The list request reports failure with a full error page and never hides the loading
 * indicator. The delete request hides the indicator on both paths and reports failure with a short
 * message.
 */
package com.torsalin.chinabidding.seal.mvp.presenter;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.seal.mvp.contract.PersonSealContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * PersonSealPresenter
 */
public class PersonSealPresenter extends BasePresenter<PersonSealContract.Model, PersonSealContract.View> {

    public PersonSealPresenter(PersonSealContract.Model model, PersonSealContract.View rootView) {
        super(model, rootView);
    }

    public void getSignImageInfo() {
        addSubscribe(mModel.getSignImageInfo().subscribeWith(new ResourceSubscriber<List<SignImageBean>>() {
            @Override
            public void onNext(List<SignImageBean> t) {
                // The list is passed on as received, with no filtering and no check for an empty
                // list.
                mRootView.VgetSignImageInfo(t);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.showErrorPage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * position is never sent to the model; the callbacks capture it so that, after a successful
     * delete, the view can remove the row at that adapter index without reloading the list.
     */
    public void delSignImageInfo(String signImageId, int position) {
        addSubscribe(mModel.delSignImageInfo(signImageId).subscribeWith(new ResourceSubscriber<Optional>() {
            @Override
            public void onNext(Optional optional) {
                // Any emission counts as success, and the Optional's content is ignored.
                mRootView.hideLoading();
                mRootView.delSignImageSuccess(position);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}

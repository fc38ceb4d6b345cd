/*
 * Requests the personal certificate list from the model and passes the outcome to the view. Each
 * list the stream emits goes to getPersonalCertListSuccess. An error is turned into a message by
 * ExceptionHelper and shown both as an error page and as a message. The subscription is registered
 * through the base presenter's addSubscribe.
 */
package com.torsalin.chinabidding.cert.mvp.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.cert.mvp.contract.PersonCertContract;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class PersonCertPresenter extends BasePresenter<PersonCertContract.Model, PersonCertContract.View> {

    public PersonCertPresenter(PersonCertContract.Model model, PersonCertContract.View rootView) {
        super(model, rootView);
        // Injection runs inside the constructor, so any route-injected fields are set before
        // getPersonalCertList can be called.
        ARouter.getInstance().inject(this);
    }

    public void getPersonalCertList() {
        addSubscribe(mModel.getPersonalCertList()
                .subscribeWith(new ResourceSubscriber<List<CaBean>>() {
                    @Override
                    public void onNext(List<CaBean> caList) {
                        mRootView.getPersonalCertListSuccess(caList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // handleException is called once for each display, both times with the
                        // same throwable.
                        mRootView.showErrorPage(ExceptionHelper.handleException(t));
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

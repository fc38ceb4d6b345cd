/*
 * Loads paged seal lists for an organization through the contract model. One method asks for the
 * organization's seal authorizations, the other for the seals that belong to that organization for
 * the user. Both use a fixed page size of 15 and deliver results to the same getSealListSuccess
 * callback, so the view cannot tell which request a list came from. Neither method calls
 * hideLoading. Failures show an error page.
 */
package com.torsalin.chinabidding.seal.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.mvp.contract.OrgSealContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 印章管理
 */
public class OrgSealPresenter extends BasePresenter<OrgSealContract.Model, OrgSealContract.View> {

    public OrgSealPresenter(OrgSealContract.Model model, OrgSealContract.View rootView) {
        super(model, rootView);
    }

    public void getSealAuthorizeList(int currentPage, String orgId) {
        // The argument order is page, page size, organization id; for example currentPage 3 asks
        // for items 31 to 45.
        addSubscribe(mModel.getSealAuthorizeList(currentPage, 15, orgId).subscribeWith(new ResourceSubscriber<List<SealOrgBean>>() {
            @Override
            public void onNext(List<SealOrgBean> data) {
                mRootView.getSealListSuccess(data);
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

    public void orgSealListByOrgIdOfUser(int currentPage, String orgId) {
        // Same page size and callback as getSealAuthorizeList, so callers must avoid running both
        // requests at once for one view.
        addSubscribe(mModel.orgSealListByOrgIdOfUser(currentPage, 15, orgId).subscribeWith(new ResourceSubscriber<List<SealOrgBean>>() {
            @Override
            public void onNext(List<SealOrgBean> data) {
                mRootView.getSealListSuccess(data);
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
}

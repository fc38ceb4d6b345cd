/*
 * Loads filter options for organization information and passes the resulting list to the view. The
 * data comes from the shared public service, not from a contract model. The constructor fills the
 * service field through ARouter injection, so it is set before getFilterConditionList can be
 * called.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.FilterConditionBean;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IPublicService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.mvp.contract.OrgFilterConditionContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 机构信息筛选项
 */
public class OrgFilterConditionPresenter extends BasePresenter<OrgFilterConditionContract.Model, OrgFilterConditionContract.View> {
    /**
     * ARouter's inject call assigns this through the companion Autowired class. It is
     * package-private so that class can set it directly.
     */
    @Autowired
    IPublicService publicService;

    /**
     * Only the view goes to the base presenter, because this presenter's requests go through
     * publicService.
     */
    public OrgFilterConditionPresenter(OrgFilterConditionContract.View mRootView) {
        super(mRootView);
        ARouter.getInstance().inject(this);

    }

    /**
     * 筛选
     */
    public void getFilterConditionList(String typeCode, String parentCode) {
        // typeCode and parentCode are forwarded unchanged. The list from onNext, empty or not, is
        // passed straight to the view.
        addSubscribe(publicService.getFilterConditionList(typeCode, parentCode).subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
            @Override
            public void onNext(List<FilterConditionBean> entities) {
                mRootView.vGetFilterConditionList(entities);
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

/*
 * Drives the home screen: each public method subscribes to one request and forwards what arrives
 * to the view or to storage, and every subscriber is handed to the base presenter's addSubscribe.
 * Requests come from the model or from the ARouter-injected org and user services. The
 * constructor's injection must finish before getAllOrgListInfoByUserId or getPersonInfo runs,
 * since both dereference those services. Most handlers ignore errors and completion, so a failed
 * request leaves the view as it was; only the org-membership query and resource recommendation
 * tell the view about failure.
 */
package com.torsalin.chinabidding.main.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.bean.OrgCountBean;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IOrgService;
import com.torsalin.chinabidding.common.services.IUserService;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.main.bean.HomeMp4ListBean;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;
import com.torsalin.chinabidding.main.mvp.contract.HomeContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {

    /**
     * Set by ARouter injection in the constructor and used only by getAllOrgListInfoByUserId.
     */
    @Autowired
    IOrgService orgService;

    /**
     * Set by ARouter injection in the constructor and used only by getPersonInfo.
     */
    @Autowired
    IUserService userService;

    public HomePresenter(HomeContract.Model model, HomeContract.View rootView) {
        super(model, rootView);
        // Runs the ARouter injector for this class, which looks up orgService and userService;
        // without it both stay null and the methods using them throw NullPointerException.
        ARouter.getInstance().inject(this);
    }

    /**
     * 是否加入机构
     */
    public void getAllOrgListInfoByUserId() {
        // The membership result is cached as a boolean preference, and the view is told the query
        // ended whether it succeeded or failed.
        addSubscribe(orgService.getOrgCountByUserId()
                .subscribeWith(new ResourceSubscriber<OrgCountBean>() {

                    @Override
                    public void onNext(OrgCountBean bean) {
                        // Stores true when the user belongs to at least one org, for example a
                        // count of 2 gives true and 0 gives false, under key sp_user_join_unit in
                        // the activity's preferences.
                        SPUtils.putBoolean(mRootView.getActivity(), "sp_user_join_unit",
                                bean.getOrgCount() > 0);
                        mRootView.getAllOrgListInfoByUserIdResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the preference is not written, so any earlier value stays,
                        // but the view still receives the end-of-query callback.
                        mRootView.getAllOrgListInfoByUserIdResult();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void getAdvertisementByLocation(String location) {
        addSubscribe(mModel.getAdvertisementByLocation(location)
                .subscribeWith(new ResourceSubscriber<List<AdvertisingBean>>() {
                    @Override
                    public void onNext(List<AdvertisingBean> bannerBean) {
                        // An empty reply is padded with one placeholder advert so the view always
                        // gets at least one banner entry; a non-empty list passes through
                        // unchanged.
                        if (!(bannerBean.size() > 0)) {
                            bannerBean.add(new AdvertisingBean("00", ""));
                        }
                        mRootView.getBannerAdListSuccess(bannerBean);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Failures are dropped: getBannerAdListSuccess is not called, so the banner
                    // keeps whatever it already showed.
                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    //广告
    public void getAdvertisementUpToTheMinute() {
        addSubscribe(mModel.getAdvertisementUpToTheMinute().subscribeWith(new ResourceSubscriber<AdvertisingBean>() {
            @Override
            public void onNext(AdvertisingBean bean) {
                mRootView.getAdvertisementUpToTheMinuteSuccess(bean);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {

            }
        }));
    }

    /**
     * Forwards the message list exactly as received, empty or not; errors are ignored.
     */
    public void getUserAllSignificantMessageContent() {
        addSubscribe(mModel.getUserAllSignificantMessageContent()
                .subscribeWith(new ResourceSubscriber<List<UserAllMessageBean>>() {
                    @Override
                    public void onNext(List<UserAllMessageBean> messageBeanList) {
                        mRootView.VgetUserAllSignificantMessageContent(messageBeanList);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    public void getOrgNameChangeSmsInfo() {
        addSubscribe(mModel.getOrgNameChangeSmsInfo()
                .subscribeWith(new ResourceSubscriber<SmsMessageBean>() {
                    @Override
                    public void onNext(SmsMessageBean bean) {
                        mRootView.VgetOrgNameChangeSmsInfo(bean);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    /**
     * The response and any error are both discarded, so the caller learns nothing about whether
     * msgId was marked read.
     */
    public void updateSmsInfoMsgStatusRead(String msgId) {
        addSubscribe(mModel.updateSmsInfoMsgStatusRead(msgId)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    public void getHomeAppList() {
        addSubscribe(mModel.getHomeAppList()
                .subscribeWith(new ResourceSubscriber<List<HomeAppListBean>>() {
                    @Override
                    public void onNext(List<HomeAppListBean> homeAppListBeans) {
                        mRootView.VgetHomeAppList(homeAppListBeans);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    /**
     * Unlike the other home requests, a failure here reaches the view, through
     * resourceRecommendFail.
     */
    public void resourceRecommend() {
        addSubscribe(mModel.resourceRecommend().
                subscribeWith(new ResourceSubscriber<HomeAppListBean>() {
                    @Override
                    public void onNext(HomeAppListBean bean) {
                        mRootView.resourceRecommendSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.resourceRecommendFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Same MP4 list request as VideoPresenter.getHomeMp4List, but here errors are ignored instead
     * of shown as an error page.
     */
    public void getHomeMp4List() {
        addSubscribe(mModel.getHomeMp4List()
                .subscribeWith(new ResourceSubscriber<List<HomeMp4ListBean>>() {
                    @Override
                    public void onNext(List<HomeMp4ListBean> homeMp4ListBeans) {
                        mRootView.getHomeMp4ListSuccess(homeMp4ListBeans);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    public void getUserAllMessageUnreadNum() {
        addSubscribe(mModel.getUserAllMessageUnreadNum()
                .subscribeWith(new ResourceSubscriber<UserMessageNumberBean>() {
                    @Override
                    public void onNext(UserMessageNumberBean bean) {
                        // Shows the dot only when the unread count text is non-empty and not "0":
                        // "3" gives true, while "0", "" and null give false. The count is compared
                        // as text, so "00" gives true because only the exact string "0" counts as
                        // none.
                        mRootView.showOrHideRedPoint((!TextUtils.isEmpty(bean.messageUnreadNum)
                                        && (!"0".equals(bean.messageUnreadNum)))
                        );
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                })
        );
    }

    /**
     * Refreshes the stored user profile: the bean is saved through the application object and the
     * view is not notified; an error leaves the saved profile unchanged.
     */
    public void getPersonInfo() {
        addSubscribe(userService.getPersonInfo().subscribeWith(new ResourceSubscriber<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean bean) {
                BaseApplication.getContext().saveUserInfo(bean);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
            }
        }));
    }
}

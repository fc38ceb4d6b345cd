/*
 * Drives the home screen by issuing its network requests and local-file reads and writes, and
 * forwarding their results to the view through HomeContract.IView callbacks. Server requests share
 * one shape: an API service observable is given schedulers by RxUtil.rxSchedulerHelper and passed
 * through RxUtil.handleResult to yield the bean type. File work comes from FileUtil observables,
 * and every subscription is registered with addSubscribe from BasePresenter. The organization
 * count is requested as soon as the presenter is built, and its outcome is stored through SPUtils.
 * The app list is read from a cached file and also fetched from the server, and each server list
 * is written to disk.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.bean.OrgCountBean;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.HomeContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * Summary 首页的 presenter
 */

public class HomePresenter extends BasePresenter<HomeContract.IView> implements HomeContract.IPresenter {

    /**
     * The constructor starts the organization-count request, so the view passed in must already be
     * able to receive getAllOrgListInfoByUserIdResult when the response arrives.
     */
    public HomePresenter(Activity activity, HomeContract.IView mView) {
        super(activity, mView);
        getAllOrgListInfoByUserId();
    }

    @Override
    public void getAllOrgListInfoByUserId() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgCountByUserId()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgCountBean>() {
                    @Override
                    public void onNext(OrgCountBean orgCountBean) {
                        // Stores whether the user belongs to any organization: a count of 3 saves
                        // true and a count of 0 saves false. The flag is written before the view
                        // is told, so the view's callback can already read the new value.
                        SPUtils.putBoolean(mActivity, "sp_user_join_unit", orgCountBean.getOrgCount() > 0);
                        mView.getAllOrgListInfoByUserIdResult();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The view gets the same callback whether or not the count arrived; on
                        // failure the stored flag keeps whatever value it held before.
                        mView.getAllOrgListInfoByUserIdResult();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Passes the service's list of policy entries straight to the view and reports any failure
     * through executeOnLoadDataError; page and pageSize are forwarded unchanged.
     */
    @Override
    public void getTsPolicyStatuteList(String title, String policyType, int page, int pageSize) {
        // The interface order is title then policyType, but the service call takes policyType first; keep this
        // swap if either signature changes.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getTsPolicyStatuteList(policyType, title, page, pageSize)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<PolicyBean>>() {
                    @Override
                    public void onNext(List<PolicyBean> policyBeen) {
                        mView.VgetTsPolicyStatuteList(policyBeen);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getUserAllMessageUnreadNum(String userId) {
        // The request takes no argument, so the count is not filtered by the userId passed in.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getMsgUnreadNum()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<UserMessageNumberBean>() {
                    @Override
                    public void onNext(UserMessageNumberBean userMessageNumberBean) {
                        mView.VgetUserAllMessageUnreadNum(userMessageNumberBean);
                    }

                    // A failed count leaves the view untouched; it receives nothing until a later
                    // call succeeds.
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @Override
    public void getAdvertisementByLocation(String position) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getAdvertisementByLocation(position)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<AdvertisingBean>>() {
                    @Override
                    public void onNext(List<AdvertisingBean> list) {
                        // Request code 0 identifies this advertisement call in the view's shared
                        // success and error callbacks; the error path passes null instead of a
                        // message.
                        mView.httpRequestSucceedList(0, list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(0, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getUserAllSignificantMessageContent(String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .listMajorMsg()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<UserAllMessageBean>>() {
                    @Override
                    public void onNext(List<UserAllMessageBean> userAllMessageBeans) {
                        mView.VgetUserAllSignificantMessageContent(userAllMessageBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This call reports under request code 2 and passes the throwable's own
                        // message, which is null when the exception carries none.
                        mView.httpRequestError(2, t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getOrgNameChangeSmsInfo() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getOrgNameChangeSmsInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<SmsMessageBean>() {
                    @Override
                    public void onNext(SmsMessageBean smsMessageBean) {
                        // Only a successful response reaches the view; an error leaves it without
                        // any callback.
                        mView.VgetOrgNameChangeSmsInfo(smsMessageBean);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void updateSmsInfoMsgStatusRead(String msgId) {
        // Marks one SMS message as read on the server; the JsonObject reply and any error are
        // ignored, so the caller gets no confirmation.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .updateSmsInfoMsgStatusRead(msgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getHomeAppList() {
        // Starts the file read and then the server request without either waiting for the other,
        // so the view can receive a list through VgetHomeAppListFormFile and another through
        // VgetHomeAppList, in whichever order they finish.
        getHomeAppListFormFile();
        getHomeAppListFromService();
    }

    @Override
    public void getHomeAppListFormFile() {
        // The path joins the app's private files directory with a Constants path, and the
        // TypeToken carries the full generic type List<HomeAppListBean>, which a plain class
        // literal cannot express.
        addSubscribe(FileUtil.<List<HomeAppListBean>>getReadJsonFileObservable(mActivity.getFilesDir().getPath() + Constants.FILE_PATH_JSON_HOME_ZZL, new TypeToken<List<HomeAppListBean>>() {
        }.getType()).subscribeWith(new DisposableObserver<List<HomeAppListBean>>() {
            @Override
            public void onNext(List<HomeAppListBean> list) {
                mView.VgetHomeAppListFormFile(list);
            }

            @Override
            public void onError(Throwable e) {
                // Read failures, including a missing file on first launch, give the view no list,
                // but the dialog is still hidden.
                e.toString();
                mView.hintDialog();
            }

            @Override
            public void onComplete() {
                // The dialog is hidden on completion as well as on a failed read.
                mView.hintDialog();
            }
        }));
    }

    @Override
    public void getHomeAppListFromService() {
        // Uses the extension API service rather than the main one used by most other requests
        // here.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiExtService().getHomeAppList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<HomeAppListBean>>() {

                    @Override
                    public void onNext(List<HomeAppListBean> list) {
                        // The save is started as its own subscription before the view is updated
                        // with the same list.
                        saveHomeAppListToFile(list);
                        mView.VgetHomeAppList(list);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getResourceAppListFromService() {
        // Fetches a single recommended resource entry, also from the extension service; failure is
        // reported through resourceRecommendFail rather than the shared error callback.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiExtService().resourceRecommend()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<HomeAppListBean>() {

                    @Override
                    public void onNext(HomeAppListBean homeAppListBean) {
                        mView.VgetResourceAppList(homeAppListBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.resourceRecommendFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void saveHomeAppListToFile(List<HomeAppListBean> list) {
        // Writes the list as JSON under the app's files directory; the observer ignores every
        // outcome, so a failed write is not reported to the view.
        addSubscribe(FileUtil.getSaveJsonFileObservable(list, mActivity.getFilesDir().getPath() + Constants.FILE_PATH_JSON_HOME)
                .subscribeWith(new DisposableObserver<Void>() {
                    @Override
                    public void onNext(Void aVoid) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}

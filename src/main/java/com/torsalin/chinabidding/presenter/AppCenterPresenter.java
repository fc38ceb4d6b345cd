/*
 * Fills the personal app center list from two sources: a JSON cache in the app's files directory
 * and the server's config list. listConfig asks for both, and each source reports through its own
 * view method, listConfigFormFile or listConfig. Every server reply, from listConfig or
 * resourceCenterGroupList, is shown first and then written to the cache through
 * saveListConfigToFile. getAllOrgListInfoByUserId stores, through SPUtils, whether the user's org
 * count is above zero, then returns the given item to the view whether or not the request worked.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.AppCenterBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.OrgCountBean;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.AppCenterContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 个人应用中心
 *
 */

public class AppCenterPresenter extends BasePresenter<AppCenterContract.IView> implements AppCenterContract.IPresenter {

    public AppCenterPresenter(Activity activity, AppCenterContract.IView view) {
        super(activity, view);
    }


    @Override
    public void listConfig() {
        // The file read is subscribed before the network call, but this code does not fix which of
        // the two view callbacks fires first.
        listConfigFormFile();
        listConfigFromService();
    }

    @Override
    public void listConfigFormFile() {
        String appCenterJson = Constants.FILE_PATH_JSON_APP_CENTER;
        if (App.isLegalApp()) {
            appCenterJson = Constants.FILE_PATH_JSON_APP_CENTER_ZZL;
        }
        // The full path is getFilesDir().getPath() followed by the chosen constant. The TypeToken
        // gives the reader the generic List<AppCenterBean> type, which erased generics cannot
        // supply at runtime.
        addSubscribe(FileUtil.<List<AppCenterBean>>getReadJsonFileObservable(
                mActivity.getFilesDir().getPath() + appCenterJson, new TypeToken<List<AppCenterBean>>() {
                }.getType())
                .subscribeWith(new DisposableObserver<List<AppCenterBean>>() {
                    @Override
                    public void onNext(List<AppCenterBean> data) {
                        mView.listConfigFormFile(data);
                    }

                    // A read error ends here with no view call. The server request started by
                    // listConfig runs independently of it.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @Override
    public void listConfigFromService() {
        // Uses getApiExtService rather than getApiService, a second service taken from the same
        // MyOkHttpClient manager.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiExtService().listConfig()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<AppCenterBean>>() {
                    @Override
                    public void onNext(List<AppCenterBean> data) {
                        // The view is updated before the cache write starts, so a slow or failed
                        // save never delays the fresh data.
                        mView.listConfig(data);
                        saveListConfigToFile(data);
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
    public void resourceCernterFromService() {
        // Reports to the same listConfig view method and saves to the same cache file as
        // listConfigFromService.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiExtService().resourceCenterGroupList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<AppCenterBean>>() {
                    @Override
                    public void onNext(List<AppCenterBean> data) {
                        mView.listConfig(data);
                        saveListConfigToFile(data);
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
    public void saveListConfigToFile(List<AppCenterBean> data) {
        // All callbacks are empty, so neither the end of the write nor a failure reaches the view.
        addSubscribe(FileUtil.getSaveJsonFileObservable(data, mActivity.getFilesDir().getPath() + Constants.FILE_PATH_JSON_APP_CENTER)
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

    @Override
    public void getAllOrgListInfoByUserId(HomeAppListBean item) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgCountByUserId()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgCountBean>() {
                    @Override
                    public void onNext(OrgCountBean bean) {
                        // The flag is stored under the literal key "sp_user_join_unit"; for
                        // example, orgCount 3 stores true and orgCount 0 stores false.
                        SPUtils.putBoolean(mActivity, "sp_user_join_unit", bean.getOrgCount() > 0);
                        mView.getAllOrgListInfoByUserIdResult(item);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the stored flag keeps its previous value, but the view still
                        // gets the item back, so the caller can continue either way.
                        mView.getAllOrgListInfoByUserIdResult(item);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

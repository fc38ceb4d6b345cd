/*
 * Asks the server whether the user has granted a service, and records a grant, reporting results
 * through listener interfaces. Both calls run on a shared singleton and read the service's id and
 * type from a HomeAppListBean; saving also sends its name, URL and icon URL. Each request goes
 * through RxUtil's scheduler and result-handling transformers before it is subscribed. When a null
 * listener is passed, results are dropped without error.
 */
package com.torsalin.chinabidding.manager;

import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ServiceAuthorizationManager {

    //服务授权-服务类型:订阅
    public static final String SERVICE_TYPE_SUBSCRIBE = "03";
    //服务授权-服务类型:签署文件
    public static final String SERVICE_TYPE_SIGN_FILE = "04";
    //服务授权-服务类型:政策
    public static final String SERVICE_TYPE_POLICY = "05";

    //更多应用授权
    public static final String SERVICE_TYPE_MORE = "more";


    /**
     * volatile makes sure the double-checked locking in get() hands other threads a fully built
     * instance.
     */
    private volatile static ServiceAuthorizationManager instance;

    private List<ServiceListBean> mServiceList = new ArrayList<>();

    public static ServiceAuthorizationManager get() {
        if (instance == null) {
            // The lock is taken only while the instance is null. The second check stops two
            // threads that both saw null from each creating an instance.
            synchronized (ServiceAuthorizationManager.class) {
                if (instance == null) {
                    instance = new ServiceAuthorizationManager();
                }
            }
        }
        return instance;
    }

    /**
     * checkServiceAuthStatusByType 单独检测某个服务的授权信息
     */
    public void checkServiceAuthStatusByType(HomeAppListBean homeAppListBean, OnCheckServiceAuthListener checkServiceAuthListener) {
        // homeAppListBean must not be null, because its getters run before the request is built.
        MyOkHttpClient.getManagerInstance().getApiExtService().checkServiceGrant(
                        homeAppListBean.getId(),
                        homeAppListBean.getServiceType())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new ResourceSubscriber<ServiceListBean>() {
                    @Override
                    public void onNext(ServiceListBean serviceListBean) {
                        if (checkServiceAuthListener != null) {
                            // An isGrant value of "00" goes to serviceShouldAuth. Any other value,
                            // including null, goes to serviceIsAuth, because the constant is
                            // compared against it.
                            if ("00".equals(serviceListBean.getIsGrant())) {
                                checkServiceAuthListener.serviceShouldAuth(serviceListBean);
                            } else {
                                checkServiceAuthListener.serviceIsAuth(serviceListBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request chain reaches the listener here, instead of
                        // either status callback.
                        if (checkServiceAuthListener != null) {
                            checkServiceAuthListener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @param serviceType 服务类型
     */
    private boolean getServiceAuthStatusByType(String serviceType) {
        for (ServiceListBean serviceListBean : mServiceList) {
            if (serviceType.equals(serviceListBean.getServiceType())) {
                return true;
            }
        }
        return false;
    }


    public void grantServiceByType(HomeAppListBean homeAppListBean, OnGrantServiceResultListener onGrantServiceResultListener) {
        MyOkHttpClient.getManagerInstance().getApiExtService().saveServiceGrant(
                        homeAppListBean.getId(),
                        homeAppListBean.getServiceType(),
                        homeAppListBean.getServiceName(),
                        homeAppListBean.getServiceUrl(),
                        homeAppListBean.getServiceIconUrl())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // The Optional's content is ignored; any item received counts as a
                        // successful grant.
                        if (onGrantServiceResultListener != null) {
                            onGrantServiceResultListener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onGrantServiceResultListener != null) {
                            onGrantServiceResultListener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检测用户是否授权服务
     */
    public interface OnCheckServiceAuthListener {
        /**
         * Called instead of either status callback when the check request fails.
         */
        void onError(Throwable e);

        /**
         * 用户已授权此服务
         */
        void serviceIsAuth(ServiceListBean serviceListBean);

        /**
         * 用户未授权此服务，需要首先进行弹窗授权
         */
        void serviceShouldAuth(ServiceListBean serviceListBean);

    }

    /**
     * 服务授权结果回调
     */
    public interface OnGrantServiceResultListener {
        /**
         * Receives any error from the save request; onSuccess is called for each item the request
         * emits.
         */
        void onError(Throwable e);

        void onSuccess();
    }
}

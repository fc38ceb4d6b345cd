/*
 * Process-wide singleton over ZZHttpClient that hands out Retrofit service interfaces: ApiService
 * and ApiSubService through getApiService, and ApiExtService through getExtApiService.
 */
package com.torsalin.chinabidding.http;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.subscribe.http.ApiSubService;

/**
 * 网络请求
 */
public class MyOkHttpClient extends ZZHttpClient {

    private static MyOkHttpClient manager;

    MyOkHttpClient() {
    }

    /**
     * The method is synchronized, so the inner null check and lock run while the class lock is
     * already held.
     */
    public synchronized static MyOkHttpClient getManagerInstance() {
        if (manager == null) {
            synchronized (MyOkHttpClient.class) {
                if (manager == null) {
                    manager = new MyOkHttpClient();
                }
            }
        }
        return manager;
    }

    public ApiService getApiService() {
        return getApiService(ApiService.class);
    }

    public ApiSubService getApiSubService() {
        return getApiService(ApiSubService.class);
    }

    public ApiExtService getApiExtService() {
        return getExtApiService(ApiExtService.class);
    }

    /**
     * 置空单例
     */
    public static void reset() {
        // The next getManagerInstance call builds a fresh instance, while existing references keep
        // the old one.
        manager = null;
    }
}

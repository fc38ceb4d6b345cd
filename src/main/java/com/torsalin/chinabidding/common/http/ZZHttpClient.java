/*
 * Holds a lazily created singleton with three Retrofit instances, for the main, extension and
 * license APIs. Each instance reads its base URL from stored preferences under URL_BASE,
 * BASE_URL_EXT or BASE_URL_LICENSE. The static context must be assigned before the first
 * getInstance call, because construction reads those URLs through it. reset drops the singleton,
 * so the next getInstance rebuilds all three from whatever URLs are stored at that time.
 */
package com.torsalin.chinabidding.common.http;

import android.content.Context;

import com.torsalin.chinabidding.common.util.SPUtils;

import java.util.Objects;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZZHttpClient extends BaseHttpClient {
    /**
     * volatile so that other threads in the double-checked lock see a fully built instance.
     */
    private static volatile ZZHttpClient instance;

    protected Retrofit mRetrofitLicense;
    protected Retrofit mRetrofit;
    protected Retrofit mRetrofitExt;
    public static Context context;

    protected ZZHttpClient() {
        init();
    }

    /**
     * Creates the client on first use; since construction runs init, this throws if a stored base
     * URL is missing.
     */
    public static synchronized ZZHttpClient getInstance() {
        if (instance == null) {
            synchronized (ZZHttpClient.class) {
                if (instance == null) {
                    instance = new ZZHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each call creates a new proxy from the main Retrofit. A proxy stays bound to its Retrofit,
     * so one created before reset keeps the old base URL.
     */
    public <T> T getApiService(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }

    public <T> T getExtApiService(Class<T> clazz) {
        return mRetrofitExt.create(clazz);
    }

    public <T> T getLicenseApiService(Class<T> clazz) {
        return mRetrofitLicense.create(clazz);
    }


    private void init() {
        // Objects.requireNonNull turns a missing stored URL into a NullPointerException here, and
        // Retrofit also rejects a base URL whose path does not end in "/".
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Objects.requireNonNull(SPUtils.getString(context, "URL_BASE")))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .client(getOkHttpClient()).build();

        mRetrofitExt = new Retrofit.Builder()
                .baseUrl(Objects.requireNonNull(SPUtils.getString(context, "BASE_URL_EXT")))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .client(getOkHttpClient()).build();

        mRetrofitLicense = new Retrofit.Builder()
                .baseUrl(Objects.requireNonNull(SPUtils.getString(context, "BASE_URL_LICENSE")))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .client(getOkHttpClient()).build();
    }

    /**
     * Clears the cached instance; call it after changing stored base URLs so the next getInstance
     * builds clients from the new values.
     */
    public static void reset() {
        instance = null;
    }
}

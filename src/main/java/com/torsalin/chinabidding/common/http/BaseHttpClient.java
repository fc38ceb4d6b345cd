/*
 * Supplies the Gson and OkHttp setup for the app's Retrofit clients. buildGson fixes the date
 * format and registers the project's null-string adapter factory plus the integer adapter, which
 * covers both Integer and int. getOkHttpClient builds a new client on every call, with 60-second
 * timeouts, body-level logging as an application interceptor and two network interceptors.
 * TokenHeaderInterceptor stamps each outgoing request with auth, app-version, role and device
 * headers, read fresh from stored preferences.
 */
package com.torsalin.chinabidding.common.http;

import android.text.TextUtils;

import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.http.adapter.IntegerDefaultAdapter;
import com.torsalin.chinabidding.common.http.adapter.NullStringToEmptyAdapterFactory;
import com.torsalin.chinabidding.common.http.log.ZZHttpLoggingInterceptor;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavania.net_monitor.MonitorInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseHttpClient {
    protected Gson buildGson() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                .registerTypeAdapter(int.class, new IntegerDefaultAdapter())
                .create();
    }

    protected static OkHttpClient getOkHttpClient() {

        // As an application interceptor, the logger runs before the network interceptors, so the
        // request it logs lacks the headers that TokenHeaderInterceptor adds.
        ZZHttpLoggingInterceptor interceptor = new ZZHttpLoggingInterceptor(message -> TextUtils.isEmpty(message));
        interceptor.setLevel(ZZHttpLoggingInterceptor.Level.BODY);

        // The connect, read and write phases each get their own 60-second limit.
        return new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).
                writeTimeout(60L, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .addInterceptor(interceptor)
                .addNetworkInterceptor(new TokenHeaderInterceptor())
                .addNetworkInterceptor(new MonitorInterceptor())
                .build();
    }

    public static class TokenHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Preferences are read on every request, so a new token or role flag takes effect
            // without rebuilding the client.
            String token = SPUtils.getString(BaseApplication.getContext(), "sp_user_token");
            String appVersion = Utils.getVersion(BaseApplication.getContext());
            Request request = chain.request();
            // Becomes "legal" when the SP_LEGAL flag is set and stays "default" otherwise.
            String role_version = "default";
            boolean isLegal = SPUtils.getBoolean(BaseApplication.getContext(), "SP_LEGAL");
            if (isLegal) {
                role_version = "legal";
            }
            Request.Builder builder = request.newBuilder();
            // header() replaces any existing value of the same name; the token header is left out
            // entirely when no token is stored.
            if (!TextUtils.isEmpty(token))
                builder.header("X-AUTH-TOKEN", token);
            builder.header("X-APP-VERSION", appVersion);
            builder.header("X-ROLE-VERSION", role_version);
            builder.header("X-DEVICE-TYPE", "Android");
            Request build = builder.build();
            return chain.proceed(build);
        }
    }
}

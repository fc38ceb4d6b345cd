// Stand-in for okhttputils 1.x BaseRequest (JCenter-only): builds the OkHttp request, runs it asynchronously
// and hands the parsed result or the error to the callback on the main thread. An HTTP error status is
// reported as onError with no exception.
package com.lzy.okhttputils.request;

import android.os.Handler;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final Request.Builder builder = new Request.Builder();
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        builder.header(key, value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return (R) this;
    }

    /**
     * The mode is stored but never read in this stub, so every request goes to the network;
     * okhttputils also offers cache modes that read or write a response cache.
     */
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Sets the url, method and body on the builder. */
    protected abstract void prepare(Request.Builder builder);

    public <T> void execute(AbsCallback<T> callback) {
        Handler main = OkHttpUtils.getInstance().getDelivery();
        callback.onBefore(this);
        Request request;
        try {
            prepare(builder.tag(tag));
            request = builder.build();
        } catch (Exception e) {
            main.post(() -> callback.onError(false, null, null, e));
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(false, call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    main.post(() -> callback.onError(false, call, response, null));
                    return;
                }
                try {
                    T data = callback.parseNetworkResponse(response);
                    main.post(() -> callback.onResponse(false, data, request, response));
                } catch (Exception e) {
                    main.post(() -> callback.onError(false, call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}

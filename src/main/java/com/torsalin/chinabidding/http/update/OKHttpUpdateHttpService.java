/*
 * Adapts OkHttpUtils to the IUpdateHttpService contract so that update checks and package
 * downloads run through it. asyncGet and asyncPost flatten the parameter map with transform, send
 * the request and pass the body string to the callback. On failure they forward the exception, or
 * an UpdateError(2002) when the exception is null. download saves into a download folder under the
 * FileUtil path for the current activity and relays start, progress and result to the
 * DownloadCallback. It tags the request with its URL so that cancelDownload can stop it. Only
 * asyncPost and its callbacks read or write mIsDoingRequest.
 */
package com.torsalin.chinabidding.http.update;

import androidx.annotation.NonNull;

import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private boolean mIsPostJson;
    /**
     * Set when asyncPost sends and cleared in either of its callbacks. While it is set, further
     * asyncPost calls return without sending anything or calling back.
     */
    private boolean mIsDoingRequest;

    public OKHttpUpdateHttpService() {
        this(false);
    }

    public OKHttpUpdateHttpService(boolean isPostJson) {
        this.mIsPostJson = isPostJson;
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, final Callback callBack) {
        // There is no in-flight guard here, so overlapping GETs all run and each one reaches its
        // own callback.
        GetRequest request = OkHttpUtils.get(url);

        request.params(transform(params))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        callBack.onSuccess(s);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // onError needs a Throwable even when the library supplies none, so an
                        // UpdateError(2002) is passed instead.
                        if (e == null) {
                            callBack.onError(new UpdateError(2002));
                        } else {
                            callBack.onError(e);
                        }
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, final Callback callBack) {
        // A POST issued while another is pending is dropped, and its callback never fires.
        if (mIsDoingRequest) {
            return;
        }
        mIsDoingRequest = true;

        PostRequest request = OkHttpUtils.post(url);
        request.params(transform(params))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        // Clearing the flag before the callback lets an asyncPost started from
                        // inside onSuccess go through instead of being dropped.
                        mIsDoingRequest = false;
                        callBack.onSuccess(s);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        mIsDoingRequest = false;
                        if (e == null) {
                            callBack.onError(new UpdateError(2002));
                        } else {
                            callBack.onError(e);
                        }
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull final String fileName, @NonNull final DownloadCallback callback) {
        // With no current activity there is no save directory, so the download fails at once with
        // UpdateError(4000) and onStart is never called.
        if (App.getActivity() == null) {
            callback.onError(new UpdateError(4000));
            return;
        }
        // For example, a getSDPath result of /sdcard gives /sdcard/download/, and the file is
        // saved there under fileName.
        String savePath = FileUtil.getSDPath(App.getActivity()) + File.separator + "download" + File.separator;
        GetRequest request = OkHttpUtils.get(url);
        // cancelDownload passes the same URL to cancelTag, which finds this request by that tag.
        request.tag(url);
        request.execute(new FileCallback(savePath, fileName) {
            @Override
            public void onResponse(boolean isFromCache, File file, Request request, Response response) {
                // A response that carries no file is still reported as an error.
                if (file != null) {
                    callback.onSuccess(file);
                } else {
                    callback.onError(new UpdateError(4000));
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                callback.onProgress(progress, totalSize);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                callback.onStart();
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                if (e == null) {
                    callback.onError(new UpdateError(2002));
                } else {
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        OkHttpUtils.getInstance().cancelTag(url);
    }

    /**
     * Each value is turned into a string with toString, so no value may be null. An empty map
     * yields empty params.
     */
    private HttpParams transform(@NonNull Map<String, Object> params) {
        HttpParams httpParams = new HttpParams();
        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            httpParams.put(entry.getKey(), entry.getValue().toString());
        }
        return httpParams;
    }
}

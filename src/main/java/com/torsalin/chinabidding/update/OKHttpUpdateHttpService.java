/*
 * Implements XUpdate's IUpdateHttpService on okhttputils. Version checks go through asyncGet or
 * asyncPost with the map flattened into form params, and the response body string goes back to
 * XUpdate. download saves the package under FileUtil's SD path in a download folder and relays
 * start, progress, success and error to XUpdate's callback. Requests that fail without an
 * exception are reported as UpdateError 2002. Downloads are tagged with their URL so
 * cancelDownload can stop them by that tag.
 */
package com.torsalin.chinabidding.update;

import android.app.Application;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.torsalin.chinabidding.common.util.FileUtil;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private boolean mIsPostJson;
    private Application application;
    //正在进行请求中
    private boolean mIsDoingRequest;


    public OKHttpUpdateHttpService(Application application) {
        this(false,application);
    }

    public OKHttpUpdateHttpService(boolean isPostJson,Application application) {
        mIsPostJson = isPostJson;
        this.application = application;
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callback) {
        GetRequest request = OkHttpUtils.get(url);
        request.params(transform(params));
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                callback.onSuccess(s);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // XUpdate still needs an error object when okhttputils gives no exception, so a
                // fixed UpdateError code is sent instead.
                if (e == null) {
                    callback.onError(new UpdateError(2002));
                } else {
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callback) {
        // While a POST is in flight, a second call returns at once and its callback is never
        // invoked.
        if(mIsDoingRequest){
            return;
        }else{
            mIsDoingRequest = true;
        }
        PostRequest postRequest = OkHttpUtils.post(url);
        postRequest.params(transform(params));

        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                mIsDoingRequest = false;
                callback.onSuccess(s);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                mIsDoingRequest = false;
                if (e == null) {
                    callback.onError(new UpdateError(2002));
                } else {
                    callback.onError(e);
                }

            }
        });
    }


    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        // The file is written to <SD path>/download/ under the given fileName, so an existing file
        // with that name in the folder is at risk of being replaced.
        String downloadFileDir = FileUtil.getSDPath(application) + File.separator + "download" + File.separator;
        GetRequest request = OkHttpUtils.get(url);
        // Tagging with the URL is what lets cancelDownload find and cancel this request later.
        request.tag(url);
        request.execute(new FileCallback(downloadFileDir, fileName) {

            @Override
            public void onResponse(boolean isFromCache, File file, Request request, Response response) {
                // A null file is reported as UpdateError 4000 instead of being passed to
                // onSuccess.
                if (file != null){
                    callback.onSuccess(file);
                } else{
                    callback.onError(new UpdateError(4000));
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                // Progress and total size are forwarded as okhttputils reports them, after
                // FileCallback's own handling.
                callback.onProgress(progress, totalSize);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // onBefore runs before the request is sent, so XUpdate's onStart fires before any
                // progress update.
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
     * 将params转化成HttpParams
     *
     * @param params 参数
     * @return 返回HttpParams
     */
    private HttpParams transform(Map<String, Object> params) {
        HttpParams httpParams = new HttpParams();
        // Precondition: params and every value must be non-null, because entrySet() and toString()
        // are called on them. Each value is sent as its toString() text, so 3 becomes "3".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            httpParams.put(entry.getKey(), entry.getValue().toString());
        }
        return httpParams;
    }

}

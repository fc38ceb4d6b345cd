// Stand-in for the XM customer-service web SDK's CommonUtils (closed vendor SDK). The chat page's address comes
// from the vendor's cloud, which is not reachable here, so initCloudUrl reports a failure on the main thread.
package com.sdk.xmwebviewsdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.sdk.xmwebviewsdk.interf.HttpResponseCallBack;

import java.util.Map;

public class CommonUtils {

    /**
     * @param cloudType   which of the vendor's clouds
     * @param visitorInfo the visitor's id, nickname and phone shown to the agent
     */
    public static void initCloudUrl(int cloudType, String accountId, String accessKey, Map<String, String> visitorInfo,
                                    HttpResponseCallBack<String> callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFailUre("customer service cloud not reachable"));
    }
}

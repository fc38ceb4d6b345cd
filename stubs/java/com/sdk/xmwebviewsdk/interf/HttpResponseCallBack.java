// Stand-in for the XM customer-service web SDK's HttpResponseCallBack (closed vendor SDK).
package com.sdk.xmwebviewsdk.interf;

public interface HttpResponseCallBack<T> {

    void onSuccess(T data);

    void onFailUre(String msg);
}

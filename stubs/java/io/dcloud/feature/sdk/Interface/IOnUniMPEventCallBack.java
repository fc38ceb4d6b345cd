// Stand-in for the DCloud uni-app SDK's IOnUniMPEventCallBack (closed vendor SDK): events a mini program sends
// to the app.
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public interface IOnUniMPEventCallBack {

    void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}

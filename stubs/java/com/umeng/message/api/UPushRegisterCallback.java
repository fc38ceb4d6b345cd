// Stand-in for the Umeng push SDK's UPushRegisterCallback (closed vendor SDK).
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}

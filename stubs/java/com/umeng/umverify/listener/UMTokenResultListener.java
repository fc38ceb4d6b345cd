// Stand-in for the Umeng one-click login SDK's UMTokenResultListener (closed vendor SDK); both answers are
// UMTokenRet JSON.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

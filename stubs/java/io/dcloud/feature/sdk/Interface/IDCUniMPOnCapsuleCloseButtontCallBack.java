// Stand-in for the DCloud uni-app SDK's IDCUniMPOnCapsuleCloseButtontCallBack (closed vendor SDK): the close
// button of a mini program's capsule.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPOnCapsuleCloseButtontCallBack {

    void closeButtonClicked(String appid);
}

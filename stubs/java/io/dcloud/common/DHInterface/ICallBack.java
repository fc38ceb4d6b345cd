// Stand-in for the DCloud uni-app SDK's ICallBack (closed vendor SDK).
package io.dcloud.common.DHInterface;

public interface ICallBack {

    Object onCallBack(int pCode, Object pArgs);
}

// Stand-in for the DCloud uni-app SDK's IUniMP (closed vendor SDK): a running mini program.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {

    void closeUniMP();
}

/*
 * Two int constants for the app's state: recycled is -1, normal is 1.
 */
package top.lanreno.wzm_sdk.application;

public class AppStatus {

    public static final int STATUS_RECYCLE = -1;    //已回收
    public static final int STATUS_NORMAL = 1;    //正常
}

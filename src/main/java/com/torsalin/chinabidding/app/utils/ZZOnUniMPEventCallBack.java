/*
 * Receives events sent from a running uni mini program and acts only on the login-expiry event;
 * all other events are ignored, and the JS callback is never used.
 */
package com.torsalin.chinabidding.app.utils;

import android.content.Intent;

import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.view.activity.LoginActivity;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * Description:小程序触发App事件
 * 登录过期：小程序发送 loginOverTime 事件时，清除登录信息，跳转登录页并关闭当前小程序
 */
public class ZZOnUniMPEventCallBack implements IOnUniMPEventCallBack {
    private IUniMP mUniMP;

    public ZZOnUniMPEventCallBack(IUniMP iUniMP) {
        mUniMP = iUniMP;
    }

    @Override
    public void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback) {
        switch (event) {
            case "loginOverTime":
                App.getInstance().cleanLoginInfo();
                Intent it = new Intent(App.getActivity(), LoginActivity.class);
                // Clearing the task leaves the login screen as the only activity, so back cannot
                // return to pages from the expired session.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                App.getActivity().startActivity(it);
                // The handle given to the constructor may be null, in which case the mini program
                // is left open.
                if (null != mUniMP) {
                    mUniMP.closeUniMP();
                }
               break;
        }
    }
}

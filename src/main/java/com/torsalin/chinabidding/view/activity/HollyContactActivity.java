/*
 * Opens a web-based contact page. It builds visitor details from stored user data, asks
 * CommonUtils.initCloudUrl for a URL and loads that URL into the XMWebView when it succeeds. The
 * title bar's left button closes the screen, and the status bar colour depends on the stored
 * SP_LEGAL flag.
 */
package com.torsalin.chinabidding.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.sdk.xmwebviewsdk.interf.HttpResponseCallBack;
import com.sdk.xmwebviewsdk.ui.XMWebViewActivity;
import com.sdk.xmwebviewsdk.utils.CommonUtils;
import com.sdk.xmwebviewsdk.view.XMWebView;

import java.util.HashMap;
import java.util.Map;

import top.lanreno.wzm_sdk.tools.T;
import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class HollyContactActivity extends XMWebViewActivity implements TitleBar.OnTitleBarClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holly_contact);
        XMWebView xmWebView = findViewById(R.id.webView);
        TitleBar mTitleBar = findViewById(R.id.mTitleBar);
        mTitleBar.setTitleBarClick(this);
        // Registers the view with the XMWebViewActivity base before any URL is loaded into it.
        setXmWebView(xmWebView);

        // 设置渠道用户访客信息
        Map<String, String> map = new HashMap<>();
        map.put("visitorId", SPUtils.getString(this, "sp_user_id"));
        String userName = SPUtils.getString(this, "sp_user_real_name");
        // Example: with no real name stored, the stored phone number is sent as the nickname as
        // well as the phone.
        map.put("nickName", TextUtils.isEmpty(userName)?SPUtils.getString(this, "sp_user_phone"):userName);
        map.put("phone", SPUtils.getString(this, "sp_user_phone"));

        CommonUtils.initCloudUrl(0, "YOUR_ACCOUNT_ID", "YOUR_ACCESS_KEY", map, new HttpResponseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Posting queues loadUrl on the main thread, where WebView calls belong, whatever
                // thread the callback runs on.
                xmWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        xmWebView.loadUrl(data);
                    }
                });
            }

            @Override
            public void onFailUre(String msg) {
                // On failure only a toast appears; the page stays empty and the screen stays open.
                T.s("加载失败，请退出重试");
            }
        });

        //状态栏设置
        if (SPUtils.getBoolean(getApplicationContext(), "SP_LEGAL")) {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_legal_main), false);
        } else {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.col_title_bar_bg), true);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}

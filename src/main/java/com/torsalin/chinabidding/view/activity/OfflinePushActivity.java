/*
 * Handles notification clicks that arrive while the app is not running. It marks the app status on
 * creation. When the push message arrives it opens the home page, then tries to route to the
 * target page described in the message's "extra" JSON, and finally closes itself.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

import top.lanreno.wzm_sdk.application.AppStatusManager;

/**
 * @describe:  当应用处于终止状态、想要做一些定制化处理时，集成必要的UmengNotifyClickActivity
 */
public class OfflinePushActivity extends UmengNotifyClickActivity {


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Status 1 is set after the superclass setup.
        AppStatusManager.getInstance().setAppStatus(1);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The message body is read here, off the UI thread, and captured for the runnable below.
        final String body = intent.getStringExtra("body");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Home is opened first, so the target page, if any, is started on top of it.
                IntentJumpUtil.getInstance().backToHomePage(OfflinePushActivity.this);
                try {
                    JSONObject bodyJson = new JSONObject(body);
                    // A body without "extra" only lands on the home page.
                    if (bodyJson.has("extra")) {
                        App.getInstance().openActivity(OfflinePushActivity.this, bodyJson.getJSONObject("extra").toString());
                    }
                } catch (Exception e) {
                    // A body that is null or not valid JSON is printed and ignored; the home page
                    // is still shown.
                    e.printStackTrace();
                }
                // Finishes in every case, including parse errors.
                finish();
            }
        });
    }
}

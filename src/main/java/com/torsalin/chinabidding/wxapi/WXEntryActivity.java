/*
 * Receives WeChat SDK callbacks and turns each result into an app event or a navigation step.
 * onCreate and onNewIntent hand the incoming intent to the shared WxInfo instance, which calls
 * back into onReq/onResp on this activity. Login responses carry the auth code out on the default
 * EventBus. Mini-program responses are parsed from their JSON extMsg and routed by the path stored
 * in Constants.CURRENT_WX_MINI_PATH. Depending on the path, each result is posted as a
 * WXMiniProgramResultEvent, shown as a toast before returning to the home page, or simply closes
 * this screen.
 */
package com.torsalin.chinabidding.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torsalin.chinabidding.app.event.ShareResultEvent;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.view.activity.EBLInfoActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this activity as the handler is what lets WxInfo dispatch the parsed request or
        // response to onReq or onResp below.
        WxInfo.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the latest delivery when the
        // activity is reused rather than recreated.
        setIntent(intent);
        WxInfo.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) { // 微信登录
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            String code = resp.code;
            // Subscribers get both the SDK error code and the auth code; the return means this
            // branch does not reach the finish() at the end of the method.
            EventBus.getDefault().post(new ShareResultEvent(baseResp.errCode, code));
            return;
        } else if (baseResp instanceof WXLaunchMiniProgram.Resp) { // 小程序
            WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
            String extMsg = resp.extMsg; // 回调信息，和Req的extMsg对应
            try {
                // A null extMsg becomes an empty string, which JSONObject rejects with a
                // JSONException, so that case takes the catch path.
                JSONObject extraData = new JSONObject(extMsg == null ? "" : extMsg);
                // optString yields an empty string for a missing key, so absent code or msg values
                // never cause a null dereference in the switches or isEmpty checks.
                String code = extraData.optString("code");
                String msg = extraData.optString("msg");
                if (Constants.CURRENT_WX_MINI_PATH.equals("pages/app/encrypt/encrypt")) { // 加密流程回调处理
                    // The outer switch only admits these six codes; any other code skips both the
                    // toast and the event and just finishes.
                    switch (code) {
                        case "200":
                        case "404":
                        case "410":
                        case "202":
                        case "500":
                        case "504":
                            switch (code) {  //这三个返回码弹出错误信息并返回首页
                                case "404":
                                case "410":
                                case "202":
                                    if(!msg.isEmpty()){ToastUtil.showToast(this, msg);}
                                    IntentJumpUtil.getInstance().backToHomePage(this);
                                    break;
                                case "200":
                                case "500":
                                case "504":
                                    EventBus.getDefault().post(new WXMiniProgramResultEvent(code, msg));
                                    break;
                            }
                            break;
                    }
                    finish();
                    return;
                } else if (Constants.CURRENT_WX_MINI_PATH.equals("pages/app/decrypt/decrypt")) {//解密流程回调处理
                    switch (code) {
                        case "200":
                        case "404":
                        case "410":
                        case "202":
                        case "500":
                        case "504":
                            // Unlike the encrypt path, 404 and 410 are posted to subscribers here,
                            // so only 202 forces a return to the home page.
                            switch (code) { //202弹出错误信息并返回首页，其余返回码交由事件订阅者处理
                                case "200":
                                case "404":
                                case "410":
                                case "500":
                                case "504":
                                    EventBus.getDefault().post(new WXMiniProgramResultEvent(code, msg));
                                    break;
                                case "202":
                                    if(!msg.isEmpty()){ToastUtil.showToast(this, msg);}
                                    IntentJumpUtil.getInstance().backToHomePage(this);
                                    break;
                            }
                            break;
                    }
                    finish();
                    return;
                } else {
                    // Here msg is toasted before the code is checked, so a successful 200 can also
                    // show a message.
                    if(!msg.isEmpty()){ToastUtil.showToast(this, msg);}
                    if ("200".equals(code)) {//成功操作
                        EventBus.getDefault().post(new WXMiniProgramResultEvent(code, msg));
                    } else {//其他状态
                        // The tag is compared against the fully qualified class name, and
                        // returning here also skips the subscriber check below.
                        if (EBLInfoActivity.class.getName().equals(Constants.CURRENT_WX_REQUEST_TAG)) {//来自电票详情，把页面回退到电票详情页进行后续操作
                            finish();
                            return;
                        } else {//非电票详情页，直接返回首页
                            IntentJumpUtil.getInstance().backToHomePage(this);
                        }
                    }
                    // Even after a 200 is posted, the app goes home when nothing is registered for
                    // the event; a failure that already went home may trigger a second home
                    // navigation.
                    if (!EventBus.getDefault().hasSubscriberForEvent(WXMiniProgramResultEvent.class)) { //没有注册感兴趣事件时
                        IntentJumpUtil.getInstance().backToHomePage(this);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSON parse failure, including a null extMsg, shows a generic failure toast
                // and sends the user home.
                ToastUtil.showToast(this, "操作失败！");
                IntentJumpUtil.getInstance().backToHomePage(this);
                finish();
            }
        }
        // Responses that are neither login nor mini-program results also end here.
        finish();
    }
}

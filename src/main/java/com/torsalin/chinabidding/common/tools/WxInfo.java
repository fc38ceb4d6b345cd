/*
 * Wraps the WeChat open SDK in one shared instance so screens can pay, log in, share web pages,
 * images and text, and open a mini program. regToWx must run first, because it alone creates the
 * IWXAPI that every other method uses. handleIntent passes WeChat's callback intents to a handler
 * supplied by the caller. Each send method first checks through isWxInstall that the client is
 * present, then fills an SDK request and hands it to sendReq without waiting for a result.
 */
package com.torsalin.chinabidding.common.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.torsalin.chinabidding.common.bean.WechatReqEntity;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import top.lanreno.wzm_sdk.tools.T;

public class WxInfo {

    /**
     * Created by getInstance on its first call, without locking.
     */
    private static WxInfo wxInfo = null;
    /**
     * Set only by regToWx and null until then, so any other method called earlier fails on this
     * field.
     */
    private IWXAPI iwxapi;

    private WxInfo() {
    }

    public static WxInfo getInstance() {
        if (wxInfo == null) wxInfo = new WxInfo();
        return wxInfo;
    }

    /*
    注册微信
     */
    public void regToWx(Context context) {
        // The final true asks the SDK to check the app signature.
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        iwxapi.registerApp("YOUR_WX_APP_ID");
    }

    /*
    获取通过 Intent 传递的微信回调消息
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        iwxapi.handleIntent(intent, iwxapiEventHandler);
    }

    /*
    判断是否安装了微信客户端
     */
    public boolean isWxInstall() {
        // The toast is shown here, so callers just return quietly on false.
        if (!iwxapi.isWXAppInstalled()) {
            T.s("您的设备未安装微信客户端");
            return false;
        }
        return true;
    }

    //微信支付
    public void wechatPay(String wxPayData, String zzhlWxAppId) {

        if (!isWxInstall()) return;
        // An empty app id stops payment with a toast before the payload is parsed.
        if (StringUtil.isEmpty(zzhlWxAppId)) {
            T.s("传入的微信id为空，暂不可支付");
            return;
        }

        // Only text containing "{" is parsed as JSON; null, empty or other text ends the call with
        // no message. Gson throws on malformed JSON, and that is not caught here.
        if (!TextUtils.isEmpty(wxPayData) && wxPayData.contains("{")) {
            Gson gson = new Gson();
            WechatReqEntity wxReq=gson.fromJson(wxPayData, WechatReqEntity.class);
            if (null != wxReq) {
                //微信支付
                PayReq req = new PayReq();
                // The app id comes from the caller, not from the parsed payload; the signed fields
                // are copied from the payload unchanged.
                req.appId = zzhlWxAppId;
                req.nonceStr = wxReq.noncestr;
                req.partnerId = wxReq.partnerid;
                req.prepayId = wxReq.prepayid;
                req.timeStamp = wxReq.timestamp;
                // This is the fixed package value that WeChat app payment expects.
                req.packageValue = "Sign=WXPay";
                req.sign = wxReq.sign;
                String scode = wxReq.recordno;
                // Registers the pay app id again before sending, so the request goes out under the
                // id passed in.
                iwxapi.registerApp(req.appId);
                iwxapi.sendReq(req);
            }
        }
    }

    //登录
    public void login() {
        if (!isWxInstall()) return;
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info scope; the fixed state string is returned with the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "zzhl_login_android";
        iwxapi.sendReq(req);
    }

    /**
     * Width and height, in pixels, of every thumbnail made here.
     */
    private final int THUMB_SIZE=150;

    public void share(Context context, String path, String title, String desc,int imageId,int type){
        if (!isWxInstall()) return;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = path;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), imageId);
        // Scales to 150 by 150 without keeping the aspect ratio, so images that are not square are
        // stretched.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        // createScaledBitmap may return the source bitmap itself when no scaling is needed
        if (thumbBmp != thumb) {
            thumb.recycle();
        }
        // Passing true recycles the scaled bitmap after it is encoded, so it must not be used
        // afterwards.
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
        msgReq.transaction = buildTransaction("webpage");
        msgReq.message = msg;
        // The caller's type is passed straight through as the SDK scene value.
        msgReq.scene = type;
        iwxapi.sendReq(msgReq);
    }

    private String buildTransaction(final String type) {
        // Makes the request unique by time. For example, "webpage" at 1000 ms gives "webpage1000",
        // and a null type gives just "1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes bmp as a full-quality PNG and returns the bytes. When needRecycle is true the bitmap
     * is freed, so callers should pass only bitmaps they own.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 图片分享
     */

    public void shareImage(Bitmap bitmap,int type) {
        if (!isWxInstall()) return;

        // The original bitmap is sent as the image itself, and a 150 by 150 copy becomes the
        // thumbnail.
        WXImageObject imgObj = new WXImageObject(bitmap);
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = type;
        iwxapi.sendReq(req);
    }

    public void shareLink(Bitmap bitmap,int type,String url,String title,String desc) {
        if (!isWxInstall()) return;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // If bitmap is null, the link is shared with no thumbnail.
        if (bitmap != null){
            Bitmap octagonBit=Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData=bmpToByteArray(octagonBit,true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        iwxapi.sendReq(req);
    }

    /**
     * 文本分享
     */
    public void shareText(String text) {
        if (!isWxInstall()) return;
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The text also serves as the description. Unlike the other share methods, the scene here
        // is fixed to a chat session instead of coming from the caller.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }

    public void intentWeChatMini(String requestTag,String path,String webUrl){
        if (!isWxInstall()) return;
        // Tag and path are kept in static Constants fields, replacing the values of any earlier
        // request.
        Constants.CURRENT_WX_REQUEST_TAG = requestTag;
        Constants.CURRENT_WX_MINI_PATH=path;

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // webUrl is added as is under parm. For example, path "pages/index" and url "a" give
        // "pages/index?parm=a".
        req.path = path+"?parm="+webUrl;               //拉起小程序页面的可带参路径

        // Selects which mini program build opens; the release build is used here.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        iwxapi.sendReq(req);

    }

}

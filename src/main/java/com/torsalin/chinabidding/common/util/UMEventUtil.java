/*
 * Sends analytics events through the Umeng MobclickAgent, one static method per event id, each
 * building its attribute map and passing it with the context returned by
 * BaseApplication.getActivity(). Failure reporters build a reason string from their arguments. The
 * five certificate wrappers fix a link label and delegate to onCertInstallEvent, so they all
 * report under one install-failure event id. The class keeps no state, so its methods can be
 * called in any order.
 */
package com.torsalin.chinabidding.common.util;

import android.text.TextUtils;

import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UMEventUtil {

    public static void onPaymentEvent(String payMode,String reason,String payType){
        // Attributes are filled in the initializer of an anonymous HashMap subclass, which reads
        // the method parameters directly. A non-empty payMode adds a link label, with "01"
        // choosing one label and any other value the other, and puts that label in front of
        // reason; for payMode "01" and reason "X" the reason becomes that label followed by "X". A
        // null or empty payMode sends reason unchanged with no link key, and payType is put in
        // every case.
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_payFailure", new HashMap<String, String>() {
            {
                if (!TextUtils.isEmpty(payMode)) {
                    put("link", TextUtils.equals("01", payMode) ? "支付宝" : "微信");
                    put("reason", (TextUtils.equals("01", payMode) ? "支付宝" : "微信") + reason);
                } else {
                    put("reason", reason);
                }
                put("payType", payType);
            }
        });
    }

    public static void onAppCenterEvent(String link){
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_appcenter", new HashMap<String, String>() {
            {
                put("link", link);
            }
        });
    }

    public static void onAppEvent(String link){
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_app", new HashMap<String, String>() {
            {
                put("link", link);
            }
        });
    }

    public static void onOrgEnterpriseEvent(String link,String reason){
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_tianweiEnterpriseFailure", new HashMap<String, String>() {
            {
                put("link", link);
                // The reason joins link, a fixed failure marker and the message, so link "A" with
                // reason "timeout" gives "A失败;message:timeout".
                put("reason", link + "失败;message:" + reason);
            }
        });
    }

    public static void onQrCodeEvent(String link){
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_qrCode", new HashMap<String, String>() {
            {
                put("link", link);
            }
        });
    }

    public static void onCertUseEvent(QRCodeBean qrCode, String title, String message){
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_certUseFailure", new HashMap<String, String>() {
            {
                // qrCodeType is put only for a non-null qrCode, while a null title or message
                // still appears in reason as the text "null" through string concatenation.
                if (null != qrCode) {
                    put("qrCodeType", qrCode.getQRCodeType());
                }
                put("reason", title + "失败;message:" + message);
            }
        });
    }

    public static void onCertInstallEvent(String link,String caOrgType,String reason){
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_certInstallFailure", new HashMap<String, String>() {
            {
                put("link", link);
                put("caOrgType", caOrgType);//安装CA机构
                put("reason", reason);
            }
        });
    }

    /**
     * Each of these wrappers passes its own link label to onCertInstallEvent, so download,
     * reissue, update, change and P10 failures share one event id and differ only by link.
     */
    public static void onCertMultiEvent(String caOrgType,String reason){
        UMEventUtil.onCertInstallEvent("下载",caOrgType,reason);
    }

    public static void onCertReissueEvent(String caOrgType,String reason){
        UMEventUtil.onCertInstallEvent("补发",caOrgType,reason);
    }

    public static void onCertUpdateEvent(String caOrgType,String reason){
        UMEventUtil.onCertInstallEvent("更新",caOrgType,reason);
    }

    public static void onCertChangeEvent(String caOrgType,String reason){
        UMEventUtil.onCertInstallEvent("变更",caOrgType,reason);
    }

    public static void onCertP10Event(String caOrgType,String reason){
        UMEventUtil.onCertInstallEvent("",caOrgType,reason);
    }

    public static void onLoginErrorEvent(String reason){
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_loginFailure", new HashMap<String, String>() {
            {
                put("reason", reason);
            }
        });
    }

    public static void onZZLUserRegistEvent(){
        // Events with no attributes use the onEvent overload that takes only the context and the
        // event id.
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_zzlUserRegist");
    }

    public static void onZZLAppStartEvent(){
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_zzlAppStart");
    }

    public static void onOrgRegistFailureEvent(String link,String reason){
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_registOrgFailure", new HashMap<String, String>() {
            {
                put("link", link);
                put("reason", reason);
            }
        });
    }

    public static void onUseLegalSealEvent(String operation){
        MobclickAgent.onEvent(BaseApplication.getActivity(), "um_event_useLegalSeal", new HashMap<String, String>(){
            {
                put("operation", operation);
            }
        });
    }
}

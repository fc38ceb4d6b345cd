/*
 * Routes a screen jump from a numeric reason code string to an ARouter path, adding bundle extras
 * taken from a JumpBean. Most codes navigate at once. Organisation codes first fetch fresh
 * organisation details through orgService and then route in toOrgActivity once the result arrives.
 * Code 610 runs a chain of status checks that can end in intentVerificationStatus, and these two
 * methods share the instance field path. orgService is filled when the constructor calls ARouter
 * injection, so ARouter must be initialised before the first getInstance call.
 */
package com.torsalin.chinabidding.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.bean.JumpBean;
import com.torsalin.chinabidding.common.bean.event.MainSelectEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.services.IOrgService;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import org.greenrobot.eventbus.EventBus;

public class CodeJumpUtils extends JumpUtil {
    /**
     * The one shared instance, created under the class lock after a second null check.
     */
    private static CodeJumpUtils jump = null;
    /**
     * Filled by the injection in the constructor; getOrgInfo depends on it.
     */
    @Autowired
    IOrgService orgService;

    public static CodeJumpUtils getInstance() {
        if (jump == null) {
            synchronized (CodeJumpUtils.class) {
                if (jump == null) jump = new CodeJumpUtils();
            }
        }
        return jump;
    }

    CodeJumpUtils() {
        // Resolves orgService; without this call the organisation codes would have no service to
        // call.
        ARouter.getInstance().inject(this);
    }

    //跳转界面
    public void reasonCodeJumpActivity(Activity activity, String reasonCode, JumpBean bean) {
        Bundle bundle = new Bundle();

        // reasonCode must not be null, since a switch on a null String throws
        // NullPointerException. Codes not listed do nothing. bean is read only by some cases: 101
        // needs getOrg_id, while 102 ignores it.
        switch (reasonCode) {
            case "101":
                bundle.putString("orgId", bean.getOrg_id());
                bundle.putString("caType", "00");
                ARouter.getInstance().build("/pay/OrgBuyCertActivity").with(bundle).navigation();
                break;
            case "102":
                ARouter.getInstance().build("/pay/PersonalBuyCertActivity").with(bundle).navigation();
                break;
            case "103"://个人证书管理
                verifyRealName(activity, "/cert/PersonalCertActivity", bundle);
                break;
            case "104"://单位证书管理
            case "108"://印章赋权
            case "401":  //组织机构详情
            case "402": //组织机构信息变更
            case "404":
            case "405": //章子管理页面
            case "610":
                // These codes need current organisation data, so navigation happens later, in
                // toOrgActivity, after the request returns.
                getOrgInfo(activity, reasonCode, bean);
                break;
            case "105":
                verifyRealName(activity, "/zzhl/CurrentCardActivity", bundle);
                break;
            case "106"://身份证信息
                verifyRealName(activity, "/zzhl/NetworkIdCardActivity", bundle);
                break;
            case "107":
                // When isLegalApp is false, it opens the tab screen and posts MainSelectEvent(1).
                // Otherwise it only shows a notice dialog, and only if BaseApplication has a
                // current activity.
                if (!BaseApplication.isLegalApp()) {
                    verifyRealName(activity, "/zzhl/TabActivity", null);
                    EventBus.getDefault().post(new MainSelectEvent(1));
                } else {
                    if (BaseApplication.getActivity() != null)
                        new GXAlertDialog.Builder(BaseApplication.getActivity())
                                .setTitle("请前往中招互连操作")
                                .setPositiveButton("确定", null).show();
                }
                break;
            case "111"://企业如何申请证书
                IntentJumpUtil.getInstance().startWebActivity(activity, "http://manage.service-host.example/smapp/announcement/companyCertificate.html", "单位证书引导");
                break;
            case "112"://个人如何申请证书
                IntentJumpUtil.getInstance().startWebActivity(activity, "http://manage.service-host.example/smapp/announcement/personCertificate.html", "个人证书引导");
                break;
            case "117"://系统消息
                startActivity("/zzhl/MessageActivity", bundle);
                break;
            case "201":
                // Same pattern as 107, but this opens the tab screen directly instead of through
                // verifyRealName, and posts index 2.
                if (!BaseApplication.isLegalApp()) {
                    startActivity("/zzhl/TabActivity", null);
                    EventBus.getDefault().post(new MainSelectEvent(2));
                } else {
                    if (BaseApplication.getActivity() != null)
                        new GXAlertDialog.Builder(BaseApplication.getActivity())
                                .setTitle("请前往中招互连操作")
                                .setPositiveButton("确定", null).show();
                }
                break;
            case "202"://平台详情 跳转参数PlatformCode
                // Does nothing when isLegalApp is true.
                if (BaseApplication.isLegalApp()) break;
                bundle.putString("PlatformCode", bean.getPlatform_code());
                startActivity("/zzhl/CloudDetailsActivity", bundle);
                break;
            case "301"://应用中心
                startActivity("/zzhl/AppCenterActivity", bundle);
                break;
            case "409"://待办任务
                bundle.putString("orgId", bean.getOrg_id());
                verifyRealName(activity, "/zzhl/WaitTaskActivity", bundle);
                break;
            case "410"://单位申办记录
                bundle.putString("orgId", bean.getOrg_id());
                verifyRealName(activity, "/zzhl/ApplyRecordActivity", bundle);
                break;
            case "501":
                // Unlike 107 and 201, both branches navigate and post MainSelectEvent(3); only the
                // target screen differs.
                if (!BaseApplication.isLegalApp()) {
                    startActivity("/zzhl/TabActivity", null);
                    EventBus.getDefault().post(new MainSelectEvent(3));
                } else {
                    startActivity("/zzhl/ZZLMainActivity", null);
                    EventBus.getDefault().post(new MainSelectEvent(3));
                }
                break;
            case "509"://订单中心
                startActivity("/zzhl/OrderCenterActivity", null);
                break;
            case "520":  //常见问题
                IntentJumpUtil.getInstance().startWebActivity(activity, "http://manage.service-host.example/smapp/announcement/answer.html", "常见问题");
                break;
            case "601":  //技术支持
                IntentJumpUtil.getInstance().startModelSupportActivity(activity, "model_sub");
                break;
            case "602":  //收款对接
                IntentJumpUtil.getInstance().startModelSupportActivity(activity, "model_pay");
                break;
            case "603":  //招采对接
                IntentJumpUtil.getInstance().startModelSupportActivity(activity, "model_invite");
                break;
            case "700":  //跳联系客服
                Utils.startCustomService(activity);
                break;
            case "999"://跳Url
                // Opens the bean's web URL with an empty title.
                IntentJumpUtil.getInstance().startWebActivity(activity, bean.getWebUrl(), "");
                break;
        }
    }

    //获取最新企业数据信息
    private void getOrgInfo(Context context, String reasonCode, JumpBean bean) {
        // Fetches by the bean's org id. Each details object emitted leads to routing in
        // toOrgActivity, with the same context and reasonCode that were captured here.
        Disposable orgDisposable = orgService.getOrgInfo(bean.getOrg_id()).subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
            @Override
            public void onNext(OrgDetailsBean orgDetailsBean) {
                toOrgActivity(orgDetailsBean, reasonCode, context);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void toOrgActivity(OrgDetailsBean data, String reasonCode, Context context) {
        Bundle bundle = new Bundle();
        // Handles the codes that getOrgInfo forwards. 104 passes manager rights, ids, name, code
        // and manager contact to the certificate screen.
        switch (reasonCode) {
            case "104": //单位证书管理
                bundle.putBoolean("isManager", data.hasManagePower());
                bundle.putString("orgId", data.orgId);
                bundle.putString("orgName", data.orgName);
                bundle.putString("orgCode", data.orgCode);
                bundle.putSerializable("orgManageName", data.manageName);
                bundle.putSerializable("manager_phone", data.telephoneNum);
                verifyRealName(context, "/cert/OrgCertActivity", bundle);
                break;
            case "108"://印章赋权
                // Code 108 sends the whole details object to the seal screen without the
                // verifyRealName step that 405 uses.
                ARouter.getInstance().build("/seal/OrgSealActivity").withSerializable("orgInfo", data).navigation();
                break;
            case "401":  //组织机构详情
                bundle.putSerializable("orgInfo", data);
                verifyRealName(context, "/zzhl/UnitDetailsActivity", bundle);
                break;
            case "402": //组织机构信息变更
            case "404":
                bundle.putSerializable("orgInfo", data);
                verifyRealName(context, "/zzhl/OrgBasicInfoActivity", bundle);
                break;
            case "405"://印章赋权
                bundle.putString("orgId", data.orgId);
                bundle.putString("orgName", data.orgName);
                bundle.putSerializable("orgInfo", data);
                verifyRealName(context, "/seal/OrgSealActivity", bundle);
                break;
            case "610":
                // If legal authorization is "01", routing follows the verification status unless
                // it is "06". Otherwise, when the stored user id differs from the legal user id,
                // status "00" opens certificate upload (the Other variant when orgType is "01")
                // and any other status opens approval info. When the two ids match, routing goes
                // to intentVerificationStatus.
                if (!"01".equals(data.legalAuthorizationStatus)) {
                    // Reads the current user's id through SPUtils under the key sp_user_id.
                    String legalUserId = SPUtils.getString(context, "sp_user_id");
                    if (!legalUserId.equals(data.legalUserId)) {
                        if ("00".equals(data.legalAuthorizationStatus)) {
                            if (!"01".equals(data.orgType)) {
                                path = "/org/OrgUploadCertificateActivity";
                            } else {
                                path = "/org/OrgUploadCertificateOtherActivity";
                            }
                            ARouter.getInstance().build(path).withSerializable("bundle_ORG", data).navigation();
                        } else {
                            path = "/org/OrgApprovalInfoActivity";
                            ARouter.getInstance().build(path).withString("orgId", data.orgId).withString("orgType", data.orgType).navigation();
                        }
                    } else {
                        intentVerificationStatus(data);
                    }
                }else{
                    // Status "06" leaves the user on the current screen.
                    if (!"06".equals(data.enterpriseVerificationStatus)){
                        intentVerificationStatus(data);
                    }
                }
                break;
        }
    }

    private void intentVerificationStatus(OrgDetailsBean data) {
        // A status not listed here leaves path empty, so no route is opened.
        path = null;
        // A null status is treated as "", which matches no case. For example, "03" opens the
        // verify screen and "05" opens the remit screen.
        switch (data.enterpriseVerificationStatus == null ? "" : data.enterpriseVerificationStatus) {
            case "00":
            case "05":
                path = "/org/OrgAuthenticationRemitActivity";
                break;
            case "01":
            case "02":
            case "03":
            case "04":
                path = "/org/OrgAuthenticationVerifyActivity";
                break;
        }
        if (null != path && !path.isEmpty()) {
            ARouter.getInstance().build(path).withSerializable("bundle_ORG", data).navigation();
        }
    }

    /**
     * Working route shared by toOrgActivity and intentVerificationStatus; it keeps the last route
     * chosen between calls.
     */
    private String path;
}

/*
 * Builds a prompt about electronic business-license use whose positive button depends on whether
 * the organisation's user may manage it. With that power, a click goes through onClick, which
 * routes by legal-authorization status, whether the current user is the legal user, and enterprise
 * verification status to one of several screens. Without it, a call dialog opens with the
 * organisation's phone number. With setIsFinish(true), the hosting Activity also finishes after
 * either choice.
 */
package com.torsalin.chinabidding.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.SPUtils;

/**
 * 电子营业执照认证
 */
public class LicenseAuthDialog extends GXAlertDialog.Builder implements DialogInterface.OnClickListener {

    private String path;
    private boolean isFinish = false;
    /**
     * Passed to setMessage in the constructor, so assigning it afterwards does not change the
     * shown text.
     */
    public String message = "当前平台暂未开通电子营业执照“一照通投”，根据《电子营业执照管理规定》暂不支持扫码使用，请提交企业认证材料等待认证通过后重试。";
    private final OrgDetailsBean orgDetailsBean;

    public LicenseAuthDialog(Context context, OrgDetailsBean orgDetailsBean) {
        super(context);
        this.orgDetailsBean = orgDetailsBean;

        setTitle("提示");
        setMessage(message);
        setNegativeButton("取消", (an, i) -> {
            if (isFinish) finish();
        });

        if (orgDetailsBean.hasManagePower()) {
            setPositiveButton("去认证", this);
        } else {
            setPositiveButton("联系管理员", (an, i) -> {
                final CallDialog callDialog = new CallDialog(context, orgDetailsBean.telephoneNum);
                callDialog.setOnDismissListener(iDialog -> {
                    if (isFinish) finish();
                });
                callDialog.show();
            });
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int w) {
        // Status "01" skips the legal-user checks and goes straight to the verification-status
        // route, as does a current user id equal to legalUserId.
        if (!"01".equals(orgDetailsBean.legalAuthorizationStatus)) {
            if (!SPUtils.getString(getContext(), "sp_user_id").equals(orgDetailsBean.legalUserId)) {
                if ("00".equals(orgDetailsBean.legalAuthorizationStatus)) {
                    // orgType "01" picks the Other upload screen; any other type, null included,
                    // picks the standard one.
                    path = (!"01".equals(orgDetailsBean.orgType)) ? "/org/OrgUploadCertificateActivity" : "/org/OrgUploadCertificateOtherActivity";
                    ARouter.getInstance().build(path)
                            .withSerializable("bundle_ORG", orgDetailsBean).navigation();
                } else {
                    path = "/org/OrgApprovalInfoActivity";
                    ARouter.getInstance().build(path)
                            .withString("orgId", orgDetailsBean.orgId)
                            .withString("orgType", orgDetailsBean.orgType)
                            .navigation();
                }
            } else {
                intentVerificationStatus();
            }
        } else {
            intentVerificationStatus();
        }
        // isFinish is read at click time, so setIsFinish works whenever it is called before the
        // click.
        if (isFinish) finish();
    }


    /**
     * @param isFinish 为true，按确定或取消都finish当前界面
     */
    public LicenseAuthDialog setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
        return this;
    }

    /**
     * 根据企业认证状态跳转到对应的界面
     */
    private void intentVerificationStatus() {
        // A null status becomes "" so the switch cannot throw; "01" to "04" go to the verify
        // screen, "00" and "05" to the remit screen, and other codes leave path as it was.
        switch (orgDetailsBean.enterpriseVerificationStatus == null ? "" : orgDetailsBean.enterpriseVerificationStatus) {
            case "01":
            case "04":
            case "02":
            case "03":
                path = "/org/OrgAuthenticationVerifyActivity";
                break;
            case "00":
            case "05":
                path = "/org/OrgAuthenticationRemitActivity";
                break;
        }
        if (path != null && !path.isEmpty()) {
            ARouter.getInstance().build(path)
                    .withSerializable("bundle_ORG", orgDetailsBean).navigation();
        }
    }

    private void finish() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}

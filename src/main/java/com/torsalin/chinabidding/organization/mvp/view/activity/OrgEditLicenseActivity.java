/*
 * A form for entering or correcting an organization's certification data: type, name, code, legal
 * representative name and id number. It is prefilled from the routed bean. An empty `orgId`
 * submits through `registerOrg`; otherwise it submits through `orgInfoEditOCR`. The type comes
 * from `OrgFilterConditionListActivity` via `startActivityForResult`, and choosing it also
 * switches the step display. `vOrgRegisterSuccess` writes the submitted values back into the bean
 * and routes onward by audit status, type and id-number match. `needArtificial` resubmits the same
 * values with a different last argument. After routing, finish-page events are posted for two
 * earlier pages and the form closes.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.tools.EventBusHelper;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.bean.OrgRegisterResultBean;
import com.torsalin.chinabidding.organization.databinding.OrgActivityEditLicenseBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgEditLicenseContract;
import com.torsalin.chinabidding.organization.mvp.model.OrgEditLicenseModel;
import com.torsalin.chinabidding.organization.mvp.presenter.OrgEditLicensePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能 : 单位认证信息
 */
@Route(path = "/org/OrgEditLicenseActivity")
public class OrgEditLicenseActivity extends BaseLoadingActivity<OrgEditLicensePresenter> implements OrgEditLicenseContract.View {

    private OrgActivityEditLicenseBinding mBinding;
    /**
     * Matched in `onActivityResult` to recognize the type picker's result.
     */
    public static final int REQUEST_CODE_TYPE = 100;

    /**
     * Must be present: `initView` reads its fields, and `vOrgRegisterSuccess` writes the submitted
     * values into it before passing it on.
     */
    @Autowired
    OrgDetailsBean orgDetailsBean;
    @Autowired
    boolean isSealFlow;
    @Autowired
    boolean isFromLegal;
    /**
     * Empty or null means a new registration. After a successful registration it is replaced by
     * the id from the response.
     */
    @Autowired
    String orgId;

    /**
     * These fields hold the trimmed form values captured on the last next-button click.
     * `needArtificial` and `vOrgRegisterSuccess` reuse them, so edits made after that click are
     * not sent again.
     */
    private String mOrgName;
    private String mOrgCode;
    private String mLegalName;
    private String mLegalIdCard;
    /**
     * Set either from the bean in `initView` (edit case) or from the picker result. Validation
     * requires it before anything else.
     */
    private String mOrgType;
    private String mOrgTypeName;
    private String mUserIdNumber;

    @Override
    protected View getContentView() {
        mBinding = OrgActivityEditLicenseBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new OrgEditLicensePresenter(new OrgEditLicenseModel(), this);
    }

    @Override
    protected String getPageTitle() {
        return isSealFlow ? "单位盖章" : "认证信息";
    }

    @Override
    public void initView() {
        // Read once here; `vOrgRegisterSuccess` compares it with the submitted legal id number to
        // choose the next page.
        mUserIdNumber = SPUtils.getString(this, "sp_user_idnumber");
        mBinding.stepView.setFunction(isSealFlow ? StepView.ORG_PAYMENT : StepView.ORG_REGISTER);
        if (!TextUtils.isEmpty(orgDetailsBean.orgName)) {
            mBinding.etOrgName.setText(orgDetailsBean.orgName);
        }
        if (!TextUtils.isEmpty(orgDetailsBean.orgCode)) {
            mBinding.etOrgCode.setText(orgDetailsBean.orgCode);
        }
        if (!TextUtils.isEmpty(orgDetailsBean.legalRealName)) {
            mBinding.etLegalName.setText(orgDetailsBean.legalRealName);
        }
        // The id number and type are prefilled only when `orgId` is non-empty. For a new
        // registration, only name, code and legal name are carried over from the bean.
        if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(orgDetailsBean.legalIdNumber)) {
            mBinding.etLegalIdCard.setText(orgDetailsBean.legalIdNumber);
        }
        if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(orgDetailsBean.orgType)) {
            // Setting `mOrgType` here lets validation pass in the edit case without the user
            // opening the picker.
            mOrgType = orgDetailsBean.orgType;
            mOrgTypeName = orgDetailsBean.orgTypeValue;
            mBinding.tvOrgType.setText(mOrgTypeName);
            mBinding.tvOrgType.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        // `initData` issues no request, so the form is shown immediately.
        showContentPage();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mBinding.rlOrgType.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, OrgFilterConditionListActivity.class), REQUEST_CODE_TYPE);
        });
        mBinding.btnNext.setOnClickListener(view -> {
            // Inputs are trimmed, and the code and id number are uppercased first; for example `"
            // 91ab "` becomes `"91AB"`. The checks below stop at the first missing field, with
            // type checked first.
            mOrgName = CheckUtil.getTextString(mBinding.etOrgName).trim();
            mOrgCode = CheckUtil.getTextString(mBinding.etOrgCode).toUpperCase().trim();
            mLegalName = CheckUtil.getTextString(mBinding.etLegalName).trim();
            mLegalIdCard = CheckUtil.getTextString(mBinding.etLegalIdCard).toUpperCase().trim();
            if (TextUtils.isEmpty(mOrgType)) {
                ToastUtil.showShortToast(mContext, "请选择单位类型");
                return;
            }
            if (TextUtils.isEmpty(mOrgName)) {
                ToastUtil.showShortToast(mContext, "请输入单位名称");
                return;
            }
            if (TextUtils.isEmpty(mOrgCode)) {
                ToastUtil.showShortToast(mContext, "请输入统一社会信用代码或单位唯一标识");
                return;
            }
            if (TextUtils.isEmpty(mLegalName)) {
                ToastUtil.showShortToast(mContext, "请输入法定代表人名称");
                return;
            }
            if (TextUtils.isEmpty(mLegalIdCard)) {
                ToastUtil.showShortToast(mContext, "请输入法定代表人证件号");
                return;
            }
            // Submission proceeds only when `FastClickUtil.isFastClick()` returns true.
            if (FastClickUtil.isFastClick()) {
                showLoading();
                if (TextUtils.isEmpty(orgId)) {
                    // `needArtificial` repeats this same call with `"01"` in place of this final
                    // `"00"` argument.
                    mPresenter.registerOrg(mOrgName, mOrgCode, mLegalName, mLegalIdCard, mOrgType, mOrgTypeName, "00");
                } else {
                    mPresenter.orgInfoEditOCR(orgId, mOrgName, mOrgCode, mLegalName, mLegalIdCard, mOrgType, mOrgTypeName, "00");
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for the type request is used. A cancelled picker leaves the previous
        // type, name and step display unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TYPE) {  //单位类型
            if (intent != null) {
                mOrgType = intent.getStringExtra("type");
                mOrgTypeName = intent.getStringExtra("typeValue");
                mBinding.tvOrgType.setText(mOrgTypeName);
                mBinding.tvOrgType.setTextColor(ContextCompat.getColor(mContext, R.color.black));

                // Type `"01"` selects the `_OTHER` step sets. The same type later routes to
                // `OrgUploadCertificateOtherActivity` instead of the remit or upload pages.
                if ("01".equals(mOrgType)) {
                    if (isSealFlow) { //电子签章流程
                        mBinding.stepView.setFunction(StepView.ORG_PAYMENT_OTHER);
                    } else {  //单位认证流程
                        mBinding.stepView.setFunction(StepView.ORG_REGISTER_OTHER);
                    }
                } else {
                    if (isSealFlow) {
                        mBinding.stepView.setFunction(StepView.ORG_PAYMENT);
                    } else {
                        mBinding.stepView.setFunction(StepView.ORG_REGISTER);
                    }
                }
            }
        }
    }

    @Override
    public void vOrgRegisterSuccess(OrgRegisterResultBean bean, String auditStatus) {
        SPUtils.putString(this, "sp_user_joinedOrg ", "01");  //已加入单位

        // Only a registration takes the id from the response; an edit keeps the routed `orgId`.
        if (TextUtils.isEmpty(orgId)) {
            if (bean != null) {
                orgId = bean.getOrgId();
            }
        }

        // The bean is overwritten with the submitted values so the next page receives what was
        // actually sent. `managePower` is set to `"01"` unconditionally.
        orgDetailsBean.orgId = orgId;
        orgDetailsBean.orgName = mOrgName;
        orgDetailsBean.orgCode = mOrgCode;
        orgDetailsBean.legalRealName = mLegalName;
        orgDetailsBean.legalIdNumber = mLegalIdCard;
        orgDetailsBean.orgType = mOrgType;
        orgDetailsBean.managePower = "01";

        // Audit status `"01"` goes to the status page with just `orgId` and `isSealFlow`.
        // Otherwise, for example with type `"02"` and a stored id number equal to the submitted
        // legal id number, the remit page opens; with different id numbers the upload page opens.
        if ("01".equals(auditStatus)) {
            ARouter.getInstance().build("/org/OrgBasicAuditStatusActivity")
                    .withString("orgId", orgId)
                    .withBoolean("isSealFlow", isSealFlow)
                    .navigation();
        } else {
            if ("01".equals(mOrgType)) {
                ARouter.getInstance().build("/org/OrgUploadCertificateOtherActivity").withSerializable("bundle_ORG", orgDetailsBean).withBoolean("isSealFlow", isSealFlow).withBoolean("isFromLegal", isFromLegal).navigation();
            } else {
                if (mUserIdNumber.equals(orgDetailsBean.legalIdNumber)) {
                    ARouter.getInstance().build("/org/OrgAuthenticationRemitActivity").withSerializable("bundle_ORG", orgDetailsBean).withBoolean("isSealFlow", isSealFlow).withBoolean("isFromLegal", isFromLegal).navigation();
                } else {
                    ARouter.getInstance().build("/org/OrgUploadCertificateActivity").withSerializable("bundle_ORG", orgDetailsBean).withBoolean("isSealFlow", isSealFlow).withBoolean("isFromLegal", isFromLegal).navigation();
                }
            }
        }
        // The finish events are posted before this activity finishes.
        finishOrgSearch();
        finish();
    }

    @Override
    public void needArtificial(String message) {
        // The dialog cannot be cancelled from outside its buttons. Confirming resubmits the values
        // captured at the last click, choosing `registerOrg` or `orgInfoEditOCR` by `orgId` as the
        // button handler does.
        new GXAlertDialog.Builder(this).setTitle("是否转入人工审核").setMessage(message)
                .setPositiveButton("转人工审核", (di, i) -> {
                    showLoading();
                    if (TextUtils.isEmpty(orgId)) {
                        mPresenter.registerOrg(mOrgName, mOrgCode, mLegalName, mLegalIdCard, mOrgType, mOrgTypeName, "01");
                    } else {
                        mPresenter.orgInfoEditOCR(orgId, mOrgName, mOrgCode, mLegalName, mLegalIdCard, mOrgType, mOrgTypeName, "01");
                    }
                }).setNegativeButton("取消", null).setCancelable(false).show();
    }

    private void finishOrgSearch() {
        // Each `"event_finish_page"` event carries one target class name under
        // `"bundle_class_name"`. Two separate events are posted, one for
        // `OrgRegisterSelectActivity` and one for `SearchOrgActivity`.
        Bundle registerSubPage = new Bundle();
        registerSubPage.putString("bundle_class_name", OrgRegisterSelectActivity.class.getName());
        EventBus.getDefault().post(EventBusHelper.getInstance("event_finish_page", registerSubPage));

        Bundle orgSearchSubPage = new Bundle();
        orgSearchSubPage.putString("bundle_class_name", SearchOrgActivity.class.getName());
        EventBus.getDefault().post(EventBusHelper.getInstance("event_finish_page", orgSearchSubPage));
    }
}

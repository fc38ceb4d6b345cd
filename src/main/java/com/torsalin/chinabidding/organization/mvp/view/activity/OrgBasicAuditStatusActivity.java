/*
 * Shows the review state of an organization's basic information and decides where the user goes
 * next. `initData` asks the presenter for the details of `orgId`, and the loaded bean reaches
 * `vGetOrgInfoByOrgId`, which stores it, fills the labels and lets `updateStatus` restyle the
 * banner and buttons. The next-button handler branches on the same stored `auditStatus`: `"01"`
 * moves on and closes this page, `"02"` reopens the edit form, and anything else queries again
 * after a short delay. `isSealFlow` changes the title and step display and is passed along to
 * every following page. The previous button appears only on failure and deletes the organization
 * after confirmation.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import android.os.Handler;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.databinding.OrgActivityBasiclInfoAuditBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgBasicAuditStatusContract;
import com.torsalin.chinabidding.organization.mvp.model.OrgBasicAuditStatusModel;
import com.torsalin.chinabidding.organization.mvp.presenter.OrgBasicAuditStatusPresenter;

/**
 * 功能 : 单位认证状态页面
 */
@Route(path = "/org/OrgBasicAuditStatusActivity")
public class OrgBasicAuditStatusActivity extends BaseLoadingActivity<OrgBasicAuditStatusPresenter> implements OrgBasicAuditStatusContract.View {

    /**
     * Filled from the `"orgId"` string extra. It is sent to the presenter for both loading and
     * deletion, and forwarded to the edit page on recertification.
     */
    @Autowired
    String orgId;
    /**
     * Defaults to false when the route carries no `"isSealFlow"` extra.
     */
    @Autowired
    boolean isSealFlow; //是否是电子签章流程

    private OrgActivityBasiclInfoAuditBinding binding;
    /**
     * Set only in `vGetOrgInfoByOrgId`. Both the next-button handler and `recertification` read
     * it, so they act on the most recently loaded state.
     */
    private OrgDetailsBean mOrgDetailsBean;

    @Override
    protected View getContentView() {
        binding = OrgActivityBasiclInfoAuditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new OrgBasicAuditStatusPresenter(new OrgBasicAuditStatusModel(), this);
    }

    @Override
    protected String getPageTitle() {
        String title = "认证信息";
        if (isSealFlow) {
            title = "单位盖章";
        }
        return title;
    }

    @Override
    public void initView() {
        int type = 6;  //单位认证流程步骤
        // The step number handed to `StepView` depends only on `isSealFlow`: 6 by default, 2 when
        // it is set.
        if (isSealFlow) {  //单位盖章流程步骤
            type = 2;
        }
        binding.stepView.setFunction(type);
    }

    @Override
    public void initData() {
        mPresenter.getOrgInfoByOrgId(orgId);
    }

    /**
     * 延迟后重新查询审核状态
     */
    private void queryState() {
        // Loading is shown before the delay so a refresh gives feedback at once. `showContentPage`
        // in `vGetOrgInfoByOrgId` hides it again when the new state arrives.
        showLoading();
        // The no-argument `Handler` uses the looper of the calling thread, here the click-handling
        // main thread. The same request as `initData` is repeated 250 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getOrgInfoByOrgId(orgId);
            }
        }, 250);
    }

    @Override
    public void initListener() {
        binding.btnNext.setOnClickListener(view -> {
            if ("01".equals(mOrgDetailsBean.auditStatus)) {  //审核通过
                // Compares the logged-in user's stored id number with the legal representative's
                // id number. A match opens the remit page; otherwise the certificate-upload page
                // opens. Both receive the bean, `isSealFlow` and the app's legal flag.
                if (SPUtils.getString(OrgBasicAuditStatusActivity.this, "sp_user_idnumber")
                        .equals(mOrgDetailsBean.legalIdNumber)) {  //登录人的证件号和法人的证件号相同
                    ARouter.getInstance().build("/org/OrgAuthenticationRemitActivity").withSerializable("bundle_ORG", mOrgDetailsBean).withBoolean("isSealFlow", isSealFlow).withBoolean("isFromLegal", BaseApplication.isLegalApp()).navigation();
                } else {  //登录人的证件号和法人的证件号不同
                    ARouter.getInstance().build("/org/OrgUploadCertificateActivity").withSerializable("bundle_ORG", mOrgDetailsBean).withBoolean("isSealFlow", isSealFlow).withBoolean("isFromLegal", BaseApplication.isLegalApp()).navigation();
                }
                // Finishing after navigating removes the status page from the back stack.
                finish();
            } else if ("02".equals(mOrgDetailsBean.auditStatus)) {   //审核失败重新认证
                recertification();
            } else {
                // Any status other than `"01"` or `"02"`, including null, is treated as "under
                // review" and simply triggers a re-query.
                queryState();
            }
        });
        // `updateStatus` makes this button visible only in the `"02"` state, so deletion is
        // offered only after a failed review.
        binding.btnPrevious.setOnClickListener(view -> {
            showDeleteDialog();
        });
    }

    private void recertification() {
        // `orgId` is passed along with the bean. `OrgEditLicenseActivity` treats a non-empty
        // `orgId` as an edit: it prefills the id number and type and submits through
        // `orgInfoEditOCR` instead of `registerOrg`.
        ARouter.getInstance().build("/org/OrgEditLicenseActivity").withSerializable("bundle_ORG", mOrgDetailsBean)
                .withBoolean("isSealFlow", isSealFlow).withString("orgId", orgId).withBoolean("isFromLegal", BaseApplication.isLegalApp()).navigation();
        finish();
    }

    /**
     * @param mOrgDetailsBean
     * auditStatus 单位信息审核状态(01=通过,02=未通过,其他=审核中)
     *
     */
    @Override
    public void vGetOrgInfoByOrgId(OrgDetailsBean mOrgDetailsBean) {
        showContentPage();
        // The bean must be stored before `updateStatus` runs, because the failure text reads
        // `mOrgDetailsBean.reason`.
        this.mOrgDetailsBean = mOrgDetailsBean;

        binding.tvOrgType.setText(this.mOrgDetailsBean.orgTypeValue);
        binding.tvOrgName.setText(this.mOrgDetailsBean.orgName);
        binding.tvOrgCode.setText(this.mOrgDetailsBean.orgCode);
        binding.tvLegalName.setText(this.mOrgDetailsBean.legalRealName);
        binding.tvLegalIdCard.setText(this.mOrgDetailsBean.legalIdNumber);

        updateStatus(this.mOrgDetailsBean.auditStatus);
    }

    @Override
    public void vDeleteUncertifiedOrg() {
        finish();
    }

    private void updateStatus(String auditStatus) {
        // Three-way choice on the status string. `"01"` means approved, `"02"` means failed, and
        // every other value, null included, shows the in-review look. The same split drives the
        // click handling above.
        if ("01".equals(auditStatus)) {  //单位认证通过
            binding.rlLicenseTop.setBackgroundResource(R.mipmap.org_bg_approve_success);
            binding.ivLicenseState.setImageResource(R.mipmap.org_icon_approve_success);
            binding.tvLicenseStateName.setText("认证通过");
            binding.tvLicenseStateTips.setText("单位基本信息人工审核通过，请继续下一步操作");
            binding.btnNext.setText("下一步");
            binding.btnPrevious.setVisibility(View.GONE);
        } else if ("02".equals(auditStatus)) {  //单位认证失败
            binding.rlLicenseTop.setBackgroundResource(R.mipmap.org_bg_approve_fail);
            binding.ivLicenseState.setImageResource(R.mipmap.org_icon_approve_fail);
            binding.tvLicenseStateName.setText("认证失败");
            // The reason is joined by Java string concatenation, so a null reason appears as the
            // text `"null"`.
            binding.tvLicenseStateTips.setText("单位基本信息人工审核未通过，失败原因：" + mOrgDetailsBean.reason + "，请重新认证。如有疑问，请拨打客服电话400-000-0000");
            binding.btnNext.setText("重新认证");
            binding.btnPrevious.setVisibility(View.VISIBLE);
        } else {  //单位认证审核中
            binding.rlLicenseTop.setBackgroundResource(R.mipmap.org_bg_in_review);
            binding.ivLicenseState.setImageResource(R.mipmap.org_icon_in_review);
            binding.tvLicenseStateName.setText("审核中");
            binding.tvLicenseStateTips.setText("单位基本信息正在人工审核中，请稍后操作");
            binding.btnNext.setText("刷新审核状态");
            binding.btnPrevious.setVisibility(View.GONE);
        }
        // The scroll to the top is posted twice, so it runs two message-queue passes later than
        // this call. This happens after the view has handled the new texts and visibility set
        // above.
        binding.svMain.post(new Runnable() {
            @Override
            public void run() {
                binding.svMain.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.svMain.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
    }

    /**
     * 删除此次认证单位的弹框
     */
    private void showDeleteDialog() {
        // Confirming sends `orgId` to the presenter for deletion. The negative button has no
        // listener of its own.
        new GXAlertDialog.Builder(mContext)
                .setTitle("确定删除该单位吗？")
                .setPositiveButton("确定", (di, i) -> {
                    mPresenter.deleteUncertifiedOrg(orgId);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

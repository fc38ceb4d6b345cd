/*
 * Shows the result of a manual review of an organization ("01" passed, "02" failed, anything else
 * still in review) and routes the user onward from that result. initData asks the presenter for
 * the organization by orgId, and the presenter answers through vGetOrgInfoByOrgId. That callback
 * stores mOrgDetailsBean, picks labels and images by orgType, and calls updateStatus to set the
 * banner and button texts. The next button reads the same bean to navigate forward, open a
 * re-upload page or poll again through queryState. The previous button deletes the organization
 * through the presenter, which ends in vDeleteUncertifiedOrg. Every click handler dereferences
 * mOrgDetailsBean, so each one relies on the first load having returned.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.event.FinishPageEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.databinding.OrgActivityApprovalInfoBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgApprovalInfoContract;
import com.torsalin.chinabidding.organization.mvp.model.OrgApprovalInfoModel;
import com.torsalin.chinabidding.organization.mvp.presenter.OrgApprovalInfoPresenter;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

/**
 * 单位系统-审批信息
 */
@Route(path = "/org/OrgApprovalInfoActivity")
public class OrgApprovalInfoActivity extends BaseLoadingActivity<OrgApprovalInfoPresenter> implements OrgApprovalInfoContract.View {

    /**
     * Key sent to the presenter both for loading the details and for deleting the organization.
     */
    @Autowired
    String orgId;
    /**
     * "01" selects the business-licence layout and flow; any other value, null included, selects
     * the authorization-letter layout.
     */
    @Autowired
    String orgType;
    /**
     * Decides the page title, the step value and where an approved "01" organization goes next.
     */
    @Autowired
    boolean isSealFlow;

    /**
     * For an approved "01" organization, true makes the next button only finish this page with no
     * navigation; it is also forwarded to later pages.
     */
    @Autowired
    boolean isFromLegal;

    private OrgDetailsBean mOrgDetailsBean;
    /**
     * Assigned in vGetOrgInfoByOrgId before updateStatus uses it as the prefix of the status tip.
     */
    private String mNoticeStr;
    private OrgActivityApprovalInfoBinding mBinding;
    /**
     * Ensures the step view is configured only on the first load; later reloads from queryState
     * leave it alone.
     */
    private boolean mIsInit = true;

    @Override
    protected String getPageTitle() {
        // Example: isSealFlow false with orgType "01" gives "认证审核"; isSealFlow false with "02"
        // gives "授权认证"; isSealFlow true always gives "单位盖章".
        return isSealFlow ? "单位盖章" : ("01".equals(orgType) ? "认证审核" : "授权认证");
    }

    /**
     * Left empty because every view depends on the loaded details, which are applied in
     * vGetOrgInfoByOrgId.
     */
    @Override
    public void initView() {

    }

    @Override
    protected View getContentView() {
        mBinding = OrgActivityApprovalInfoBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new OrgApprovalInfoPresenter(new OrgApprovalInfoModel(), this);
    }

    @Override
    public void initData() {
        // The result arrives asynchronously in vGetOrgInfoByOrgId; until then mOrgDetailsBean is
        // null.
        mPresenter.getOrgInfoByOrgId(orgId);
    }

    @Override
    public void initListener() {
        // The licence image shows the authorization letter for non-"01" organizations and the
        // business licence for "01" ones (see vGetOrgInfoByOrgId), so the preview follows the same
        // choice.
        mBinding.ivOrgLicense.setOnClickListener(v -> {
            if (!"01".equals(orgType)) {
                if (!TextUtils.isEmpty(mOrgDetailsBean.legalAuthorizationUrl)) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressPath(mOrgDetailsBean.legalAuthorizationUrl);
                    IntentJumpUtil.getInstance().startPreviewPhoto(this, localMedia, 0);
                }
            } else {
                if (!TextUtils.isEmpty(mOrgDetailsBean.businessLicenseImgUrl)) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressPath(mOrgDetailsBean.businessLicenseImgUrl);
                    IntentJumpUtil.getInstance().startPreviewPhoto(this, localMedia, 0);
                }
            }
        });
        // These three images are shown only for "01" organizations, and each one previews only
        // when its URL is non-empty.
        mBinding.ivOrgCertificate.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mOrgDetailsBean.legalAuthorizationUrl)) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(mOrgDetailsBean.legalAuthorizationUrl);
                IntentJumpUtil.getInstance().startPreviewPhoto(this, localMedia, 0);
            }
        });
        mBinding.ivLegalCertificate.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mOrgDetailsBean.legalRepresentativeDownUrl)) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(mOrgDetailsBean.legalRepresentativeDownUrl);
                IntentJumpUtil.getInstance().startPreviewPhoto(this, localMedia, 0);
            }
        });
        mBinding.ivLegalCertificateBack.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mOrgDetailsBean.legalRepresentativeSideDownUrl)) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(mOrgDetailsBean.legalRepresentativeSideDownUrl);
                IntentJumpUtil.getInstance().startPreviewPhoto(this, localMedia, 0);
            }
        });
        mBinding.btnPrevious.setOnClickListener(v -> showDeleteDialog());
        // Branches first on orgType and then on the review status: "01" goes forward, "02"
        // re-uploads, and any other value re-queries.
        mBinding.btnNext.setOnClickListener(v -> {
            if ("01".equals(orgType)) {
                if ("01".equals(mOrgDetailsBean.legalAuthorizationStatus)) {
                    // When isFromLegal is true, nothing is opened and the finish below just
                    // returns to the caller.
                    if (!isFromLegal) {
                        if (isSealFlow) {
                            ARouter.getInstance().build("/pay/OrgSignFlowBuyCertActivity").withInt("flowType", 2).withSerializable("bundle_ORG", mOrgDetailsBean)
                                    .navigation();
                        } else {
                            EventBus.getDefault().post(new FinishPageEvent("/zzhl/UnitDetailsActivity"));
                            ARouter.getInstance().build("/zzhl/UnitDetailsActivity").withSerializable("orgInfo", mOrgDetailsBean).navigation();
                        }
                    }
                    // Runs for every approved "01" case, whether or not a page was opened above.
                    finish();
                } else if ("02".equals(mOrgDetailsBean.legalAuthorizationStatus)) {
                    // True selects the "other" certificate upload page used for "01"
                    // organizations.
                    recertification(true);
                } else {
                    queryState();
                }
            } else {
                if ("01".equals(mOrgDetailsBean.legalAuthorizationStatus)) {
                    // Approved non-"01" organizations continue to corporate remittance, which
                    // receives the bean and both flags.
                    ARouter.getInstance().build("/org/OrgAuthenticationRemitActivity").withSerializable("bundle_ORG", mOrgDetailsBean).withBoolean("isSealFlow", isSealFlow)
                            .withBoolean("isFromLegal", isFromLegal)
                            .navigation();
                    finish();
                } else if ("02".equals(mOrgDetailsBean.legalAuthorizationStatus)) {
                    recertification(false);
                } else {
                    queryState();
                }
            }
        });
    }

    @Override
    public void vGetOrgInfoByOrgId(OrgDetailsBean orgDetailsBean) {
        // Also runs on every refresh from queryState, since that re-calls the same presenter
        // method.
        showContentPage();
        mOrgDetailsBean = orgDetailsBean;
        // Titles, notice text and the main image differ by orgType; the licence image uses a
        // placeholder resource while its URL loads.
        if (!"01".equals(orgType)) {
            mBinding.tvLegalNameTitle.setText("法定代表人姓名");
            mBinding.tvLegalIdCardTitle.setText("法定代表人证件号");
            mBinding.tvOrgCodeName.setText("统一社会信用代码\n或单位唯一标识");
            mNoticeStr = "法定代表人授权委托书";
            mBinding.tvNoticeStr.setText("授权委托书");
            ImageUtils.loadImage(this, mOrgDetailsBean.legalAuthorizationUrl, R.mipmap.org_icon_upload_authorization, mBinding.ivOrgLicense);
        } else {
            mBinding.tvLegalNameTitle.setText("法人代表姓名");
            mBinding.tvLegalIdCardTitle.setText("法人代表证件号");
            mBinding.tvOrgCodeName.setText("商业登记证号");
            mNoticeStr = "单位信息";
            ImageUtils.loadImage(this, mOrgDetailsBean.businessLicenseImgUrl, R.mipmap.org_icon_upload_business, mBinding.ivOrgLicense);
            // For "01" organizations, the authorization-letter row is shown only when a URL
            // exists, while both ID-card rows are always shown.
            if (!TextUtils.isEmpty(mOrgDetailsBean.legalAuthorizationUrl)) {
                mBinding.vOrgCertificate.setVisibility(View.VISIBLE);
                mBinding.llOrgCertificate.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(this, mOrgDetailsBean.legalAuthorizationUrl, R.mipmap.org_icon_upload_authorization, mBinding.ivOrgCertificate);
            }

            mBinding.vLegalCertificate.setVisibility(View.VISIBLE);
            mBinding.llLegalCertificate.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this, mOrgDetailsBean.legalRepresentativeDownUrl, R.mipmap.org_icon_upload_legal_face, mBinding.ivLegalCertificate);

            mBinding.vLegalCertificateBack.setVisibility(View.VISIBLE);
            mBinding.llLegalCertificateBack.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this, mOrgDetailsBean.legalRepresentativeSideDownUrl, R.mipmap.org_icon_upload_legal_back, mBinding.ivLegalCertificateBack);
        }
        // Must follow the mNoticeStr assignment above, because updateStatus builds its tip text
        // from it.
        updateStatus(mOrgDetailsBean.legalAuthorizationStatus);

        mBinding.tvOrgType.setText(mOrgDetailsBean.orgTypeValue);
        mBinding.tvOrgName.setText(mOrgDetailsBean.orgName);
        mBinding.tvOrgCode.setText(mOrgDetailsBean.orgCode);
        mBinding.tvLegalName.setText(mOrgDetailsBean.legalRealName);
        mBinding.tvLegalIdCard.setText(mOrgDetailsBean.legalIdNumber);

        // Example: isSealFlow true with orgType "01" gives 5; isSealFlow false with orgType "02"
        // gives 6.
        if (mIsInit) {
            int function;
            if (isSealFlow) {
                if (!"01".equals(orgType)) {
                    function = 2;
                } else {
                    function = 5;
                }
            } else {
                if (!"01".equals(orgType)) {
                    function = 6;
                } else {
                    function = 7;
                }
            }
            mBinding.stepView.setFunction(function);
            mIsInit = false;
        }
    }

    @Override
    public void vDeleteUncertifiedOrg() {
        finish();
    }

    /**
     * Shows the loading state, then re-requests the details after 250 ms on the Handler of the
     * calling thread. The answer re-runs vGetOrgInfoByOrgId and refreshes the status.
     */
    private void queryState() {
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getOrgInfoByOrgId(orgId);
            }
        }, 250);
    }

    /**
     * Sets the banner background, icon, status texts and button visibility for one of three
     * states. It reads mOrgDetailsBean and mNoticeStr, so it must only be called after both are
     * set.
     */
    private void updateStatus(String status) {
        //认证状态：01-通过 02-不通过 其他-审核中
        if ("01".equals(status)) {
            mBinding.rlLicenseTop.setBackgroundResource(R.mipmap.org_bg_approve_success);
            mBinding.ivLicenseState.setImageResource(R.mipmap.org_icon_approve_success);
            mBinding.tvLicenseStateName.setText("认证通过");
            mBinding.tvLicenseStateTips.setText(mNoticeStr + "人工审核通过，请继续下一步操作");
            // "完成注册" appears only in the case where the next button opens the unit details page
            // (orgType "01", not the seal flow).
            if ("01".equals(orgType) && !isSealFlow) {
                mBinding.btnNext.setText("完成注册");
            } else {
                mBinding.btnNext.setText("下一步");
            }
            mBinding.btnPrevious.setVisibility(View.GONE);
        } else if ("02".equals(status)) {
            mBinding.rlLicenseTop.setBackgroundResource(R.mipmap.org_bg_approve_fail);
            mBinding.ivLicenseState.setImageResource(R.mipmap.org_icon_approve_fail);
            mBinding.tvLicenseStateName.setText("认证失败");
            mBinding.tvLicenseStateTips.setText(mNoticeStr + "人工审核未通过，失败原因：" + mOrgDetailsBean.reason + "，请重新认证。如有疑问，请拨打客服电话400-000-0000");
            mBinding.btnNext.setText("重新认证");

            // In the failed state, deletion is offered only when the business licence
            // certification status is not "01".
            if (!"01".equals(mOrgDetailsBean.businessLicenseCertificationStatus)) {
                mBinding.btnPrevious.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.rlLicenseTop.setBackgroundResource(R.mipmap.org_bg_in_review);
            mBinding.ivLicenseState.setImageResource(R.mipmap.org_icon_in_review);
            mBinding.tvLicenseStateName.setText("审核中");
            mBinding.tvLicenseStateTips.setText(mNoticeStr + "正在人工审核中，请稍后操作");
            mBinding.btnNext.setText("刷新审核状态");
            mBinding.btnPrevious.setVisibility(View.GONE);
        }
        // The nested post runs fullScroll two message-queue turns later, after the layout work
        // queued by the view changes above, and returns the scroll view to its top.
        mBinding.svMain.post(new Runnable() {
            @Override
            public void run() {
                mBinding.svMain.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.svMain.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });
    }

    /**
     * Confirming calls deleteUncertifiedOrg with orgId; when that succeeds, the presenter calls
     * vDeleteUncertifiedOrg, which closes the page.
     */
    private void showDeleteDialog() {
        new GXAlertDialog.Builder(mContext)
                .setTitle("确定删除该单位吗？")
                .setPositiveButton("确定", (dialog, which) -> mPresenter.deleteUncertifiedOrg(orgId))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Opens the matching certificate upload page with the current bean and isFromLegal, then
     * finishes so this page is not left on the back stack.
     */
    private void recertification(boolean isOther) {
        String otherPath = isOther ? "/org/OrgUploadCertificateOtherActivity" : "/org/OrgUploadCertificateActivity";
        ARouter.getInstance().build(otherPath).withBoolean("isFromLegal", isFromLegal).withSerializable("bundle_ORG", mOrgDetailsBean).navigation();
        finish();
    }
}

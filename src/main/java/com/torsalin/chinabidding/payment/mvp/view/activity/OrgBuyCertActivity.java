/*
 * Lets a user buy a digital certificate for an organization, building on BasePaymentActivity and
 * its presenter callbacks. The org id comes from the launching intent or from a CertOrgIdEvent,
 * and getOrgInfo fills the org fields through onOrgSelected. Choosing a platform starts a chain of
 * calls: getOrgInfoByOrgId, then an authorization check, then selectPlatformTermStatus, then
 * selectCaRemain. That chain ends either in picking a remaining certificate or in loading
 * purchasable certificates through selectPlatformSupportCa. The shared flag mUseLinkCert picks the
 * deduction type, the support-CA query and the service-fee query. At confirmation, mRemainCert
 * decides whether the user goes to the remain confirm page or the normal order confirm page.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.event.CertOrgIdEvent;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXHintDialog;
import com.torsalin.chinabidding.common.dialog.LicenseAuthDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.PlatformTermStatusBean;
import com.torsalin.chinabidding.payment.mvp.event.SelectCertRemainEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter registers this path, so other modules open this page by the path string rather than by
 * class.
 */
@Route(path = "/pay/OrgBuyCertActivity")

public class OrgBuyCertActivity extends BasePaymentActivity {
    /**
     * An empty value means no organization is chosen yet; tpSelectPlatform and
     * onSelectCaRemainClicked refuse to go on in that case, and cancelSelect sets it back to null.
     */
    public String mOrgId;
    String mOrgName, mOrgCode;
    boolean mIsManager;
    CaRemainBean mCaRemainBean;
    /**
     * A non-null value means the user chose an existing remaining certificate instead of buying
     * one; toConfirmPage branches on it, and each new remain query clears it.
     */
    public CaRemainBean.CaRemainListBean mRemainCert;
    OrgDetailsBean orgUserInfoBean;
    /**
     * A one-shot flag for the link-certificate hint in sumPayCount; resetAllSelected sets it back
     * to true, so each new organization can show the hint once.
     */
    boolean showSumDialog = true;
    /**
     * True means a link certificate, false a platform certificate; in this class it is only
     * assigned inside setUseLinkCert, which keeps the two toggle buttons in step with it.
     */
    public boolean mUseLinkCert;
    private String mTelephone;
    /**
     * Passed to LicenseAuthDialog through setIsFinish when the authorization dialog is shown.
     */
    public boolean isFinish=true;

    /**
     * Runs on the main thread because it touches views; it clears every selection before taking
     * the new organization, so no platform or certificate from the previous one carries over, and
     * a null orgBean leaves the page cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectOrgEvent(CertOrgIdEvent event) {
        resetAllSelected();
        resetSelectedPlatform();
        if (event.orgBean != null) {
            onOrgSelected(event.orgBean);
        }
    }

    /**
     * Also switches back to platform certificates, since link-certificate support depends on the
     * platform just cleared.
     */
    protected void resetSelectedPlatform() {
        mSelectedPlatform = null;
        binding.tvSelectPlatformName.setText("");
        setUseLinkCert(false);
    }

    /**
     * Exactly one of the two buttons is selected at any time: link when true, platform when false.
     */
    protected void setUseLinkCert(boolean useLinkCert) {
        this.mUseLinkCert = useLinkCert;
        binding.btnLinkCert.setSelected(useLinkCert);
        binding.btnPlatformCert.setSelected(!useLinkCert);
    }

    /**
     * Needs a selected platform whenever link certificates are off. When buying a platform
     * certificate on a platform whose caCertification is "01" with a count of 1, the first call
     * only shows the hint and clears showSumDialog, and a later call reaches super. Example: the
     * count is 1 and the first tap shows the dialog with the count unchanged; the second tap goes
     * to super.sumPayCount.
     */
    @Override
    protected void sumPayCount() {
        //如果不使用互连证书、支持购买互连证书，还是选择购买平台证书
        if (!mUseLinkCert && "01".equals(mSelectedPlatform.caCertification) && showSumDialog && mPayCount == 1) {
            showSumDialog = false;
            new GXAlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("当前平台支持互连证书，你可在购买1张平台证书后，再次选择购买更优惠的互连证书。")
                    .setPositiveButton("确定", null)
                    .show();
        } else {
            super.sumPayCount();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView so that binding and mPresenter are ready for getBundleData.
        getBundleData();
        binding.tvViewNote.setText("可在“单位详情—单位证书余量”查看未使用的数字证书");
    }

    protected void getBundleData() {
        // The intent must carry extras. A serialized "bundle_ORG" bean wins over the plain "orgId"
        // string.
        OrgDetailsBean orgBean = (OrgDetailsBean) getIntent().getExtras().getSerializable("bundle_ORG");
        if (orgBean != null){
            mOrgId = orgBean.orgId;
        }else {
            mOrgId = getIntent().getExtras().getString("orgId");
        }
        // With an org id the org details are fetched and shown later by getOrgInfoSuccess; without
        // one the content page shows at once and the user must pick an organization.
        if (!TextUtils.isEmpty(mOrgId)) {
            mPresenter.getOrgInfo(mOrgId);
        } else
            showContentPage();
        // The picker card and the fixed org row are mutually exclusive: the picker shows only when
        // no org id was given.
        binding.cvSelectOrg.setVisibility(TextUtils.isEmpty(mOrgId) ? View.VISIBLE : View.GONE);
        binding.llOrgContainer.setVisibility(TextUtils.isEmpty(mOrgId) ? View.GONE : View.VISIBLE);
    }

    /**
     * The org list result is not used on this page.
     */
    @Override
    public void getOrgListSuccess(List<OrgDetailsBean> orgBeans) {
    }

    /**
     * Stores the org fields that setOrgBundle and onPaySuccess later put into bundles.
     */
    protected void onOrgSelected(OrgDetailsBean orgBean) {
        showContentPage();
        mOrgId = orgBean.orgId;
        mOrgName = orgBean.orgName;
        mOrgCode = orgBean.orgCode;
        mIsManager = orgBean.hasManagePower();
        mTelephone = orgBean.telephoneNum;
        binding.tvOrgName.setText(mOrgName);
        binding.tvOrgSelectName.setText(mOrgName);
    }

    @Override
    protected void tpSelectPlatform(Bundle bundle) {
        // A platform is only offered once an organization is set, because every later query needs
        // mOrgId.
        if (TextUtils.isEmpty(mOrgId)) {
            showMessage("请选择单位");
            return;
        }
        super.tpSelectPlatform(bundle);
    }

    /**
     * Starts the platform chain; the selectPlatformTermStatusFailed retry button also calls it to
     * run the whole chain again.
     */
    @Override
    protected void onPlatformSelected() {
        showLoading();
        mPresenter.getOrgInfoByOrgId(mOrgId);
    }

    @Override
    public void selectPlatformTermStatusSuccess(PlatformTermStatusBean bean) {
        // Platforms whose caCertification is not "01" have no link certificates, so the link
        // button is hidden and the flow goes straight to the remain query at the end.
        if (!"01".equals(mSelectedPlatform.caCertification)) {
            hideLinkCertBtn();
        } else {
            binding.cvCertHint.setVisibility(View.VISIBLE);
            // Status "00" means a valid platform certificate exists and the user is asked which
            // kind to buy; "01" shows a soon-to-expire hint; "02" hides the link button; any other
            // value shows a dialog that closes the page, and then the remain query still runs
            // below.
            switch (bean.getValidStatus()) {
                case "00":
                    // The loading view from onPlatformSelected is closed here because the remain
                    // query waits for the user's answer.
                    hideLoading();
                    new GXAlertDialog.Builder(mContext)
                            .setTitle("是否购买互连证书？")
                            .setMessage("该平台已有生效的平台证书，建议购买更优惠的互连证书。\n当前平台证书有效期至：" + bean.getEndDate())
                            .setPositiveButton("购买互连证书", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //先选择互连证书，再加载余量证书
                                    setUseLinkCert(true);
                                    showLoading();
                                    binding.tvCertRemainHint.setText("");
                                    selectCaRemain();
                                }
                            }).setNegativeButton("购买平台证书", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //先选择平台证书，再加载余量证书
                            showLoading();
                            binding.tvCertRemainHint.setText("");
                            selectCaRemain();
                        }
                    }).show();
                    binding.tvCertHint.setText(Html.fromHtml(String.format("当前平台下已有生效的平台证书，建议购买更优惠的互连证书。<br/>当前平台证书有效期至：<font color='#4198F5'>%s</font>", bean.getEndDate())));
                    // Returning here keeps the shared remain query below from running before the
                    // user picks a button in the dialog.
                    return;
                case "01"://待过期
                    binding.tvCertHint.setText(Html.fromHtml(String.format("当前平台证书将于<font color='#4198F5'>%s</font>过期，建议续费平台证书。", bean.getEndDate())));
                    break;
                case "02":
                    hideLinkCertBtn();
                    if (TextUtils.isEmpty(bean.getEndDate())) {
                        binding.tvCertHint.setText("当前平台下尚无生效的平台证书，请购买平台证书。");
                    } else {
                        binding.tvCertHint.setText(Html.fromHtml(String.format("当前平台证书已于<font color='#4198F5'>%s</font>过期，请续费平台证书。", bean.getEndDate())));
                    }
                    break;
                default://请求失败
                    new GXAlertDialog.Builder(mContext)
                            .setTitle("查询失败，请重试")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).show();
                    break;
            }
        }
        // Every branch except status "00" ends here with one remain query.
        binding.tvCertRemainHint.setText("");
        selectCaRemain();
    }

    @Override
    public void selectPlatformTermStatusFailed() {
        // Retry runs the chain again from the org lookup; cancel closes the page.
        new GXAlertDialog.Builder(mContext)
                .setTitle("查询失败，请重试")
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPlatformSelected();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void getOrgInfoSuccess(OrgDetailsBean bean) {
        // The bean is kept in orgUserInfoBean and also applied to the fields and labels through
        // onOrgSelected.
        orgUserInfoBean = bean;
        onOrgSelected(bean);
    }

    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean bean) {
        // The flow goes on to the term-status query only when legal authorization is "01" and
        // enterprise verification is "06"; any other case shows the authorization dialog, which
        // also clears the org and platform.
        if ("01".equals(bean.legalAuthorizationStatus)) {
            if ("06".equals(bean.enterpriseVerificationStatus)) {
                mPresenter.selectPlatformTermStatus(mOrgId, mSelectedPlatform.platformCode, "00", QRCodeSource);
            } else {
                showAuthDialog(bean);
            }
        }else{
            showAuthDialog(bean);
        }

    }

    @Override
    public void getOrgInfoByIdFailed(int errCode, String errMsg) {
        // If the org lookup fails, the authorization check is skipped and the term-status query
        // runs anyway.
        mPresenter.selectPlatformTermStatus(mOrgId, mSelectedPlatform.platformCode, "00", QRCodeSource);
    }

    /**
     * The remain choice is cleared and its panel hidden before the query, so the view never shows
     * a certificate from the other mode; the answer arrives in selectCaRemainSuccess.
     */
    protected void selectCaRemain() {
        binding.cvCert.setVisibility(View.VISIBLE);
        binding.llSelectedCert.setVisibility(View.GONE);
        mRemainCert = null;
        showLoading();
        mPresenter.selectCaRemain(mOrgId, getDeductionType(), mSelectedPlatform.platformCode, null, null);
    }

    @Override
    protected void selectPlatformSupportCa() {
        showLoading();
        if (mUseLinkCert) {
            mPresenter.selectPlatformSupportLinkCa(mSelectedPlatform.platformCode, mOrgId, mCaType);
        } else {
            mPresenter.selectPlatformSupportCa(mSelectedPlatform.platformCode, mOrgId, mCaType);
        }
    }

    /**
     * mCaRemainBean is stored even when null, so onSelectCertRemainEvent checks it for null; a
     * null bean short-circuits the check before getAvailableCaRemainList is called.
     */
    @Override
    public void selectCaRemainSuccess(CaRemainBean bean) {
        mCaRemainBean = bean;
        if (bean == null || bean.getAvailableCaRemainList().size() == 0) {//无可用证书余量
            binding.btnHasCertRemain.setVisibility(View.GONE);
            binding.tvCertRemainHint.setVisibility(View.VISIBLE);
            binding.tvCertRemainHint.setText("暂无可用");
            // With nothing available, the payment area opens and loading goes on through
            // selectPlatformSupportCa, so hideLoading is left to that query's callbacks.
            binding.cdPayInfo.setVisibility(View.VISIBLE);
            //继续加载可申购数字证书信息
            showSelfInstall();
            selectPlatformSupportCa();
        } else {//有可用证书余量
            // With remaining certificates the user must first decide whether to use one, so the
            // price reads 0 and any chosen certificate and fee are cleared.
            hideLoading();
            binding.btnHasCertRemain.setVisibility(View.VISIBLE);
            binding.tvCertRemainHint.setVisibility(View.GONE);
            binding.cdPayInfo.setVisibility(View.GONE);
            binding.tvCertTotalPrice.setText("0");
            hideSelfInstall();
            binding.btnDiscountDetail.setVisibility(View.GONE);
            //清空选中证书类型
            mSelectedCert = null;
            mSelectedFee = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCertRemainEvent(SelectCertRemainEvent event) {
        binding.btnHasCertRemain.setVisibility(View.GONE);
        if (event.useRemain) {
            mRemainCert = event.cert;
            binding.tvCertRemainHint.setVisibility(View.GONE);
            binding.llSelectedCert.setVisibility(View.VISIBLE);
            binding.tvCertName.setText(mRemainCert.getCaOrgName());
            // Example: a validTerm of 3 gives the label "3年期".
            binding.tvValidTerm.setText(String.format("%d年期", mRemainCert.getValidTerm()));
            // Algorithm type "01" gets the RSA icon, and any other value gets the SM2 icon.
            binding.ivCertType.setImageResource("01".equals(mRemainCert.getAlgorithmType())?R.mipmap.icon_rsa:R.mipmap.icon_sm2);
            binding.cdPayInfo.setVisibility(View.GONE);
            hideSelfInstall();
            binding.tvCertTotalPrice.setText("0");
            binding.btnDiscountDetail.setVisibility(View.GONE);
            // Remain type "02" matches the link deduction type from getDeductionType and gets the
            // link icon; other values get the platform icon.
            binding.ivLinkCert.setImageResource("02".equals(mRemainCert.getCaRemainType())? R.mipmap.icon_hl_cert :R.mipmap.icon_platform_cert );
        } else {
            // Declining reloads purchasable certificates only when the stored list is non-empty;
            // otherwise nothing changes.
            if (mCaRemainBean != null && mCaRemainBean.getAvailableCaRemainList().size() > 0) {//不使用证书余量，加载数字证书
                mRemainCert = null;
                binding.tvCertRemainHint.setVisibility(View.VISIBLE);
                binding.llSelectedCert.setVisibility(View.GONE);
                binding.tvCertRemainHint.setText("不使用证书余量");
                binding.cdPayInfo.setVisibility(View.VISIBLE);
                showSelfInstall();
                selectPlatformSupportCa();
            }
        }
    }

    @Override
    protected void onSelectCaRemainClicked() {
        // Both an organization and a platform are needed, because the remain picker queries by
        // both.
        if (TextUtils.isEmpty(mOrgId)) {
            showMessage("请选择单位");
            return;
        }
        if (mSelectedPlatform == null) {
            showMessage("请选择交易平台");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orgId", mOrgId);
        bundle.putString("PlatformCode", mSelectedPlatform.platformCode);
        bundle.putBoolean("bundle_link_cert", mUseLinkCert);
        bundle.putString("bundle_type", getDeductionType());
        // Passing the current choice's id lets the picker mark it; when nothing is chosen the key
        // is simply absent.
        if (mRemainCert != null) {
            bundle.putString("bundle_id", mRemainCert.getId());
        }
        ARouter.getInstance().build("/zzhl/CertRemainActivity").with(bundle).navigation();
    }

    /**
     * "02" stands for link certificates and "01" for platform ones; the remain query and the
     * picker bundle both use this value.
     */
    public String getDeductionType() {
        return mUseLinkCert?"02":"01";
    }

    @Override
    void selectOrg() {
        Bundle bundle = new Bundle();
        bundle.putString("orgId", mOrgId);
        ARouter.getInstance().build("/zzhl/OrgListActivity").navigation();

    }

    @Override
    protected void toConfirmPage(Bundle bundle) {
        // With no remain certificate the checks run in this order: remain decision, certificate,
        // fee, authorization, self-install. A remain certificate skips them all and goes to the
        // remain confirm page.
        if (mRemainCert == null) {//选择数字证书订单支付
            if (binding.btnHasCertRemain.getVisibility() == View.VISIBLE) {
                showMessage("请确认是否使用证书余量");
                return;
            }
            if (mSelectedCert == null) {
                showMessage("请选择数字证书");
                return;
            }
            if (mSelectedFee == null) {
                showMessage("请选择证书有效期");
                return;
            }
            // Authorization status "00" stops the order and offers ApplyOrgCertActivity instead;
            // the organization and platform travel in the bundle.
            if ("00".equals(mSelectedCert.authorizationStatus)) {
                new GXAlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("您还未申请该数字证书，请向管理员提交单位证书使用申请")
                        .setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orgName", mOrgName);
                                bundle.putString("orgId", mOrgId);
                                if (mSelectedPlatform != null) {
                                    bundle.putString("PlatformCode", mSelectedPlatform.platformCode);
                                }
                                ARouter.getInstance().build("/zzhl/ApplyOrgCertActivity").with(bundle).navigation();
                            }
                        }).setNegativeButton("暂不申请", null).show();
            } else if (!binding.btnSelfInstall.isSelected()){
                new GXHintDialog.Builder(mContext)
                        .setTitle("温馨提示")
                        .setMessage("您未勾选“本机安装”，如您本人需要使用，请勾选“本机安装”。如果为单位其他成员购买，请确认“本机安装”为未勾选状态。")
                        .setPositiveButton("本机安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ticking it before navigating makes setConfirmExtras write
                                // "bundle_self" as "01".
                                binding.btnSelfInstall.setSelected(true);
                                toOrderConfirmPage(bundle);
                            }
                        }).setNegativeButton("暂不安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                toOrderConfirmPage(bundle);
                            }
                        }).show();
            }else {
                toOrderConfirmPage(bundle);
            }
        } else {
            toRemainConfirmPage(bundle);
        }
    }

    @Override
    protected void setOrgBundle(Bundle bundle) {
        bundle.putString("orgId", mOrgId);
        bundle.putString("orgName", mOrgName);
        bundle.putString("orgCode", mOrgCode);
        bundle.putBoolean("isManager", mIsManager);
    }

    @Override
    protected void setConfirmExtras(Bundle bundle) {
        super.setConfirmExtras(bundle);
        setOrgBundle(bundle);
        // The self-install choice is sent as "01" when ticked and "00" otherwise.
        bundle.putString("bundle_self", binding.btnSelfInstall.isSelected() ? "01" : "00");
        bundle.putBoolean("bundle_link_cert", mUseLinkCert);
    }

    public void toOrderConfirmPage(Bundle bundle) {
        setConfirmExtras(bundle);
        gotoActivity(OrgOrderConfirmActivity.class, bundle);
    }

    public void toRemainConfirmPage(Bundle bundle) {
        setConfirmExtras(bundle);
        // The chosen remain certificate travels as the serialized "bundle_object" value.
        bundle.putSerializable("bundle_object", mRemainCert);
        bundle.putBoolean("bundle_link_cert", mUseLinkCert);
        gotoActivity(RemainOrderConfirmActivity.class, bundle);
    }

    @Override
    protected String getPageTitle() {
        return "单位证书信息";
    }

    protected void showSelfInstall() {
        binding.rlSelfInstall.setVisibility(View.VISIBLE);
    }

    protected void hideSelfInstall() {
        binding.rlSelfInstall.setVisibility(View.GONE);
    }

    @Override
    protected void onPaySuccess() {
        // Unless the page was opened from a flow, the org certificate page opens with CLEAR_TOP so
        // the pages above it are removed; this page closes in both cases.
        if (!fromFlow) {
            Bundle bundle = new Bundle();
            bundle.putString("orgId", mOrgId);
            bundle.putString("orgName", mOrgName);
            bundle.putString("orgCode", mOrgCode);
            bundle.putBoolean("isManager", mIsManager);
            ARouter.getInstance().build("/cert/OrgCertActivity").with(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
        }
        finish();
    }

    @Override
    public void initListener() {
        super.initListener();
        // A click on the mode that is already active is ignored; switching modes reloads the
        // remain list, because the deduction type changes with it.
        binding.btnPlatformCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mUseLinkCert) {
                    return;
                }
                setUseLinkCert(false);
                binding.tvCertRemainHint.setText("");
                selectCaRemain();
            }
        });
        binding.btnLinkCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUseLinkCert) {
                    return;
                }
                setUseLinkCert(true);
                binding.tvCertRemainHint.setText("");
                selectCaRemain();
            }
        });
    }

    @Override
    void selectPlatformServiceFee() {
        // Link certificates take their platform code and CA org type from mSelectedCert, so a
        // certificate must be chosen before this runs.
        if (mUseLinkCert){
            mPresenter.selectPlatformServiceFee(mSelectedCert.platformCode,mCaType,mSelectedCert.caOrgType);
        }else {
            super.selectPlatformServiceFee();
        }
    }

    @Override
    protected void resetAllSelected() {
        super.resetAllSelected();
        binding.tvCertRemainHint.setVisibility(View.GONE);
        binding.btnHasCertRemain.setVisibility(View.GONE);
        mRemainCert = null;
        binding.llSelectedCert.setVisibility(View.GONE);

        showSumDialog = true;
        binding.cvCert.setVisibility(View.GONE);
        hideSelfInstall();
        setUseLinkCert(false);
    }

    /**
     * Clears only the org and platform so the user must choose again; other selections are left as
     * they are.
     */
    private void cancelSelect() {
        mOrgId = null;
        binding.tvOrgSelectName.setText((String) null);
        mSelectedPlatform = null;
        binding.tvSelectPlatformName.setText((String) null);
    }

    /**
     * Builds a two-item checklist for the dialog: the power-of-attorney item and the bank-transfer
     * item, each marked complete or not.
     */
    private void showAuthDialog(OrgDetailsBean bean) {
        hideLoading();
        cancelSelect();
        String userId = SPUtils.getString(this,"sp_user_id");
        List<GXAlertDialog.ItemBean> list = new ArrayList<>();
        GXAlertDialog.ItemBean item = new GXAlertDialog.ItemBean();
        item.content = "法人授权委托书";
        // The power-of-attorney item shows as done when the current user is the legal person or
        // legal authorization is already "01"; the bank-transfer item once verification is "06".
        // userId must be stored, since equals is called on it.
        if (userId.equals(bean.legalUserId) || "01".equals(bean.legalAuthorizationStatus)) {
            item.isComplete = true;
        }
        list.add(item);
        item = new GXAlertDialog.ItemBean();
        item.content = "企业对公打款认证";
        if ("06".equals(bean.enterpriseVerificationStatus)) {
            item.isComplete = true;
        }
        list.add(item);
        // The dialog gets the org bean and the isFinish flag.
        LicenseAuthDialog dialog = new LicenseAuthDialog(this, bean);
        dialog.setIsFinish(isFinish);
        dialog.setTitle("提示")
                .setMessage("根据CA机构要求，办理单位数字证书须完善以下信息并认证通过后方可办理")
                .setItems(list).show();
    }
}

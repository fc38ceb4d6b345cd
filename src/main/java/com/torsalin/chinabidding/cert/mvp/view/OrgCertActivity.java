/*
 * Shows the certificates of one organisation and walks the user through buying, applying for, or
 * changing a certificate. Startup reads the organisation from the intent extras and asks the
 * presenter for its details. That result triggers a second lookup whose statuses decide how the
 * apply and buy buttons behave. The certificate change is a chain of presenter callbacks: password
 * check, default platform, sign status, then one or two gated steps through the cert-auth gate
 * service. Each gated step stores the gate's Operation in certOperation until
 * certOperationFinished completes it.
 */
package com.torsalin.chinabidding.cert.mvp.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.cert.R;
import com.torsalin.chinabidding.cert.adapter.CertListAdapter;
import com.torsalin.chinabidding.cert.databinding.CertActivityOrgListBinding;
import com.torsalin.chinabidding.cert.mvp.contract.OrgCertContract;
import com.torsalin.chinabidding.cert.mvp.model.OrgCertModel;
import com.torsalin.chinabidding.cert.mvp.presenter.OrgCertPresenter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.event.BuyCertSuccessEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.dialog.GXAcceptDialog;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.LicenseAuthDialog;
import com.torsalin.chinabidding.common.dialog.PasswordDialog;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.services.ICertAuthGateService;
import com.torsalin.chinabidding.common.util.Base64Utils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/cert/OrgCertActivity")

public class OrgCertActivity extends LoadHelperActivity<OrgCertPresenter, CaBean> implements OrgCertContract.View {

    /**
     * Starts from the intent's "isManager" extra, but getOrgInfoByIdSuccess overwrites it with the
     * server's answer. The empty view, the buy extras and the failure path all read whichever
     * value is current.
     */
    private boolean mIsManage = false;

    CertActivityOrgListBinding binding;

    private String mOrgId;
    private String mOrgName;

    private String mOrgCode;

    /**
     * Filled by getOrgInfoSuccess and stays null until then. getOrgInfoByIdSuccess writes the
     * refreshed status fields into this same object, and showDialog reads them from here.
     */
    private OrgDetailsBean orgDetailsBean;

    /**
     * Set when the gate passes a cert operation and cleared by certOperationFinished, so at most
     * one pending operation is held at a time.
     */
    private ICertAuthGateService.Operation certOperation;

    @Override
    public void initContract() {
        mPresenter = new OrgCertPresenter(new OrgCertModel(), this);
    }

    @Override
    protected View getContentView() {
        binding = CertActivityOrgListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Completes any gate operation still pending before the screen goes away, so it is not
        // left open.
        certOperationFinished();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume(boolean isFirstEnter) {
        super.onResume(isFirstEnter);
        // The first entry already loads through initLHView. Later returns reload the list and,
        // once the details object exists, the status lookup too, since getOrgInfoByIdSuccess
        // writes into that object.
        if (!isFirstEnter) {
            if (orgDetailsBean != null) {
                mPresenter.getOrgInfoByOrgId(mOrgId);
            }
            refreshList();
        }
    }

    @Override
    protected void initLHView() {
        // Expects the extras bundle to be present. The org id, name and code read here are reused
        // by every navigation below.
        Bundle bundle = getIntent().getExtras();
        mOrgId = bundle.getString("orgId");
        mIsManage = bundle.getBoolean("isManager");
        mOrgName = bundle.getString("orgName");

        mOrgCode = bundle.getString("orgCode");

        // Starts the load chain: getOrgInfoSuccess follows, then getOrgInfoByIdSuccess or
        // getOrgInfoByIdFailed, which wire the buttons.
        mPresenter.getOrgInfo(mOrgId);

        mLoadingPage.setEmptyView(createEmptyView());

    }

    private View createEmptyView() {
        View view;
        // Chooses the empty-list layout from mIsManage as it stands when the view is built. Both
        // layouts must contain a btn_all_cert view, which is looked up after this branch.
        if (mIsManage) {
            view = View.inflate(mContext, R.layout.cert_empty_org_manage, null);
        } else {
            view = View.inflate(mContext, R.layout.cert_empty_org_member, null);

            TextView tvViewProcess = view.findViewById(R.id.tv_view_process);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String str = "查看单位证书获取流程";
            ssb.append(str);
            ClickableSpan spanLink = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.blue_text_00));
                }

                @Override
                public void onClick(View widget) {

                }
            };
            // Indices 6 to 10 cover the last four characters of the ten-character text, so only
            // those are blue and not underlined.
            ssb.setSpan(spanLink, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvViewProcess.setText(ssb);
            // The tap is taken on the whole TextView rather than the span, and opens the guide
            // page in the in-app web view.
            tvViewProcess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentJumpUtil.getInstance().startWebActivity(mContext, "http://manage.bidding.example/smapp/announcement/memberCaGuide/index.html", "我的单位证书");
                }
            });
        }

        View button = view.findViewById(R.id.btn_all_cert);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAllCertList();
            }
        });
        return view;
    }

    /**
     * The "ORG" extra is passed along with the org id to the all-certificates screen. The empty
     * view and the list footer both lead here.
     */
    private void toAllCertList() {
        Bundle bundle = new Bundle();
        bundle.putString("ORG", "ORG");
        bundle.putString("orgId", mOrgId);
        ARouter.getInstance().build("/zzhl/MoreCertificatesActivity")
                .with(bundle)
                .navigation();
    }

    @Override
    protected void initLHListener() {
        // Every child button of a row resolves its CaBean by adapter position, then picks a target
        // by view id. Ids not listed here are ignored.
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CaBean certBean = baseQuickAdapter.getItem(position);
                if (view.getId() == R.id.btn_change) {
                    showNeedChangeCertDialog(certBean);
                } else if (view.getId() == R.id.btn_operate_record) {
                    toOperateRecord(certBean);
                } else if (view.getId() == R.id.btn_support_platform) {
                    toSupportPlatform(certBean);
                } else if (view.getId() == R.id.btn_install_record) {
                    toInstallRecord(certBean);
                } else if (view.getId() == R.id.btn_apply) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orgId", mOrgId);
                    bundle.putString("orgName", mOrgName);
                    bundle.putSerializable("caBean", baseQuickAdapter.getItem(position));
                    ARouter.getInstance().build("/zzhl/ApplyOrgCertActivity").with(bundle).navigation();
                }
            }
        });
    }

    /**
     * Builds a two-item checklist of prerequisites, each marked complete from the stored details,
     * and shows it in a LicenseAuthDialog. It must not run before orgDetailsBean is set.
     */
    private void showDialog() {
        String userId = SPUtils.getString(this, "sp_user_id");
        List<GXAlertDialog.ItemBean> items = new ArrayList<>();
        GXAlertDialog.ItemBean itemBean = new GXAlertDialog.ItemBean();
        itemBean.content = "法人授权委托书";
        // The first item counts as done when the current user is the legal person or the
        // authorization status is "01". Either one is enough.
        if (userId.equals(orgDetailsBean.legalUserId) || "01".equals(orgDetailsBean.legalAuthorizationStatus)) {
            itemBean.isComplete = true;
        }
        items.add(itemBean);

        itemBean = new GXAlertDialog.ItemBean();
        itemBean.content = "企业对公打款认证";
        if ("06".equals(orgDetailsBean.enterpriseVerificationStatus)) {
            itemBean.isComplete = true;
        }
        items.add(itemBean);

        LicenseAuthDialog licenseAuthDialog = new LicenseAuthDialog(this, orgDetailsBean);
        licenseAuthDialog.setTitle("提示").setMessage("根据CA机构要求，办理单位数字证书须完善以下信息并认证通过后方可办理")
                .setItems(items)
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected LoadingRecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected SmartRefreshLayout getRefreshView() {
        // No pull-to-refresh view is supplied. Together with isDisableLoadMore, the list loads in
        // one request.
        return null;
    }

    @Override
    protected BaseQuickAdapter<CaBean, BaseViewHolder> getBaseQuickAdapter() {
        CertListAdapter baseQuickAdapter = new CertListAdapter();

        // Adds a footer that opens the all-certificates screen, so that screen can be reached both
        // when the list has rows and when it is empty.
        View view = View.inflate(mContext, R.layout.cert_footer_all_cert, null);
        baseQuickAdapter.addFooterView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAllCertList();
            }
        });
        return baseQuickAdapter;
    }

    @Override
    protected void loadListData(int page) {
        // The page number is ignored, because the presenter returns the whole org certificate list
        // in one call.
        mPresenter.getOrgCertList(mOrgId);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread after a certificate purchase and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(BuyCertSuccessEvent event) {
        refreshList();
    }

    @Override
    protected String getPageTitle() {
        return "我的单位证书";
    }

    @Override
    protected boolean isDisableLoadMore() {
        return true;
    }

    private void toInstallRecord(CaBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cert_data", bean);
        bundle.putString("orgId", mOrgId);
        // The list of extras differs by screen: install record also gets caType, orgName and
        // orgCode, while support platform gets a title and operation record gets only the bean and
        // org id.
        bundle.putString("caType", bean.caType);
        bundle.putString("orgName", mOrgName);
        bundle.putString("orgCode", mOrgCode);
        ARouter.getInstance().build("/zzhl/CertInstallRecordActivity")
                .with(bundle)
                .navigation();
    }

    private void toSupportPlatform(CaBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cert_data", bean);
        bundle.putSerializable("orgId", mOrgId);
        bundle.putString("title", "支持的平台");
        ARouter.getInstance().build("/zzhl/CertSupportPlatformActivity")
                .with(bundle)
                .navigation();
    }

    private void toOperateRecord(CaBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cert_data", bean);
        bundle.putString("orgId", mOrgId);
        ARouter.getInstance().build("/zzhl/CertOperationRecordActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * First step of the change flow. The user must tick the acknowledgement before the positive
     * button goes on to the password prompt.
     */
    private void showNeedChangeCertDialog(CaBean bean) {
        new GXAcceptDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("<font color='#333333'>检测到您的单位名称已发生变更，您是否需要更新本地数字证书？</font><br></br><font color='#ff0000'>请注意：</font><font color='#333333'><br></br>数字证书变更后，已加密的项目将无法使用新证书解密，请您慎重选择是否变更！")
                .setCheckText("我已知悉,确认变更")
                .setHintMessage("请阅读并同意数字证书更新说明")
                .setPositiveButton("立即变更", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showPasswordDialog(bean);
                    }
                })
                .setNegativeButton("下次再说", null)
                .show();
    }

    /**
     * The anonymous PasswordDialog sends the stored phone and the password through Base64Utils to
     * the presenter, then closes itself. The result comes back in verifyPasswordSuccess or
     * verifyPasswordFailed.
     */
    private void showPasswordDialog(CaBean bean) {
        PasswordDialog passwordDialog = new PasswordDialog(this) {
            @Override
            public void passwordInput(String password) {
                OrgCertActivity.this.showLoading();
                mPresenter.verificationTransactionPassword(SPUtils.getString(OrgCertActivity.this.mContext, "sp_user_phone"),
                        Base64Utils.encryptBASE64(password), bean);
                dismiss();
            }
        };

        passwordDialog.show();
    }

    @Override
    public void verifyPasswordSuccess(CaBean bean) {
        // Loading stays shown through the next steps. Each later stop path (onBlock, null gate)
        // must hide it.
        showLoading("正在变更证书\n请勿退出应用");
        mPresenter.selectDefaultPlatformCode(bean);
    }

    @Override
    public void verifyPasswordFailed(String message, CaBean bean) {
        // Retry reopens the password prompt with the same bean. Forgot password leaves this flow
        // for the password screen.
        new GXAlertDialog.Builder(mContext)
                .setTitle("证书密码错误")
                .setMessage(message)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showPasswordDialog(bean);
                    }
                })
                .setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ARouter.getInstance().build("/cert/CertPasswordActivity").navigation();
                    }
                }).show();
    }

    @Override
    public void selectDefaultPlatformCodeSuccess(PlatformByUserIdBean platformByUserIdBean, CaBean bean) {
        // Asks for the sign status with caType "00", passing the platform code found in the
        // previous step. The presenter answers through signCaStatusSuccess.
        mPresenter.getSignCaStatus(bean, "00", mOrgId, mOrgName, platformByUserIdBean.platformCode);
    }

    @Override
    public void signCaStatusSuccess(CaBean bean, String platformCode, boolean needUpdate) {
        // applyType "2" updates the certificate, "5" changes it
        if (needUpdate) {
            runAfterCertAuth(bean, platformCode, "2", generateNew -> {
                showLoading("正在更新证书\n请勿退出应用");
                mPresenter.applyUpdateMultiCert(bean, mOrgId, platformCode, generateNew);
            });
        } else {
            runChangeAfterCertAuth(bean, platformCode);
        }
    }

    /**
     * Called after the update step, it carries on into the change step with the same certificate
     * and platform.
     */
    @Override
    public void updateBeforeChangeSuccess(CaBean certBean, String platformCode) {
        runChangeAfterCertAuth(certBean, platformCode);
    }

    /**
     * Gate check for the change step. When it passes, applyChangeMultiCert runs with the gate's
     * key-generation choice.
     */
    private void runChangeAfterCertAuth(CaBean bean, String platformCode) {
        runAfterCertAuth(bean, platformCode, "5", generateNew -> {
            showLoading("正在变更证书\n请勿退出应用");
            mPresenter.applyChangeMultiCert(bean, mOrgId, mOrgName, platformCode, generateNew);
        });
    }

    /**
     * Callback run only after the gate passes. generateNew tells the apply call whether the gate
     * asked for a new key request.
     */
    private interface CertAuthAction {
        void run(boolean generateNew);
    }

    /**
     * Gets the gate service through ARouter, fills a request from the certificate and this
     * organisation, and runs action only if the check passes.
     */
    private void runAfterCertAuth(CaBean bean, String platformCode, String applyType, CertAuthAction action) {
        ICertAuthGateService certAuthGateService = (ICertAuthGateService) ARouter.getInstance()
                .build("/zzhl/CertAuthGateService")
                .navigation();
        // Without the service, the flow stops here: the loading shown by earlier steps is hidden
        // and a retry message is shown.
        if (certAuthGateService == null) {
            hideLoading();
            showMessage("认证服务暂不可用，请稍后重试");
            return;
        }

        ICertAuthGateService.Request request = new ICertAuthGateService.Request();
        request.caType = "00";
        request.orgId = mOrgId;
        request.platformCode = platformCode;
        request.caOrgType = bean.caOrgType;
        request.algorithmType = bean.algorithmType;
        request.applyType = applyType;
        request.certSn = bean.certSn;
        // Leaves the gate's result to come back through the callback below.
        request.returnToCaller = false;

        certAuthGateService.check(this, request, new ICertAuthGateService.Callback() {
            @Override
            public void onPass(ICertAuthGateService.CsrPolicy policy, ICertAuthGateService.Operation operation) {
                // Stored before action runs, so the operation can be completed through
                // certOperationFinished once the apply call ends or the screen is destroyed.
                certOperation = operation;
                // generateNew is true only for the GENERATE_NEW policy and false for any other
                // policy value.
                action.run(policy == ICertAuthGateService.CsrPolicy.GENERATE_NEW);
            }

            // A blocked check ends the flow and only hides the loading. No apply call is made.
            @Override
            public void onBlock() {
                hideLoading();
            }
        });
    }

    /**
     * Idempotent: the field is read and cleared before complete(), so a second call, such as from
     * onDestroy after the presenter, completes nothing.
     */
    @Override
    public void certOperationFinished() {
        ICertAuthGateService.Operation operation = certOperation;
        certOperation = null;
        if (operation != null) {
            operation.complete();
        }
    }

    /**
     * Keeps the details for showDialog, then fetches the current statuses by the org id from the
     * response, not the one from the intent.
     */
    @Override
    public void getOrgInfoSuccess(OrgDetailsBean orgDetailsBean) {
        this.orgDetailsBean = orgDetailsBean;
        mPresenter.getOrgInfoByOrgId(this.orgDetailsBean.orgId);
    }

    @Override
    public void getOrgCertListSuccess(List<CaBean> list) {
        addData(list);
    }

    /**
     * Expects orgDetailsBean to be set already: the status fields are copied into it so showDialog
     * sees fresh values.
     */
    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean bean) {
        orgDetailsBean.legalAuthorizationStatus = bean.legalAuthorizationStatus;
        orgDetailsBean.enterpriseVerificationStatus = bean.enterpriseVerificationStatus;
        orgDetailsBean.enterpriseVerificationMessage = bean.enterpriseVerificationMessage;
        // The server's manage right replaces the intent flag. Managers lose the apply button, and
        // others get an apply-record link in the title bar.
        mIsManage = bean.hasManagePower();
        if (mIsManage) {
            binding.btnApply.setVisibility(View.GONE);
        } else {
            getTitleBar().getRightTextView().setText("申请记录");
            getTitleBar().getRightTextView().setOnClickListener(v -> {
                ARouter.getInstance().build("/zzhl/ApplyCertRecordActivity")
                        .withString("orgId", bean.orgId)
                        .withString("orgName", bean.orgName)
                        .navigation();
            });
            // Checks the statuses of this response at tap time. Only "01" together with "06" opens
            // the apply screen. Any other combination shows the checklist dialog instead.
            binding.btnApply.setOnClickListener(view -> {
                if ("01".equals(bean.legalAuthorizationStatus)) {
                    if ("06".equals(bean.enterpriseVerificationStatus)) {
                        Bundle b = new Bundle();
                        b.putString("orgId", mOrgId);
                        b.putString("orgName", mOrgName);
                        ARouter.getInstance().build("/zzhl/ApplyOrgCertActivity").with(b).navigation();
                    } else {
                        showDialog();
                    }
                } else {
                    showDialog();
                }
            });
        }
        // Uses the same status rule as apply, for all users. Tapping buy when both pass opens the
        // purchase screen with the org code and the current manage flag.
        binding.btnBuy.setOnClickListener(view -> {
            if ("01".equals(bean.legalAuthorizationStatus)) {
                if ("06".equals(bean.enterpriseVerificationStatus)) {
                    Bundle b = new Bundle();
                    b.putString("orgId", mOrgId);
                    b.putString("orgName", mOrgName);
                    b.putBoolean("isManager", mIsManage);
                    b.putString("orgCode", mOrgCode);
                    ARouter.getInstance().build("/pay/OrgBuyCertActivity").with(b).navigation();
                } else {
                    showDialog();
                }
            } else {
                showDialog();
            }
        });
    }

    /**
     * When the status lookup fails, apply (for non-managers) and buy go straight to their screens
     * with no status check and no checklist dialog.
     */
    @Override
    public void getOrgInfoByIdFailed(int errorCode, String er) {
        if (!mIsManage) {
            binding.btnApply.setOnClickListener(view -> {
                Bundle b = new Bundle();
                b.putString("orgId", mOrgId);
                b.putString("orgName", mOrgName);
                ARouter.getInstance().build("/zzhl/ApplyOrgCertActivity").with(b).navigation();
            });
        } else {
            binding.btnApply.setVisibility(View.GONE);
        }

        binding.btnBuy.setOnClickListener(view -> {
            Bundle b = new Bundle();
            b.putString("orgId", mOrgId);
            b.putString("orgName", mOrgName);
            b.putBoolean("isManager", mIsManage);
            b.putString("orgCode", mOrgCode);
            ARouter.getInstance().build("/pay/OrgBuyCertActivity").with(b).navigation();
        });
    }

}

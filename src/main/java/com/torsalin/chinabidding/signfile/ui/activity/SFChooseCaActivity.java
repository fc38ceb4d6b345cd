/*
 * Shows the user's personal or organization certificates from the server and marks each one
 * installed or not by checking the local SCAP store. It lets the user pick one and, after a
 * fingerprint or transaction-password check, sends it through renewal, update, change, reissue or
 * new issuance, then posts a CaSelectedEvent and finishes. Loading runs sendRequestData →
 * selectDefaultPlatformCode → selectDefaultPlatformCodeSuccess → (getOrgInfo → VgetOrgInfo for
 * organizations) → getCaList → VgetAllAvailableCaList. After a certificate installs, its serial is
 * kept in mSelecedCaSn and the list reloads, so that reSelectCa can pick the same certificate
 * again and finish. A CertAuthGate operation taken in onPass is held in certOperation until
 * completeCertOperation releases it on success, error, CSR failure or destroy.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.cert.util.DownLoadCertUtils;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.event.BuyCertSuccessEvent;
import com.torsalin.chinabidding.common.bean.event.PaySuccessInstallEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.dialog.GXAcceptDialog;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXHintDialog;
import com.torsalin.chinabidding.common.dialog.LicenseAuthDialog;
import com.torsalin.chinabidding.common.util.Base64Utils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.payment.mvp.view.activity.SFBuyOrgCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.SFBuyPersonalCertActivity;
import com.torsalin.chinabidding.signfile.adapter.SFCaListAdapter;
import com.torsalin.chinabidding.signfile.bean.ChangeCertType;
import com.torsalin.chinabidding.signfile.bean.InstallCaType;
import com.torsalin.chinabidding.signfile.contract.SFChooseCaContract;
import com.torsalin.chinabidding.signfile.event.CaSelectedEvent;
import com.torsalin.chinabidding.signfile.presenter.SFChooseCaPresenter;
import com.torsalin.chinabidding.view.activity.CertPasswordActivity;
import com.torsalin.chinabidding.view.activity.buy.BuyReissueActivity;
import com.torsalin.chinabidding.view.activity.ca.CertAuthGate;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.dialog.PasswordDialog;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SFChooseCaActivity extends BaseListActivity<SFChooseCaContract.IPresenter, CaBean> implements SFChooseCaContract.IView, View.OnClickListener {
    private static final String DEFAULT_PLATFORM_CODE = "M1100000015"; // 默认的平台code
    // 本地证书序列号集合
    private List<String> mLocalCaSnList = new ArrayList<>();
    // 本地证书集合
    private List<CFCACertificate> mLocalCaList = new ArrayList<>();

    MediumBoldTextView btnGetCert;
    MediumBoldTextView btnNext;
    /**
     * Taken from the "caType" extra. The value 2 forces the organization list, turns on the
     * renewal hint and forced update in selectCertificateTermSuccess, and is passed on in
     * CaSelectedEvent.
     */
    private int mSelectType;
    /**
     * VgetCaP10Value reverses this value into cardOrgType, so personal 0 becomes 1 and
     * organization 1 becomes 0.
     */
    private int mCaListType = 0;  // 标识个人证书0 还是单位证书1
    private String mOrgId = "";
    private String mOrgName = "";
    /**
     * Serial of a just-installed certificate, kept so it can be selected again after the list
     * reloads. reSelectCa clears it after one pass, and a failed load also clears it.
     */
    private String mSelecedCaSn = "";
    /**
     * The certificate now being processed. It is set by the Next button or by reSelectCa. It is
     * cleared after a successful install and after a generic request error, so later steps must
     * run only while it is set.
     */
    private CaBean mSelectedCa;

    /**
     * Set after an update install. reSelectCa checks it so the change dialog is offered once when
     * caChangeStatus is "00", then resets it.
     */
    private boolean isUpadte = false;
    /**
     * Last term status from selectCertificateTermSuccess. checkCertDownload reads isSameDevice and
     * reissueRemain from it for certificates that are not installed, so the status must arrive
     * before that branch runs.
     */
    public CaStatusBean caStatusBean;
    private OrgDetailsBean orgInfo;
    private SCAP mScap;
    /**
     * Index of the highlighted row in the adapter list, or -1 for none. Every list load resets it
     * because sorting can move rows.
     */
    private int mSelectedSealPosition = -1;
    /**
     * Null until selectDefaultPlatformCodeSuccess runs. sendRequestData uses this to decide
     * whether to fetch the platform before the list.
     */
    private PlatformByUserIdBean mPlatform;  //平台
    /**
     * Handle given by CertAuthGate in onPass. completeCertOperation completes it exactly once and
     * sets it back to null.
     */
    private CertAuthGate.Operation certOperation;
    /**
     * True when the gate asked for a fresh CSR. VgetCaP10Value then stops if the CSR it receives
     * is empty.
     */
    private boolean requireGeneratedCsr;


    @Override
    protected void initPresenter() {
        mPresenter = new SFChooseCaPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<CaBean> getListAdapter() {
        // Lists the certificates in the local store through mScap, which is why initView sets
        // mScap before it calls super.initView.
        return new SFCaListAdapter(context, mScap.getCertificates());
    }


    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sf_choose_ca;
    }

    @Override
    protected int getNoDataTip() {
        return R.string.no_cert_to_use;
    }

    @Override
    public void initView() {
        // EventBus throws if a subscriber registers twice, so the check keeps a repeated initView
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent().getExtras() != null) {
            // "bundle_type" defaults to 0 (personal). A "caType" of 2 then replaces it with the
            // organization list.
            mCaListType = getIntent().getExtras().getInt("bundle_type", 0);
            mOrgId = getIntent().getExtras().getString("orgId");
            mOrgName = getIntent().getExtras().getString("orgName");
            mSelectType = getIntent().getExtras().getInt("caType");
            if (mSelectType == 2) {
                mCaListType = 1;
            }
        }
        // Set before super.initView, because getListAdapter reads mScap.
        mScap = SCAP.getInstance(context);

        super.initView();
        btnGetCert = findViewById(R.id.btn_get_cert);
        btnGetCert.setOnClickListener(this);
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        // VgetAllAvailableCaList hands over the whole list in one response, so there is no next
        // page to load.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();

        // The first load must get the platform first. Later reloads skip straight to the list,
        // since mPlatform is already set.
        if (mPlatform == null) {
            mPresenter.selectDefaultPlatformCode();
        } else {
            getCaList();
        }
    }

    private void getCaList() {
        if (mCaListType == 1) {
            mPresenter.selectOrganizationCertificate(mOrgId);
        } else {
            mPresenter.selectPersonalCertificate();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps one selection: the flag on the old row is cleared before the new row is
                // marked. The index is -1 after each reload, so an index from an older list is
                // never used.
                if (mSelectedSealPosition >= 0) {
                    mListAdapter.getDataList().get(mSelectedSealPosition).isSelected = false;
                }
                mListAdapter.getDataList().get(position).isSelected = true;
                mSelectedSealPosition = position;
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    private void verifyUser() {
        // When fingerprint is on, a successful scan skips the password and goes straight to
        // VverificationTransactionPassword. Closing the prompt falls back to the password dialog.
        if (FingerPrintManager.getInstance().isFingerprintOpenAndEnable(context)) {
            FingerPrintManager.getInstance().setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
                @Override
                public void onSuccess() {
                    VverificationTransactionPassword();
                }

                @Override
                public void onClose() {
                    showPasswordDialog();
                }
            }).startFingerVerify(context);
        } else {
            showPasswordDialog();
        }
    }

    @Override
    protected void executeOnLoadDataError(String error) {
        super.executeOnLoadDataError(error);
        // Drops any pending reselect so a later successful load does not select something by
        // surprise.
        mSelecedCaSn = "";
    }

    private void showPasswordDialog() {
        new PasswordDialog(this) {
            @Override
            public void passwordInput(String value) {
                // The password is Base64-encoded and sent with the user id and phone from
                // preferences. Success comes back through VverificationTransactionPassword, and
                // error code 101 reopens this flow through showPasswordInputError.
                SFChooseCaActivity.this.showDialog("", true);
                mPresenter.verificationTransactionPassword(
                        SPUtils.getString(SFChooseCaActivity.this.context, "sp_user_id"),
                        SPUtils.getString(SFChooseCaActivity.this.context, "sp_user_phone"),
                        Base64Utils.encryptBASE64(value)
                );
                dismiss();
            }
        }.show();
    }

    private void showPasswordInputError(String msg) {
        new GXAlertDialog.Builder(context)
                .setTitle("证书密码错误")
                .setMessage(msg)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry opens the password dialog again. The negative button opens
                        // CertPasswordActivity instead.
                        showPasswordDialog();
                    }
                })
                .setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentJumpUtil.getInstance().startActivity(context, CertPasswordActivity.class);
                    }
                })
                .show();

    }

    /**
     * 获取本地证书列表
     */
    private void getLocalCaList() {
        // Takes a fresh snapshot of the store. mLocalCaList and mLocalCaSnList share indices, and
        // selectCaSuccess relies on that to map a serial back to its certificate.
        mLocalCaList = mScap.getCertificates();
        mLocalCaSnList.clear();
        if (mLocalCaList != null) {
            for (CFCACertificate ca : mLocalCaList) {
                mLocalCaSnList.add(ca.getSerialNumber());
            }
        }
    }

    public void showSoftInputFromWindow(EditText editText) {
        // The search action on the keyboard only hides the keyboard. Returning true consumes it,
        // and any other action is left to the default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //执行搜索动作
                hideKeyboard();
                return true;
            }
            return false;
        });

        // The field must be focusable and focused before showSoftInput has a target to open the
        // keyboard on.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    public void hideKeyboard() {
        // Nothing is hidden when no view has focus, because there is no window token to pass.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void setInstallInfo(List<CaBean> caList) {
        getLocalCaList();
        for (CaBean ca : caList) {
            // Marks a certificate installed when its certSn appears among the serials of the local
            // store, using the snapshot taken just above.
            ca.isInstall = mLocalCaSnList.contains(ca.certSn);
        }
    }

    @Override
    public void VgetAllAvailableCaList(List<CaBean> caList) {
        // 过滤掉起止日期为空的证书
        Iterator<CaBean> iterator = caList.iterator();
        // Removing through the iterator avoids a ConcurrentModificationException. Only exact empty
        // strings are dropped, so null dates stay in the list.
        while (iterator.hasNext()) {
            CaBean caBean = iterator.next();
            if ("".equals(caBean.startDate) || "".equals(caBean.endDate)) {
                iterator.remove();
            }
        }
        // Install flags are set before sorting and the list is stored before the adapter is
        // filled. The selection index is reset because positions change, and reselection runs last
        // so it works on the list now shown.
        setInstallInfo(caList);
        sortCaList(caList);
        mList = caList;
        mSelectedSealPosition = -1;
        executeOnLoadDataSuccess(caList);
        if (!TextUtils.isEmpty(mSelecedCaSn)) {
            reSelectCa(caList);
        }
    }

    private void sortCaList(List<CaBean> caList) {
        // Uses CaBean's own compareTo as the order.
        Collections.sort(caList, CaBean::compareTo);
    }

    private void reSelectCa(List<CaBean> caList) {
        // Hides the loading dialog, then looks for the pending serial. On a match it marks that
        // row and carries on the flow, and mSelecedCaSn is cleared afterwards so this runs once
        // per install.
        hintDialog();
        for (int i = 0; i < caList.size(); i++) {
            CaBean caBean = caList.get(i);
            if (mSelecedCaSn.equals(caBean.certSn)) {
                mSelectedSealPosition = i;
                mSelectedCa = caBean;
                caBean.isSelected = true;
                mListAdapter.notifyDataSetChanged();
                // Right after an update, a certificate with caChangeStatus "00" is offered the
                // change dialog first. In any other case checkCertDownload runs, and since the
                // certificate is now installed it finishes with the selection.
                if ("00".equals(mSelectedCa.caChangeStatus) && isUpadte) {
                    isUpadte = false;
                    showNeedChangeCertDialog(ChangeCertType.TYPE_NORMAL);
                    // 更新成功后，有可能会需要强制变更证书
                } else {
                    checkCertDownload();
                }
            }
        }
        mSelecedCaSn = "";
    }

    /**
     * 密码验证成功
     */
    @Override
    public void VverificationTransactionPassword() {
        // Stops quietly if a request error cleared the selection in the meantime. mPlatform is
        // read here, so the platform must have been loaded first.
        hintDialog();
        if (mSelectedCa == null) {
            return;
        }
        showDialog("", true);
        // The term status comes back in selectCertificateTermSuccess, which chooses the next
        // branch.
        mPresenter.selectCertificateTerm(mOrgId, mSelectedCa.caType, mPlatform.platformCode, mSelectedCa.caOrgType, mSelectedCa.algorithmType);
    }

    /**
     * 显示需要强制变更证书弹窗
     */
    private void showNeedChangeCertDialog(ChangeCertType type) {
        new GXAcceptDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("<font color='#333333'>检测到您的单位名称已发生变更，您是否需要更新本地数字证书？</font>" +
                        "<br></br><font color='#ff0000'>请注意：</font><font color='#333333'>" +
                        "<br></br>数字证书变更后，已加密的项目将无法使用新证书解密，请您慎重选择是否变更！")
                .setCheckText("我已知悉,确认变更")
                .setHintMessage("请阅读并同意数字证书更新说明")
                .setPositiveButton("立即变更", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting goes through the auth gate before the change request.
                        // Declining goes on to the normal install check.
                        changeCertAfterAuthGate();
                    }
                })
                .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkCertDownload();
                    }
                })
                .show();
    }

    private void changeCertAfterAuthGate() {
        // Passes applyType "5" to the gate. onPass stores the operation and the CSR policy, shows
        // progress and builds the request off the UI thread. onBlock only hides the dialog.
        CertAuthGate.check(this, buildCertAuthParams("5"),
                new CertAuthGate.GateListener() {
                    @Override
                    public void onPass(CertAuthGate.CsrPolicy csrPolicy,
                                       CertAuthGate.Operation operation) {
                        certOperation = operation;
                        requireGeneratedCsr = csrPolicy == CertAuthGate.CsrPolicy.GENERATE_NEW;
                        showDialog("正在变更证书，请勿退出应用", true);
                        new Thread(() -> applyChangeCert(csrPolicy)).start();
                    }

                    @Override
                    public void onBlock() {
                        hintDialog();
                    }
                });
    }

    private void applyChangeCert(CertAuthGate.CsrPolicy csrPolicy) {
        // An algorithmType of "00" selects an SM2 key request. Anything else selects RSA 2048.
        boolean isUseSM2 = StringUtil.sameStr(mSelectedCa.algorithmType, "00");
        String certReq = "";
        if (csrPolicy == CertAuthGate.CsrPolicy.GENERATE_NEW) {
            try {
                // Only the GENERATE_NEW policy creates a CSR here; otherwise certReq stays empty.
                // An empty result or a CodeException shows showCsrFailure on the UI thread, which
                // also releases the gate operation, and no request is sent.
                certReq = mScap.generateCertReq(
                        isUseSM2 ? CFCAPublicConstant.CERT_TYPE.CERT_SM2 : CFCAPublicConstant.CERT_TYPE.CERT_RSA2048,
                        Utils.getMD5PinCode(this),
                        mSelectedCa.caOrgType);
                if (TextUtils.isEmpty(certReq)) {
                    runOnUiThread(this::showCsrFailure);
                    return;
                }
            } catch (CodeException e) {
                e.printStackTrace();
                runOnUiThread(this::showCsrFailure);
                return;
            }
        }
        // Called from the worker thread. The result comes back in VapplyChangeMultiCert, or in
        // httpRequestError if it fails.
        mPresenter.applyChangeMultiCert(mSelectedCa.certSn, certReq, mSelectedCa.caType, mSelectedCa.caOrgType, mOrgName, mOrgId, mSelectedCa.platformCode, mSelectedCa.algorithmType);
    }

    /**
     * 检测安装环境
     */
    private void checkCertDownload() {
        // An installed certificate finishes at once. One with no serial is issued new. One with a
        // serial is installed here if the server reports the same device; otherwise the reissue
        // tips are shown with the remaining count.
        if (mSelectedCa.isInstall) {
            selectCaSuccess();
        } else {
            // 证书未安装
            if (TextUtils.isEmpty(mSelectedCa.certSn)) {
                // 并且证书不存在
                downloadCa(InstallCaType.TYPE_NORMAL);
            } else {
                // 证书存在
                if (caStatusBean.isSameDevice()) {
                    // 同一设备，直接安装
                    downloadCa(InstallCaType.TYPE_NORMAL);
                } else {
                    // 非同一设备，提示补发
                    hintDialog();
                    showReissueTips(caStatusBean.reissueRemain);
                }
            }
        }
    }

    /**
     * 证书P10值返回
     */
    @Override
    public void VgetCaP10Value(String csr, InstallCaType installCaType) {
        // Stops when the gate asked for a new CSR but the one returned is empty. The check applies
        // only while a gate operation is held.
        if (requireGeneratedCsr && TextUtils.isEmpty(csr) && certOperation != null) {
            showCsrFailure();
            return;
        }
        // Example: the personal list (0) gives cardOrgType 1, which sends "1", the real name, id
        // type "0" and the id number from preferences. The organization list gives "2" and takes
        // name, id type, code and id from orgInfo.
        int cardOrgType = mCaListType == 0 ? 1 : 0;
        boolean isSM2 = StringUtil.sameStr(mSelectedCa.algorithmType, "00");
        String algorithmType = isSM2 ? "SM2" : "RSA";
        String keyLen = isSM2 ? "256" : "2048";
        // The branches match resolveApplyType. An empty serial is a new issue, TYPE_UPDATE is an
        // update, and a serial with TYPE_NORMAL is a reissue. The organization branch reads
        // orgInfo, which VgetOrgInfo sets while the list loads.
        if (TextUtils.isEmpty(mSelectedCa.certSn)) {
            // 证书为空，则为新加证书
            mPresenter.applyMultiCert(mSelectedCa.caOrgType,
                    cardOrgType == 1 ? "1" : "2",
                    algorithmType,
                    keyLen,
                    "",
                    mSelectedCa.caEffectiveDate,
                    csr,
                    cardOrgType == 1 ? SPUtils.getString(context, "sp_user_real_name") : orgInfo.orgName,
                    cardOrgType == 1 ? "0" : orgInfo.getIdentCodeType(),
                    cardOrgType == 1 ? SPUtils.getString(context, "sp_user_idnumber") : orgInfo.orgCode,
                    SPUtils.getString(context, "sp_user_phone"),
                    SPUtils.getString(context, "sp_user_email"),
                    SPUtils.getString(context, "sp_user_id"),
                    cardOrgType == 1 ? "" : orgInfo.orgId,
                    mSelectedCa.platformCode,
                    mSelectedCa.algorithmType
            );
        } else if (installCaType == InstallCaType.TYPE_UPDATE) {
            // The result comes back in VapplyUpdateMultiCert.
            mPresenter.applyUpdateMultiCert(
                    mSelectedCa.certSn,
                    mSelectedCa.caOrgType,
                    cardOrgType == 1 ? "1" : "2",
                    algorithmType,
                    keyLen,
                    "",
                    csr,
                    "",
                    mSelectedCa.platformCode,
                    mOrgId,
                    mSelectedCa.caEffectiveDate,
                    mSelectedCa.algorithmType
            );
        } else {
            // The result comes back in VapplyReissueMultiCert.
            mPresenter.applyReissueMultiCert(mSelectedCa.caOrgType,
                    "",
                    mSelectedCa.certSn,
                    csr,
                    SPUtils.getString(context, "sp_user_id"),
                    mOrgId,
                    cardOrgType == 1 ? "1" : "2",
                    mSelectedCa.platformCode,
                    mSelectedCa.algorithmType
            );
        }
    }


    public void showReissueTips(int reissueRemain) {
        String tips;
        String positiveText;
        // Example: with 2 left the button reads "立即补发" and starts a normal install. With 0 it
        // reads "立即购买" and opens BuyReissueActivity with the certificate and organization.
        if (reissueRemain > 0) {
            tips = "，请确定是否要更换此设备补发证书。";
            positiveText = "立即补发";
        } else {
            tips = "，请确定是否前往购买证书补发包。";
            positiveText = "立即购买";
        }

        new GXHintDialog.Builder(context)
                .setTitle("数字证书补发提示")
                .setMessage("根据CA公司的要求，每张证书可免费补发三次，超过三次后需购买补发次数，请您妥善管理您的数字证书\n当前证书补发剩余次数为：" + reissueRemain + tips)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (reissueRemain > 0) {
                            downloadCa(InstallCaType.TYPE_NORMAL);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bundle_object", mSelectedCa);
                            bundle.putString("orgId", mOrgId);
                            bundle.putString("orgName", mOrgName);
                            bundle.putBoolean("isManager", false);
                            IntentJumpUtil.getInstance().startActivity(context, BuyReissueActivity.class, bundle);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();


    }

    /**
     * 新加证书回调成功
     */
    @Override
    public void VapplyMultiCert(ApplyCertBean caApply) {
        // The gate operation is released before the install, so a failed install does not keep it
        // held.
        completeCertOperation();
        installCFCA(caApply, InstallCaType.TYPE_NORMAL);
    }

    /**
     * 安装证书
     */
    private void installCFCA(ApplyCertBean caApply, InstallCaType installType) {
        // Parses caApplyRet into the local store. On success it keeps the new serial for
        // reselection, clears mSelectedCa and reloads the list, and reSelectCa then carries on. On
        // failure it hides progress and shows the message.
        DownLoadCertUtils.analysisCertAsync(caApply.caApplyRet, SCAP.getInstance(context), new DownLoadCertUtils.OnAnalysisCertListener() {
            @Override
            public void onSuccess() {
                mSelecedCaSn = caApply.certSn;
                mSelectedCa = null;
                // Only update installs set the flag, so reSelectCa offers the change dialog only
                // after an update.
                if (installType == InstallCaType.TYPE_UPDATE) {
                    isUpadte = true;
                }
                getCaList();

            }


            @Override
            public void onFailed(String errorMessage) {
                hintDialog();
                showToast(errorMessage);
            }
        });

    }

    /**
     * 补发成功回调
     */
    @Override
    public void VapplyReissueMultiCert(ApplyCertBean caApply) {
        completeCertOperation();
        installCFCA(caApply, InstallCaType.TYPE_NORMAL);

    }

    /**
     * 获取组织详情成功
     */
    @Override
    public void VgetOrgInfo(OrgDetailsBean orgInfo) {
        hintDialog();
        // The organization name from the server replaces the one passed in the intent. isManager
        // then decides between the buy screen and the apply screen in obtainCa.
        mOrgName = orgInfo.orgName;
        getCaList();
        this.orgInfo = orgInfo;
        isManager = orgInfo.hasManagePower();
    }

    /**
     * Set by VgetOrgInfo from hasManagePower. obtainCa reads it for organization certificates.
     */
    private boolean isManager = false;


    /**
     * 变更证书回调
     */
    @Override
    public void VapplyChangeMultiCert(ApplyCertBean caApplyBean) {
        completeCertOperation();
        // Installed as TYPE_NORMAL, so a finished change does not offer the change dialog a second
        // time.
        installCFCA(caApplyBean, InstallCaType.TYPE_NORMAL);
    }

    /**
     * 过期处理前往续费
     */
    private void renewAccount() {
        // Handles an expired registration. Only the purchase button moves on, to goToRenewAccount.
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您的数字证书已经过期，请立即续费")
                .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToRenewAccount();
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }

    /**
     * 进入证书续费购买页
     */
    protected void goToRenewAccount() {
        // A caType of "00" opens the organization purchase screen with the org id and name. Any
        // other value opens the personal one. Both get the selected certificate and the platform
        // code.
        Bundle bundle = new Bundle();
        bundle.putSerializable("cert_data", mSelectedCa);
        bundle.putString("PlatformCode", mPlatform.platformCode);
        if ("00".equals(mSelectedCa.caType)) {
            bundle.putString("orgId", mOrgId);
            bundle.putString("orgName", mOrgName);
            IntentJumpUtil.getInstance().startActivity(context, SFBuyOrgCertActivity.class, bundle);
        } else {
            IntentJumpUtil.getInstance().startActivity(context, SFBuyPersonalCertActivity.class, bundle);
        }
    }

    /**
     * 触发证书更新
     */
    private void renewCert() {
        // An update install, so the gate is asked with applyType "2".
        downloadCa(InstallCaType.TYPE_UPDATE);
    }

    private void caEffective() {
        // A caChangeStatus of "00" offers the change dialog first. Otherwise the flow goes
        // straight to the install check.
        if ("00".equals(mSelectedCa.caChangeStatus)) {
            showNeedChangeCertDialog(ChangeCertType.TYPE_NORMAL);
        } else {
            checkCertDownload();
        }
    }

    /**
     * 展示续费账号提示
     */
    private void showRenewAccountHintDialog(CaStatusBean statusBean) {
        // "我要续费" opens the purchase screen. "我已知悉" carries on: an updateStatus of "01" forces an
        // update, and anything else goes to caEffective.
        new GXAlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage(statusBean.tips)
                .setPositiveButton("我要续费", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToRenewAccount();
                    }
                })
                .setNegativeButton("我已知悉", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("01".equals(statusBean.updateStatus)) {
                            // 需要强制更新
                            renewCert();
                        } else {
                            // 不需要强制更新
                            caEffective();
                        }

                    }
                })
                .show();
    }

    /**
     * 更新证书回调
     */
    @Override
    public void VapplyUpdateMultiCert(ApplyCertBean bean) {
        completeCertOperation();
        // installCFCA also sets this flag for TYPE_UPDATE, so reSelectCa sees it either way.
        isUpadte = true;
        installCFCA(bean, InstallCaType.TYPE_UPDATE);
    }

    /**
     * 获取平台code成功
     */
    @Override
    public void selectDefaultPlatformCodeSuccess(PlatformByUserIdBean bean) {
        // The organization list needs organization details first, so VgetOrgInfo loads the list
        // instead of this method.
        mPlatform = bean;
        if (mCaListType == 1) {
            // 组织
            mPresenter.getOrgInfo(mOrgId, SPUtils.getString(context, "sp_user_id"));
        } else {
            getCaList();
        }
    }

    /**
     * 证书状态更新
     */
    @Override
    public void selectCertificateTermSuccess(CaStatusBean statusBean) {
        caStatusBean = statusBean;
        // "02" asks for account renewal and "03" forces an update. Any other status checks the
        // renewal tips and forced update only when mSelectType is 2. Example: status "01" with
        // mSelectType 0 goes straight to caEffective.
        switch (statusBean.effectiveStatus) {
            case "02":
                // 注册过期,账号续费
                renewAccount();
                break;
            case "03":
                // 证书过期，更新证书
                renewCert();
                break;
            default:
                if (mSelectType == 2 && !TextUtils.isEmpty(statusBean.tips)) {
                    // 需要续费账号
                    showRenewAccountHintDialog(statusBean);
                } else if (mSelectType == 2 && "01".equals(statusBean.updateStatus)) {
                    // 强制更新
                    renewCert();
                } else {
                    caEffective();
                }
                break;
        }
    }

    /**
     * 获取企业信息通过orgId成功
     */
    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean orgInfo) {
        // Both legal authorization "01" and enterprise verification "06" are needed before getting
        // a certificate. Otherwise the checklist dialog shows what is missing.
        if ("01".equals(orgInfo.legalAuthorizationStatus)
                && "06".equals(orgInfo.enterpriseVerificationStatus)) {
            obtainCa();
        } else {
            showAuthDialog(orgInfo);
        }
    }

    /**
     * 安装补发证书
     */
    private void downloadCa(InstallCaType installCaType) {
        // The gate gets an applyType from resolveApplyType. With GENERATE_NEW the presenter builds
        // the CSR and calls VgetCaP10Value; otherwise VgetCaP10Value is called at once with an
        // empty CSR.
        CertAuthGate.check(this, buildCertAuthParams(resolveApplyType(installCaType)),
                new CertAuthGate.GateListener() {
                    @Override
                    public void onPass(CertAuthGate.CsrPolicy csrPolicy,
                                       CertAuthGate.Operation operation) {
                        certOperation = operation;
                        requireGeneratedCsr = csrPolicy == CertAuthGate.CsrPolicy.GENERATE_NEW;
                        showDialog("正在安装证书...", true);
                        if (csrPolicy == CertAuthGate.CsrPolicy.GENERATE_NEW) {
                            mPresenter.getCaP10Value(mSelectedCa.caOrgType, mSelectedCa.algorithmType, installCaType);
                        } else {
                            VgetCaP10Value("", installCaType);
                        }
                    }

                    @Override
                    public void onBlock() {
                        hintDialog();
                    }
                });
    }

    private String resolveApplyType(InstallCaType installCaType) {
        // Maps the install to the request branch: update gives "2", no serial gives "1" (new), and
        // an existing serial gives "3" (reissue).
        if (installCaType == InstallCaType.TYPE_UPDATE) {
            return "2";
        }
        return TextUtils.isEmpty(mSelectedCa.certSn)
                ? "1"
                : "3";
    }

    private CertAuthGate.Params buildCertAuthParams(String applyType) {
        // Every field except orgId comes from mSelectedCa, so this needs a selected certificate.
        CertAuthGate.Params params = new CertAuthGate.Params();
        params.caType = mSelectedCa.caType;
        params.orgId = mOrgId;
        params.platformCode = mSelectedCa.platformCode;
        params.caOrgType = mSelectedCa.caOrgType;
        params.algorithmType = mSelectedCa.algorithmType;
        params.certSn = mSelectedCa.certSn;
        params.applyType = applyType;
        return params;
    }

    private void downloadCaTest() {
        // Only shows the progress dialog; no install is started.
        showDialog("正在安装证书...", true);
    }

    // 证书安装到安全区成功 证书使用
    private void selectCaSuccess() {
        // Finds the signing certificate by the serial's position in the snapshot. That snapshot
        // comes from the same list load that set isInstall, so an installed certificate's serial
        // is in it.
        selectCaSuccess(mLocalCaList.get(mLocalCaSnList.indexOf(mSelectedCa.certSn)), getEncryptCa(mSelectedCa));
    }

    /**
     * 获取兼容CA加密证书
     */
    public CFCACertificate getEncryptCa(CaBean caBean) {
        // Queries the store again and returns the certificate that matches encCertSn and has
        // encrypt key usage. Returns null when there is none, and the null is passed on in the
        // event.
        List<CFCACertificate> localCaList = mScap.getCertificates();//查询本地证书
        for (CFCACertificate localCA : localCaList) {
            if (localCA.getSerialNumber().equals(caBean.encCertSn) && localCA.getKeyUsage() == CFCAPublicConstant.KEY_USAGE.USAGE_ENCRYPT) {
                return localCA;
            }
        }
        return null;
    }

    //返回msg给上一页面
    private void selectCaSuccess(CFCACertificate cfcaCertificate, CFCACertificate faCertificate) {
        // The listener receives the signing certificate, the bean, the encryption certificate and
        // mSelectType. The screen then closes.
        EventBus.getDefault().post(new CaSelectedEvent(cfcaCertificate, mSelectedCa, faCertificate, mSelectType));
        finish();
    }

    @Override
    public void httpRequestError(int errorCode, String errorMsg) {
        // Releases the gate operation before any branch. Code 101 reopens the password flow, code
        // 1 reloads the list, and any other code shows the message and clears the selection.
        completeCertOperation();
        super.httpRequestError(errorCode, errorMsg);
        if (errorCode == 101) {
            // 密码错误的特殊处理
            hintDialog();
            showPasswordInputError(errorMsg);
        } else if (errorCode == 1) {
            getCaList();
        } else {
            hintDialog();
            showErrorTips(errorMsg);
            mSelectedCa = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downSubscribe(final PaySuccessInstallEvent event) {
        // Starts a normal install of the current selection once payment succeeds.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadCa(InstallCaType.TYPE_NORMAL);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySueeccd(final BuyCertSuccessEvent event) {
        // Reloads the list after a purchase so the new certificate appears.
        getCaList();
    }

    /**
     * 前往获取证书
     */
    private void obtainCa() {
        // Does nothing until the platform is known. For organizations it also waits for orgInfo;
        // managers get the purchase screen and others the apply screen.
        if (mPlatform == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_is_app", true);
        bundle.putString("PlatformCode", mPlatform.platformCode);
        if (mCaListType == 1) {
            if (orgInfo == null) {
                return;
            }
            bundle.putString("orgId", mOrgId);
            bundle.putString("orgName", mOrgName);
            bundle.putBoolean("is_from_scan_page", true);
            if (isManager) {
                IntentJumpUtil.getInstance().startActivity(context, SFBuyOrgCertActivity.class, bundle);
            } else {
                IntentJumpUtil.getInstance().startActivity(context, ApplyOrgCertActivity.class, bundle);
            }
        } else {
            IntentJumpUtil.getInstance().startActivity(context, SFBuyPersonalCertActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        // The gate operation is released before teardown, so leaving mid-install does not keep it
        // held.
        completeCertOperation();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showCsrFailure() {
        // Always releases the operation, but shows no dialog once the activity is closing.
        completeCertOperation();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        hintDialog();
        new GXAlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("证书请求生成失败，请重试")
                .setPositiveButton("我知道了", null)
                .show();
    }

    private void completeCertOperation() {
        // Reads and clears the field before calling complete, so a repeated call finds null and
        // completes nothing.
        CertAuthGate.Operation operation = certOperation;
        certOperation = null;
        requireGeneratedCsr = false;
        if (operation != null) {
            operation.complete();
        }
    }

    private void showErrorTips(String tips) {
        // Empty messages show no dialog.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        new GXAlertDialog.Builder(context)
                .setTitle(tips)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // For organizations, auth status is checked first through getOrgInfoByIdSuccess. Personal
        // users go straight to obtainCa.
        if (id == R.id.btn_get_cert) {
            if (mCaListType == 1) {
                // 企业证书
                mPresenter.getOrgInfoByOrgId(mOrgId);
            } else {
                obtainCa();
            }
        } else if (id == R.id.btn_next) {
            if (mSelectedSealPosition >= 0) {
                mSelectedCa = mListAdapter.getDataList().get(mSelectedSealPosition);

                // A payStatus of "00" goes to purchase instead of verification.
                if ("00".equals(mSelectedCa.payStatus)) {
                    goToRenewAccount();
                } else {
                    verifyUser();
                }
            } else {
                showToast("请选择证书");
            }
        }
    }

    /**
     * 法人授权认证弹窗
     */
    private void showAuthDialog(OrgDetailsBean orgInfo) {
        String userId = SPUtils.getString(context, "sp_user_id");
        List<GXAlertDialog.ItemBean> itemList = new ArrayList<>();
        GXAlertDialog.ItemBean item1 = new GXAlertDialog.ItemBean();
        item1.content = "法人授权委托书";
        // The first item counts as done when the user is the legal person or authorization is
        // "01". The second is done when verification is "06", so one item can show as done while
        // the dialog still appears.
        if (userId.equals(orgInfo.legalUserId) || "01".equals(orgInfo.legalAuthorizationStatus)) {
            item1.isComplete = true;
        }
        itemList.add(item1);
        GXAlertDialog.ItemBean item2 = new GXAlertDialog.ItemBean();
        item2.content = "企业对公打款认证";
        if ("06".equals(orgInfo.enterpriseVerificationStatus)) {
            item2.isComplete = true;
        }
        itemList.add(item2);
        LicenseAuthDialog dialog = new LicenseAuthDialog(this, orgInfo);
        dialog.setTitle("提示")
                .setMessage("根据CA机构要求，办理单位数字证书须完善以下信息并认证通过后方可办理")
                .setItems(itemList)
                .show();
    }

}

/*
 * Abstract base for scan-code screens that pick a certificate, check it and sign with it. initData
 * takes one of three paths: roaming certificates query recognition info, license mode shows the
 * license layout, and otherwise the applicable certificate list is fetched. showCertificateList
 * orders that list, picks the default entry, builds the adapter and reads the signing and
 * encryption certificates. After the password check, the validity reply routes the flow to
 * recharge, account renewal, certificate renewal or direct use. scanOperation signs and hands the
 * signature to the subclass through setToAppService. The isGoOn and isUpdateToChange flags carry
 * state between these asynchronous steps.
 */
package com.torsalin.chinabidding.view.activity.ca;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cfca.mobile.exception.CodeException;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.adapter.AdapterChoseCertificate;
import com.torsalin.chinabidding.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择证书扫码基类
 *
 */
public abstract class BaseSelectCaActivity extends BaseCaUseActivity {

    /**
     * 选择的证书索引
     */
    public int position;
    /**
     * 是否为切换证书更新
     */
    public boolean isUpdateToChange;

    @Override
    public void initData() {
        super.initData();
        if(isRoamCert){
            //  互认证书登录查询互认信息
            mPresenter.getRecognitionInfo ( platformCode, isPerson?"01":"00", orgId, qrCodeType, null );
        }else if(isLicense){
            //  支持License登录
            rlLicense.setVisibility( View.VISIBLE );
            llCa.setVisibility( View.GONE );
        }else {
            getApplyCaList();
        }
    }

    /**
     * Subclasses send the signature produced in scanOperation to their own service.
     */
    public abstract void setToAppService(String signValue);

    @Override
    public void showCertificateList(AvailableCertListBean bean) {
        super.showCertificateList(bean);
        // Reset on every list load, so the first entry is selected when no entry matches
        // caOrgType.
        position = 0;
        List<CaBean> applyList = new ArrayList<>();
        List<CaBean> additionCerts = new ArrayList<>();
        List<CaBean> certs = screeningOfCertificate( bean );
        int num = 0;
        for (int i = 0; i < certs.size(); i++) {
            if (!TextUtils.isEmpty(caOrgType) && caOrgType.equals(certs.get(i).caOrgType)) {
                if (!TextUtils.isEmpty(algorithmType) && !algorithmType.equals(certs.get(i).algorithmType)) {

                }else {
                    position = i;
                }
            }
            // Entries whose serial is in certSnList, with an end time and validStatus "01", move
            // to the front in their original order. For example, with A and C matching, A goes to
            // index 0, B is appended and C goes to index 1, giving [A, C, B].
            if(certSnList.contains(certs.get( i ).certSn)
                    &&!TextUtils.isEmpty(certs.get( i ).endTime)
                    &&"01".equals( certs.get( i ).validStatus)){
                num++;
                applyList.add( num-1,certs.get( i ) );
            }else {
                applyList.add(certs.get( i ));
            }
        }
        // Each entry of payCaOrgType is inserted at index 0, so these entries lead in reverse
        // order. For example, [A, C, B] with A and B matching becomes [B, A, C].
        for (int i = 0; i < applyList.size(); i++) {
            if(!TextUtils.isEmpty( payCaOrgType ) && applyList.get( i ).caOrgType.equals( payCaOrgType )){
                additionCerts.add(0,applyList.get( i ));
            }else {
                additionCerts.add(applyList.get( i ));
            }
        }
        // The position is worked out again against the final order, and the last entry that
        // matches caOrgType (and algorithmType, when that is set) wins.
        for (int i = 0; i < additionCerts.size(); i++) {
            if (!TextUtils.isEmpty(caOrgType) && caOrgType.equals(additionCerts.get(i).caOrgType)) {
                if (!TextUtils.isEmpty(algorithmType) && !algorithmType.equals(additionCerts.get(i).algorithmType)) {

                }else {
                    position = i;
                }
            }
        }
        // With no certificates the empty view is shown. A dialog appears only in organization mode
        // when the organization list is empty.
        if (additionCerts.isEmpty()) {
            errorLayout.setEmptyView();
            if(bean.orgAvailableCertList.isEmpty() && !isPerson) {
                // Roaming types "01" and "02" with yearly payment "01" offer the application page
                // for an organization certificate. Every other case uses the generic apply dialog.
                if(isRoamCert && ("01".equals( roamCertType) || "02".equals( roamCertType))
                        && "01".equals( recognitionInfo.getYearPayment())){
                    //  互认证书提示提交单位证书申请
                    new GXAlertDialog.Builder ( context )
                            .setTitle( "没有可用证书" )
                            .setMessage( "请向管理员提交单位证书使用申请" )
                            .setPositiveButton( "马上申请", new DialogInterface.OnClickListener () {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orgName", orgName);
                                    bundle.putString("orgId", orgId);
                                    bundle.putString("PlatformCode", platformCode);
                                    bundle.putBoolean("is_from_scan_page", true );
                                    gotoActivity( ApplyOrgCertActivity.class, bundle );
                                    finish();
                                }
                            } )
                            .setNegativeButton( "取消", null )
                            .show ();
                }else {
                    showGoApplyDialog();
                }
            }
            // Returning here skips building the adapter and reading the certificates.
            return;
        }
        errorLayout.hideLoading();
        certAdapter = new AdapterChoseCertificate(additionCerts, certificates,position, isRoamCert);
        // With more than two certificates the adapter shows only two and the expand control
        // becomes visible.
        if(additionCerts.size()>2){
            certAdapter.mIsShowOnlyTwo = true;
            llExpand.setVisibility(View.VISIBLE);
        }else {
            certAdapter.mIsShowOnlyTwo = false;
            llExpand.setVisibility(View.GONE);
        }
        mRecyUnit.setAdapter(certAdapter);
        layout.setVisibility(View.VISIBLE);
        // If the adapter cannot supply the certificates, both are cleared to null rather than
        // keeping stale values.
        try {
            signCert =certAdapter.getSignCert();
            encryCert = certAdapter.getEncCert();
        } catch (Exception e) {
            e.printStackTrace();
            signCert = null;
            encryCert = null;
        }
        // isGoOn is set after a successful install, so the reloaded list goes straight on to
        // signing.
        if (isGoOn) {
            isGoOn = false;
            scanOperation();
        }
    }

    /**
     * 筛选证书
     */
    public List<CaBean> screeningOfCertificate(AvailableCertListBean bean){
        // The method also sets the certificate type label. It returns the personal or the
        // organization list directly from the bean.
        List<CaBean> certsList;
        if (isPerson) {
//          获取个人证书列表
            certType.setText("个人证书");
            certsList = bean.personalCertList;
        } else {
//          获取单位证书列表
            certType.setText("单位证书");
            certsList = bean.orgAvailableCertList;
        }
        return certsList;
    }

    /**
     * 证书密码验证返回
     */
    @Override
    public void verificationTransactionPasswordResult() {
        // Called after the transaction password passes, and moves the flow on to the validity
        // check.
        XLog.i("扫码密码验证成功");
        getCaEffectiveStatus();
    }

    /**
     * 获取证书有效性
     */
    public void getCaEffectiveStatus() {
        showDialog("", false);
        // Every argument except the ids and codes is taken from the entry now selected in the
        // adapter.
        mPresenter.selectCertificateTerm(orgId, certAdapter.getCaType(), platformCode, certAdapter.getCaOrgType(), certAdapter.getAdapterCaTypeListBean().algorithmType, qrCodeType, roamCertType);
    }

    /**
     * 扫码证书有效性返回处理
     */
    @Override
    public void getCaEffectiveStatus(CaStatusBean caStatusBean) {
        // The status is kept in the inherited field before it is routed.
        this.caStatusBean = caStatusBean;
        // A roaming type "01" certificate whose balance is not "01", under recognition payment
        // "01", stops here with the recharge prompt.
        if(isRoamCert && "01".equals( roamCertType)
                && !"01".equals( caStatusBean.balanceEnough)
                && "01".equals( recognitionInfo.getRecognitionPayment() )){
            //  互认登录，余额不足
            showRechargeDialog("互认账户余额不足，请充值后使用", false );
            return;
        }
        // "02" renews the account and "03" renews the certificate. Any other status goes to the
        // default branch, where the tips or updateStatus decide for QR code types "16" and "01".
        switch (caStatusBean.effectiveStatus){
            default:
                //  其他状态
                if(("16".equals(qrCodeType) || "01".equals(qrCodeType)) && !TextUtils.isEmpty(caStatusBean.tips)){
                    //  交易码：钉钉、微网站 && 有提示信息：提示账户需要到期续费
                    XLog.i("账户即将过期");
                    showRenewAccountHintDialog(caStatusBean);
                }else if(("16".equals(qrCodeType) || "01".equals(qrCodeType)) && "01".equals(caStatusBean.updateStatus)){
                    //  交易码：钉钉、微网站 && 证书将要过期
                    XLog.i("证书即将过期");
                    renewCert();
                }else {
                    caEffective();
                }
                break;
            case "02":
                //  账户过期：立即续费
                XLog.i("证书账户过期");
                showRenewAccountDialog();
                break;
            case "03":
                //  证书过期：更新证书
                XLog.i("证书过期");
                renewCert();
                break;
        }
    }

    /**
     * 账户过期处理
     */
    private void showRenewAccountDialog() {
        //  不弹框，直接续费
        renewAccount();
    }

    /**
     * 显示账户即将或已经过期提示框
     */
    private void showRenewAccountHintDialog(CaStatusBean caStatusBean) {
        new GXAlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage(caStatusBean.tips)
                .setPositiveButton("我要续费", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        renewAccount();
                    }
                })
                .setNegativeButton("我已知悉", new DialogInterface.OnClickListener () {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing the tips falls back to the same choice the default branch
                        // makes when there are no tips.
                        if("01".equals( caStatusBean.updateStatus)){
                            renewCert();
                        }else {
                            caEffective();
                        }
                    }
                })
                .show();
    }

    /**
     * 证书处理流程
     */
    private void caEffective() {
        // A caChangeStatus of "00" on the selected entry needs a change first. Any other value
        // continues to the download check.
        if ("00".equals(((CaBean) certAdapter.getData().get( certAdapter.select)).caChangeStatus)) {
//          证书需求变更
            XLog.i("证书需要变更");
            showNeedChangeCertDialog();
        } else {
//          证书有效
            XLog.i("证书有效");
            checkCertDownload();
        }
    }

    @Override
    public void caInstallationSituation(boolean result, String message, boolean needGetData) {
        super.caInstallationSituation( result, message , needGetData);
        // On success the list is fetched again with isGoOn set, so signing resumes by itself. On
        // failure the list is refetched only when needGetData is true.
        if (result) {
            //  安装成功,再次调用流程
            isGoOn = true;
            getApplyCaList();
        } else {
            showToast(message);
            if (needGetData) {
                //  重新获取申请中的证书列表
                getApplyCaList();
            }
        }
    }
    /**
     * 证书更新操作
     */
    private void renewCert() {
        //  ①更新证书的标识
        isUpdateToChange = true;
        //  ②标识更新，下载证书
        showDialog(R.string.down_cert_tips, true);
        // isUpdateToChange is set before the download, so scanOperation checks the change status
        // again once the updated certificate is in use.
        downCert(certAdapter.getCertSn(), CertType.applyUpdateMultiCert);
    }

    @Override
    public void scanOperation() {
        XLog.i("使用证书");
        // After an update the selected entry is read again. A "00" change status shows the change
        // dialog instead of signing.
        if (isUpdateToChange) {
            //  已经更新完成
            XLog.i("更新证书完成");
            isUpdateToChange = false;
            CaBean bean = (CaBean) certAdapter.getData().get(certAdapter.select);
            if ("00".equals(bean.caChangeStatus)) {
//              证书需求变更
                XLog.i("更新证书完成，需要变更");
                showNeedChangeCertDialog();
                return;
            }
        }
        // A successful signature returns right after the subclass call. Any exception falls
        // through to close the dialog and show the QR code error.
        try {
            showDialog("", false);
            String signValue = getSignValue();
            setToAppService(signValue);
            return;
        } catch (CodeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hintDialog();
        showErrorTips("二维码异常", false);
    }

}

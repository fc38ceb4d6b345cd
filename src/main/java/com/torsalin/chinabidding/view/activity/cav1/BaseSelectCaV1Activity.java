/*
 * Shared screen logic for choosing a certificate and using it after a QR scan. initData either
 * preloads mutual-recognition user info for roaming certificates or requests the available
 * certificate list. showCertificateList orders that list, picks a default entry, binds it to the
 * adapter and reads the signing and encryption certificates from it. After the transaction
 * password passes, the selected certificate's status is queried, and the answer leads to recharge,
 * account renewal, certificate update, a change prompt or a local download check. scanOperation
 * then signs and hands the signature to setToAppService, which each subclass implements. The flags
 * isGoOn and isUpdateToChange carry state across the asynchronous reload and update steps.
 */
package com.torsalin.chinabidding.view.activity.cav1;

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
import com.torsalin.chinabidding.view.adapter.AdapterChoseCertificateV1;
import com.torsalin.chinabidding.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择证书父类
 */
public abstract class BaseSelectCaV1Activity extends BaseCaUseV1Activity {

    /**
     * Adapter index of the default certificate. It is reset to 0 on every list load and then set
     * to the last entry whose caOrgType matches, and whose algorithmType matches when one is
     * required.
     */
    public int position;

    /**
     * Set by renewCert before an update download and cleared by scanOperation, which then
     * re-checks whether the updated certificate still needs a change.
     */
    public boolean isUpdateToChange;

    @Override
    public void initData() {
        super.initData();
        // Roaming certificates return here without loading the applicable list. The user type is
        // sent as "01" for a person and "00" for an organisation.
        if(isRoamCert){
            //互认证书预加载用户信息
            mPresenter.getUserRecognitionInfoCaShare(platformCode,isPerson ? "01" : "00",orgId,qrCodeType,qrCodeBean.version);
            return;
        }
        getApplyCaList();//获取可用证书
    }

    @Override
    public void showCertificateList(AvailableCertListBean adapterCaTypeListBean) {
        super.showCertificateList(adapterCaTypeListBean);

        // Reset so that an index from an earlier load never points past the end of a shorter new
        // list.
        position = 0;
        ArrayList<CaBean> caList = new ArrayList<>();
        List<CaBean> sortCaBeanList = new ArrayList<>();
        List<CaBean> data = screeningOfCertificate(adapterCaTypeListBean);
        // Counts the preferred certificates already placed, so each new one is inserted right
        // after them and they keep their original relative order.
        int caList_i = 0;
        for (int i = 0; i < data.size(); i++) {
            //默认证书
            if(!TextUtils.isEmpty(caOrgType) && caOrgType.equals(data.get(i).caOrgType) && (TextUtils.isEmpty(algorithmType) || algorithmType.equals(data.get(i).algorithmType))){
                    position = i;
            }
            //排序,带有证书编号的为首选证书
            if (certSnList.contains(data.get(i).certSn)) {
                // A certificate counts as preferred only when its serial number is in certSnList,
                // it has an end time and its validStatus is "01". Other listed serial numbers are
                // appended like any other certificate.
                if(!TextUtils.isEmpty(data.get(i).endTime) && "01".equals(data.get(i).validStatus)) {
                    caList_i = caList_i + 1;
                    // Example: data [A valid-listed, B, C valid-listed] gives [A] then [A,B] then
                    // C is inserted at index 1, so the result is [A,C,B].
                    caList.add(caList_i - 1, data.get(i));
                }else{
                    caList.add(data.get(i));
                }
            } else {
                caList.add(data.get(i));
            }
        }

        //判断错单是哪张证书下的，将该证书排在第一个
        for(int i = 0; i < caList.size(); i++){
            // With no payCaOrgType the order from the first pass is copied unchanged.
            if(TextUtils.isEmpty(payCaOrgType)){
                sortCaBeanList.add(caList.get(i));
                continue;
            }
            if(caList.get(i).caOrgType.equals(payCaOrgType)){
                // Each match is inserted at index 0. Several matches therefore end up at the front
                // in reverse order; for example [A,C,B] with only C matching becomes [C,A,B].
                sortCaBeanList.add(0,caList.get(i));
                continue;
            }else{
                sortCaBeanList.add(caList.get(i));
            }
        }

        // The default index is recomputed against the final order, because the two sorting passes
        // move entries away from their positions in data.
        for (int i = 0; i < sortCaBeanList.size(); i++) {
            //默认证书
            if(!TextUtils.isEmpty(caOrgType) && caOrgType.equals(sortCaBeanList.get(i).caOrgType) && (TextUtils.isEmpty(algorithmType) || algorithmType.equals(sortCaBeanList.get(i).algorithmType))){
                position = i;
            }
        }

        //无可用证书
        if (sortCaBeanList.size() == 0) {
            //设置空布局
            errorLayout.setEmptyView();

            // Dialogs are considered only when the organisation list is empty and the user is not
            // a person. An empty personal list just shows the empty view.
            if (adapterCaTypeListBean.orgAvailableCertList.size() == 0 && !isPerson) {//没有可用单位证书
                // Roaming download types "01" or "02", with yearPayment "01", lead to the
                // organisation certificate application screen. Every other case shows the generic
                // apply dialog.
                if(isRoamCert){
                    //互认下载无可用
                    if(("01".equals(roamCertType) || "02".equals(roamCertType)) && "01".equals(recognitionInfo.getYearPayment())) {
                        //互认下载证书无可用证书，并且获取开通信息为开通过，去申请单位证书
                        new GXAlertDialog.Builder(context).setTitle("没有可用证书").setMessage("请向管理员提交单位证书使用申请").setPositiveButton("马上申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //去申请单位证书
                                Bundle bundle = new Bundle();
                                // These extras, together with is_from_scan_page, are the inputs
                                // ApplyOrgCertActivity receives from this screen.
                                bundle.putString("orgName",orgName);
                                bundle.putString("orgId",orgId);
                                bundle.putString("PlatformCode",platformCode);
                                bundle.putBoolean("is_from_scan_page", true); //从扫码界面进入开通
                                gotoActivity(ApplyOrgCertActivity.class, bundle);
                                // The selection screen closes after launching the application, so
                                // going back does not return to an empty list.
                                finish();//关闭此界面
                            }
                        }).setNegativeButton("取消", null).show();
                    }else {
                        //提示去申请或开通证书
                        showGoApplyDialog();
                    }
                }else {
                    //提示去申请或开通证书
                    showGoApplyDialog();
                }
            }
            return;
        }

        // Reached only when at least one certificate exists.
        errorLayout.hideLoading();

        //显示证书列表
        certAdapter = new AdapterChoseCertificateV1(sortCaBeanList,certificates,position,isRoamCert,roamCertType);
        // A list with more than one certificate sets mIsShowOnlyOne and shows the expand control.
        // A single certificate hides that control.
        if(sortCaBeanList.size() > 1) {
            certAdapter.mIsShowOnlyOne = true;
            llExpand.setVisibility(View.VISIBLE);
        }else{
            certAdapter.mIsShowOnlyOne = false;
            llExpand.setVisibility(View.GONE);
        }
        updateExpandStatus(false);
        mRecyUnit.setAdapter(certAdapter);
        layout.setVisibility(View.VISIBLE);

        // If reading either certificate from the adapter throws, both are cleared together, so
        // code later in the flow never sees only one of the pair.
        try {
            signCert = certAdapter.getSignCert();
            encryCert = certAdapter.getEncCert();
        } catch (Exception e) {
            e.printStackTrace();
            signCert = null;
            encryCert = null;
        }

        // isGoOn is set after a successful certificate install. It is cleared before scanOperation
        // runs, so later list reloads do not trigger the operation again.
        if(isGoOn){
            isGoOn = false;

            //继续执行使用证书的操作
            scanOperation();
        }
    }

    /**
     * 证书筛选
     */
    public List<CaBean> screeningOfCertificate(AvailableCertListBean adapterCaTypeListBean) {
        // Chooses the list that matches the account type and labels the screen. Subclasses
        // override this method with the same logic.
        if (isPerson) {
            certType.setText("个人证书");
            return adapterCaTypeListBean.personalCertList;
        }else {
            certType.setText("单位证书");
            return adapterCaTypeListBean.orgAvailableCertList;
        }
    }

    @Override
    public void verificationTransactionPasswordResult() {
        XLog.i("扫码密码验证成功");
        getCaEffectiveStatus();//查询所选证书状态
    }

    //查询所选证书状态
    public void getCaEffectiveStatus() {
        // Sends the selected entry's CA type, vendor type and algorithm, together with the
        // platform, QR code type and roaming type, to the status query.
        showDialog("",false);
        mPresenter.selectCertificateTerm(
                orgId,
                certAdapter.getCaType(),
                platformCode,
                certAdapter.getCaOrgType(),
                certAdapter.getAdapterCaTypeListBean().algorithmType,
                qrCodeType,
                roamCertType
        );
    }

    @Override
    public void getCaEffectiveStatus(CaStatusBean caStatusBean) {

        // Stored so that later dialog and renewal steps can read the same status.
        this.caStatusBean = caStatusBean;

        // This check comes before every effectiveStatus case. Roaming type "01" with recognition
        // payment "01" and a balance flag other than "01" stops at the recharge dialog.
        if(isRoamCert && "01".equals(roamCertType) && !"01".equals(caStatusBean.balanceEnough) && "01".equals(recognitionInfo.getRecognitionPayment())) {
            showRechargeDialog("互认账户余额不足，请充值后使用",false);
            return;
        }

        // "02" means the account has expired and "03" means the certificate has expired. Every
        // other value is treated as usable, with the further checks below.
        switch (caStatusBean.effectiveStatus) {
            case "02":
                //账户过期
                XLog.i("证书账户过期");
                showRenewAccountDialog();
                break;

            case "03":
                //证书过期
                XLog.i("证书过期");
                renewCert();
                break;

            default:
                // Tips are shown only for QR code types "16" and "01". For example, type "05"
                // skips both the tips and the update check and goes straight to caEffective.
                if((!"16".equals(qrCodeType) && !"01".equals(qrCodeType)) || TextUtils.isEmpty(caStatusBean.tips)){
                    // For QR code types "16" or "01" with no tips, updateStatus "01" starts a
                    // certificate update instead of the change check.
                    if(!("16".equals(qrCodeType) || "01".equals(qrCodeType)) || !"01".equals(caStatusBean.updateStatus)){
                        //验证变更
                        caEffective();
                    }else{
                        //跳转证书更新弹窗
                        XLog.i("证书即将过期");
                        renewCert();
                    }
                }else {
                    //提示账户即将过期
                    XLog.i("账户即将过期");
                    showRenewAccountHintDialog(caStatusBean);
                }
                break;
        }
    }

    //直接续费账户
    private void showRenewAccountDialog() {
        // An expired account skips the reminder and goes directly to renewal.
        renewAccount();
    }

    //弹出续费提示弹窗
    private void showRenewAccountHintDialog(CaStatusBean caStatusBean) {
        // The reminder lets the user either renew now or acknowledge it. If they acknowledge, the
        // flow continues exactly as it would without tips.
        new GXAlertDialog.Builder(context).setTitle("温馨提示").setMessage(caStatusBean.tips)
                .setPositiveButton("我要续费",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        renewAccount(); //账户续费
                    }
                }).setNegativeButton("我已知悉", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if("01".equals(caStatusBean.updateStatus)){
                    //下载更新弹窗
                    renewCert();
                }else{
                    //验证变更
                    caEffective();
                }
            }
        }).show();
    }

    /**
     * caChangeStatus "00" on the selected adapter entry means the certificate must be changed
     * first. Any other value moves on to checking whether it is already downloaded.
     */
    private void caEffective(){
        //判断是否需要变更
        if ("00".equals(((CaBean) certAdapter.getData().get(certAdapter.select)).caChangeStatus)){
            XLog.i("证书需要变更");
            showNeedChangeCertDialog(); //弹出需要变更弹窗
        } else {
            XLog.i("证书有效");

            checkCertDownload(); //判断本地是否下载
        }
    }

    private void renewCert() {
        // Set before the download begins, so scanOperation knows an update just took place.
        isUpdateToChange = true;
        showDialog(R.string.down_cert_tips,true);
        // Requests an update download for the serial number of the selected certificate.
        downCert(certAdapter.getCertSn(), CertType.applyUpdateMultiCert);
    }

    @Override
    public void caInstallationSituation(boolean success, String message, boolean isSelect) {
        // On success the list is reloaded with isGoOn set, so the rebuilt list carries straight on
        // into scanOperation. On failure the list is reloaded only when isSelect is true.
        super.caInstallationSituation(success,message,isSelect);
        if (success) {
            //厂商证书重新下载，需要 是否登录后继续操作的标记
            isGoOn = true;

            getApplyCaList();
        } else {
            showToast(message);
            if (isSelect) {//失败后获取所有证书
                getApplyCaList();
            }
        }
    }

    //扫码后执行的业务方法
    @Override
    public void scanOperation() {
        XLog.i("使用证书");

        // Right after an update, the change status is checked again. If a change is still needed,
        // the user is prompted and signing does not happen.
        if (isUpdateToChange) {
            //更新完证书
            XLog.i("更新证书完成");
            isUpdateToChange = false;

            //判断是否需要变更
            if ("00".equals(((CaBean) certAdapter.getData().get(certAdapter.select)).caChangeStatus)){
                //需要变更弹窗
                XLog.i("更新证书完成，需要变更");
                showNeedChangeCertDialog();
                return;
            }
        }

        try {
            showDialog("",false);
            // The signature from getSignValue goes straight to the subclass. Any exception, from
            // signing or from the subclass call, skips this return.
            setToAppService(getSignValue());
            return;
        } catch (CodeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shared failure path for both catch blocks: the progress dialog is dismissed and a QR
        // code error is shown.
        hintDialog();
        showErrorTips("二维码异常", false);
    }

    /**
     * Each subclass sends the signature with its own request, using signCert, signOriVal and the
     * selected adapter entry.
     */
    public abstract void setToAppService(String signValue);
}

/*
 * Signs a PDF handed in from outside the app by reusing the detail screen's viewing and sealing
 * flow, with a PdfSignatureBean read from the ExtSignFileIntentData holder in initView supplying
 * the organization and the required seal count. Tapping the right title button asks the presenter
 * for the seal count, and VverifyAllSealCount compares it with the bean's number before finishSign
 * runs. For type "1" the signed path is returned as the result; otherwise the user is asked to
 * encrypt, which runs CA selection, encryptPdf, VEncryptPdf, encryptMessage and VEncryptMessage in
 * that order before the updated bean is saved back to the holder. Back and left-title presses both
 * ask before closing.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.app.bean.ExtSignFileIntentData;
import com.torsalin.chinabidding.app.bean.PdfSignatureBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXHintDialog;
import com.torsalin.chinabidding.signfile.config.SFFileManager;
import com.torsalin.chinabidding.signfile.contract.SFFileDetailContract;
import com.torsalin.chinabidding.signfile.event.CaSelectedEvent;
import com.torsalin.chinabidding.view.activity.ExtSealListActivity;

import java.io.File;
import java.util.Map;

public class ExtSignFileActivity extends SFFileDetailActivity {

    /**
     * Read once in initView; finishSign, selectOrgSeal, VverifyAllSealCount and the encryption
     * callbacks all read it, so they need the holder to have supplied one.
     */
    private PdfSignatureBean mPdfSignatureBean;

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setIsAppBar(false);
        // Runs after super.initView, and the orgId taken here is what selectSignCa forwards to the
        // CA chooser.
        mPdfSignatureBean = ExtSignFileIntentData.getInstance().retrieve();
        if (mPdfSignatureBean != null) {
            orgId = mPdfSignatureBean.getOrgId();
        }
    }

    @Override
    public void onLeftClick() {
        new GXAlertDialog.Builder(context).setTitle("确定退出签章？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void showPDF(String path, boolean reloadPosition) {
        super.showPDF(path,reloadPosition);

        // Only this two-argument overload shows the button; the first load in the base initView
        // uses the three-argument one, so the button appears once this overload has been called.
        mTitleBar.getRightButton().setVisibility(View.VISIBLE);
        mTitleBar.getRightButton().setText("完成");
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The presenter reports the count back through VverifyAllSealCount, which decides whether
        // to warn before finishing.
        mPresenter.verifyAllSealCount(getCrlPath(), getCertChains());
    }



    private void showEncryptDialog() {
        new GXHintDialog.Builder(context).setTitle("数据脱敏").setMessage("为了文件数据的安全要对文件进行加密").setPositiveButton("加密",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The seal type is forced to organization before the chooser opens with the
                // encrypt type, so onCaSelect later routes to encryptPdf instead of signing.
                mSealType = SEAL_TYPE_ORG;
                selectSignCa(SELECT_CA_TYPE_ENCRYPT);
            }
        }).setNegativeButton("继续核实",null).show();
    }

    private void finishSign() {
        // Type "1" skips encryption and returns the current path under the same key the base class
        // reads its input from; any other type, null included, goes to the encryption prompt.
        if ("1".equals(mPdfSignatureBean.getType())) {
            Intent intent = new Intent();
            intent.putExtra("bundle_file_path", mPDFPath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showEncryptDialog();
        }
    }

    @Override
    protected void selectOrgSeal() {
        Bundle bundle = new Bundle();
        bundle.putString("orgId", mPdfSignatureBean.getOrgId());
        bundle.putBoolean("bundle_is_app", false);
        gotoActivity(ExtSealListActivity.class, bundle);
    }

    @Override
    public void onCaSelect(CaSelectedEvent event) {
        // Unlike the base flow, no save-as dialog appears: signing always writes over mPDFPath,
        // and any other CA type encrypts the current file into encryptFile.pdf in the signed-PDF
        // directory.
        if (event.selectCaType == SELECT_CA_TYPE_SIGN) {
            startSignPDF();
        } else {
            mPresenter.encryptPdf(mPDFPath,SFFileManager.getInstance().getSignedPdfDirPath(activity) + File.separator + "encryptFile.pdf",event.caBean,event.encryptCa);
        }
    }

    @Override
    public void onBackPressed() {
        onLeftClick();
    }

    @Override
    public void VEncryptPdf(String filePath, CaBean myVerifyResult) {
        // filePath is the output of encryptPdf; the CA event saved by onCaSelected supplies both
        // certificates for encrypting the bean's current encrypt map.
        mPresenter.encryptMessage(mPdfSignatureBean.getEncrypt(),filePath,mSelectCaEvent.encryptCa,mSelectCaEvent.caBean);
    }

    @Override
    public void VEncryptMessage(Map<String, String> signature, String cipher) {
        // Records CA org type, algorithm and both serial numbers, then replaces encrypt and html;
        // the bean goes back into the holder, not into the result intent, so the caller must read
        // it from ExtSignFileIntentData.
        mPdfSignatureBean.setEncryptCaInfo(new PdfSignatureBean.EncryptCaInfo(mSelectCaEvent.caBean.caOrgType, mSelectCaEvent.caBean.algorithmType, mSelectCaEvent.localCa.getSerialNumber(), mSelectCaEvent.encryptCa.getSerialNumber()));
        mPdfSignatureBean.setEncrypt(signature);
        mPdfSignatureBean.setHtml(cipher);
        Intent intent = new Intent();
        ExtSignFileIntentData.getInstance().save(mPdfSignatureBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void VverifyAllSealCount(int sealCount) {
        // Example: with getNum() 3 and 1 seal found, the dialog says 1 done and 2 remaining, and
        // the user may still finish; a count at or above the number finishes at once.
        if (sealCount < mPdfSignatureBean.getNum()) {
            new GXAlertDialog.Builder(context).setTitle("签章提示").setMessage("当前文档已完成" + sealCount + "个签章，尚有" + (mPdfSignatureBean.getNum() - sealCount) + "个签章待完成").setPositiveButton("确定完成", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finishSign();
                }
            }).setNegativeButton("继续签章", null).show();
        } else {
            finishSign();
        }
    }
}

/*
 * Specialises the org certificate purchase screen for launches that carry intent extras: a
 * preselected certificate under "cert_data", a link-cert flag and a platform code. When an org is
 * chosen, the platform code comes from getPlatformCode instead of the user, and the presenter
 * resolves it. The preselected certificate narrows remaining-certificate lookups by its caOrgType
 * and algorithmType and is moved to the front of the supported list. If the platform does not
 * offer it, a dialog lets the user drop it and look up again, or leave the screen.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;

import java.util.Collections;
import java.util.List;

public class OrgBuyCertWithExtrasActivity extends OrgBuyCertActivity {

    /**
     * Certificate supplied by the caller; null when absent or after the user accepts another type
     * in the offline dialog, after which lookups take the parent's path.
     */
    CaBean extrasCert;

    @Override
    public void initView() {
        super.initView();
        // Assumes the intent carries an extras bundle; the same holds for every extras read in
        // this class.
        extrasCert = (CaBean) getIntent().getExtras().getSerializable("cert_data");
        setUseLinkCert(getIntent().getExtras().getBoolean("bundle_link_cert"));
        // The amount and self-install rows are hidden and self-install is preselected, so the user
        // cannot change that mode on this screen.
        binding.rlCertAmount.setVisibility(View.GONE);
        binding.rlSelfInstall.setVisibility(View.GONE);
        binding.btnSelfInstall.setSelected(true);
        binding.tvPlatformName.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onOrgSelected(OrgDetailsBean orgDetailsBean) {
        super.onOrgSelected(orgDetailsBean);
        // Subclasses override getPlatformCode to take the code from a scanned QR code; the
        // platform object carries only that code, so mSelectedPlatform is non-null even when the
        // code is empty.
        platformCode = getPlatformCode();
        mSelectedPlatform = new PlatformByUserIdBean(null, platformCode);
        // With a code, the manual platform picker is hidden and the presenter resolves it; with
        // none, the picker stays visible.
        if (!TextUtils.isEmpty(platformCode)) {
            binding.cdSelectPlatform.setVisibility(View.GONE);
            showLoading();
            mPresenter.getTargetPlatformCode(platformCode);
        }
    }

    protected String getPlatformCode() {
        return getIntent().getExtras().getString("PlatformCode");
    }

    @Override
    protected void onSelectCaRemainClicked() {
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
        // The preselected cert's type and algorithm are forwarded so the remaining-cert screen is
        // narrowed the same way selectCaRemain narrows its query.
        bundle.putString("bundle_type", getDeductionType());
        if (mRemainCert != null) {
            bundle.putString("bundle_id", mRemainCert.getId());
        }
        if (extrasCert != null) {
            bundle.putString("caOrgType", extrasCert.caOrgType);
            bundle.putString("algorithmType", extrasCert.algorithmType);
        }

        ARouter.getInstance().build("/zzhl/CertRemainActivity").with(bundle).navigation();
    }

    @Override
    protected void selectCaRemain() {
        binding.cvCert.setVisibility(View.VISIBLE);
        // Relies on mSelectedPlatform already being set, as onOrgSelected does.
        if (extrasCert != null) {
            mPresenter.selectCaRemain(mOrgId, getDeductionType(), mSelectedPlatform.platformCode, extrasCert.caOrgType, extrasCert.algorithmType);
        } else {
            super.selectCaRemain();
        }
    }

    @Override
    public void getPlatformSuccess(PlatformByUserIdBean bean) {
        binding.tvPlatformName.setText(Html.fromHtml("正在使用<font color='#7D5821'>" + bean.platformName + "</font>，请购买证书"));
        super.getPlatformSuccess(bean);
    }

    @Override
    public void selectPlatformSupportCaSuccess(List<CaBean> carList) {
        if (extrasCert != null) {
            // index ends as the last position whose entry equals extrasCert by CaBean.equals, or
            // -1; for [A,B,C] with extrasCert equal to C it is 2.
            int index = -1;
            for (int i = 0; i < carList.size(); i++) {
                if (extrasCert.equals(carList.get(i))) {
                    index = i;
                }
            }
            // When the cert is not offered, the dialog opens but the unchanged list still goes to
            // the parent below.
            if (index == -1) {
                showCertInvalidDialog();
            } else {
                carList = combinationCaList(carList, index);
            }
        }
        super.selectPlatformSupportCaSuccess(carList);
    }

    // Moves the cert at the given index to the front of the list
    protected List<CaBean> combinationCaList(List<CaBean> carList, int index) {
        // Swaps instead of shifting, in place: for [A,B,C] and index 2 the result is [C,B,A], and
        // the same list instance is returned.
        Collections.swap(carList, index, 0);
        return carList;
    }

    private void showCertInvalidDialog() {
        new GXAlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("当前数字证书已下线，是否购买其他类型数字证书。(不同数字证书具有同等法律效应)")
                .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing extrasCert first makes selectCaRemain take the parent path
                        // without the type and algorithm filter.
                        extrasCert = null;
                        selectCaRemain();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onCertSelected(CaBean bean) {
        super.onCertSelected(bean);
    }

    @Override
    protected void onPaySuccess() {
        // Closes the screen after payment instead of the parent's handling.
        finish();
    }

    /**
     * Left empty so the self-install option is not shown.
     */
    @Override
    protected void showSelfInstall() {
    }
}

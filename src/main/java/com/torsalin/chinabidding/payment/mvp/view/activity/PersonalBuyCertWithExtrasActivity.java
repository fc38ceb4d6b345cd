/*
 * Extends the personal purchase screen for launches that carry a platform code and, optionally, a
 * preselected certificate under "cert_data". initView gets the code through getPlatformCode(),
 * which subclasses override, and builds mSelectedPlatform from it. When the code is non-empty, it
 * hides platform selection and requests the target platform. When the supported-CA list arrives,
 * the carried certificate is moved to the front. If the list lacks it, a dialog offers to buy
 * another type or close the screen.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;

import java.util.Collections;
import java.util.List;

/**
 * @ClassName: PersonalBuyCertWithExtrasActivity
 * @Description: 购买个人证书（携带额外参数）
 */
public class PersonalBuyCertWithExtrasActivity extends PersonalBuyCertActivity {

    /**
     * 携带过来的额外CA参数，可能为空
     */
    CaBean extrasCert;

    @Override
    public void initView() {
        super.initView();
        // Called after super.initView(), so a subclass whose override reads its own fields must
        // set them before calling super.initView().
        platformCode = getPlatformCode();
        mSelectedPlatform = new PlatformByUserIdBean(null, platformCode);
        // getExtras() must be non-null here; without a "cert_data" entry extrasCert stays null and
        // the list is passed on unchanged.
        extrasCert = (CaBean) getIntent().getExtras().getSerializable("cert_data");
        // With an empty code the platform card stays visible for manual choice and no
        // target-platform request is sent.
        if (!TextUtils.isEmpty(platformCode)) {
            binding.cdSelectPlatform.setVisibility(View.GONE);
            showLoading();
            mPresenter.getTargetPlatformCode(platformCode);
        }
        binding.cvSelectOrg.setVisibility(View.GONE);
        binding.rlCertAmount.setVisibility(View.GONE);
        binding.rlSelfInstall.setVisibility(View.GONE);
        // Self-install is marked selected even though its row is hidden.
        binding.btnSelfInstall.setSelected(true);
        binding.tvPlatformName.setVisibility(View.VISIBLE);

    }

    protected String getPlatformCode() {
        return getIntent().getExtras().getString("PlatformCode");
    }

    @Override
    public void getPlatformSuccess(PlatformByUserIdBean data) {
        super.getPlatformSuccess(data);
        // The platform name is rendered inside a coloured font tag by Html.fromHtml.
        binding.tvPlatformName.setText(Html.fromHtml("正在使用<font color='#7D5821'>" + data.platformName + "</font>，请购买证书"));
    }

    @Override
    public void selectPlatformSupportCaSuccess(List<CaBean> data) {
        if (extrasCert != null) {
            // The loop does not break, so with duplicates the last position whose element
            // CaBean.equals the carried certificate wins.
            int index = -1;
            for (int i = 0; i < data.size(); i++) {
                if (extrasCert.equals(data.get(i))) {
                    index = i;
                }
            }
            // Example: a carried certificate found at index 2 of [A, B, C] yields [C, B, A]. With
            // no match the dialog opens and the unchanged list is still passed to the parent.
            if (index == -1) {
                showCertInvalidDialog();
            } else {
                data = combinationCaList(data, index);
            }
        }
        super.selectPlatformSupportCaSuccess(data);
    }

    protected List<CaBean> combinationCaList(List<CaBean> data, int index) {
        // Swaps in place, mutating the list the presenter delivered rather than a copy.
        Collections.swap(data, index, 0);
        return data;
    }

    private void showCertInvalidDialog() {
        new GXAlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("当前数字证书已下线，是否购买其他类型数字证书。(不同数字证书具有同等法律效应)")
                .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing extrasCert first keeps the re-query's result from raising this
                        // dialog again.
                        extrasCert = null;
                        selectPlatformSupportCa();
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
    protected void onPaySuccess() {
        // Replaces the parent's route back to the certificate page with a plain finish; subclasses
        // override again to route elsewhere.
        finish();
    }


}

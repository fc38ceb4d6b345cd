/*
 * Shows an organization's EBL image and update time and lets managers update or authorize it.
 * initData shows the loading dialog and asks mPresenter to query by orgCode. queryEBLSuccess then
 * switches between the image panel and the empty panel and sets the button label. The button calls
 * updateEBL when an image exists and otherwise starts license authentication through a second
 * presenter. Both success callbacks open a WeChat mini program page via WxInfo, onRestart repeats
 * the query, and onDestroy finishes the second presenter.
 */
package com.torsalin.chinabidding.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.app.utils.BitmapUtils;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.contract.ebl.EBLInfoContract;
import com.torsalin.chinabidding.organization.bean.LicenseAuthenticationBean;
import com.torsalin.chinabidding.organization.bean.LicenseVerificationBean;
import com.torsalin.chinabidding.organization.bean.OrgLicensePlatformBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgRegisterLicenseContract;
import com.torsalin.chinabidding.presenter.ebl.EBLInfoPresenter;
import com.torsalin.chinabidding.view.bean.EBLInfoBean;
import com.torsalin.chinabidding.view.bean.EBLLinkCaDetailBean;

import java.util.List;

public class EBLInfoActivity extends BaseActivity<EBLInfoPresenter> implements EBLInfoContract.View, OrgRegisterLicenseContract.View, View.OnClickListener {

    private RelativeLayout rlEmpty;
    private ConstraintLayout clEBL;
    private ImageView ivEBL;
    private TextView tvDate;
    private TextView tvEBLink;
    private Button btnCommit;
    private EBLInfoBean eblInfoBean;
    /**
     * Second presenter for the license-authentication flow, used only when no image exists yet; it
     * is finished and cleared in onDestroy.
     */
    private OrgRegisterLicenseContract.Presenter orgRegisterLicenseContractPresenter;
    public String orgCode, orgName;
    /**
     * Layout-defined size of ivEBL, captured once in initView and used as the base for each
     * orientation swap.
     */
    private int width, height;
    public boolean isManage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ebl_info;
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = new EBLInfoPresenter(this, this);
        orgRegisterLicenseContractPresenter = new OrgRegisterLicenseContract.Presenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orgCode = bundle.getString("orgCode");
            orgName = bundle.getString("orgName");
            isManage = bundle.getBoolean("isManager");
        }
        rlEmpty = findViewById(R.id.rlEmpty);
        clEBL = findViewById(R.id.clEBL);
        ivEBL = findViewById(R.id.ivEBL);
        tvDate = findViewById(R.id.tvDate);
        tvEBLink = findViewById(R.id.tvEBLink);
        btnCommit = findViewById(R.id.btnCommit);
        // The button's parent bar is shown only to managers, so only they can start an update or
        // an authorization.
        if (isManage) {
            ((View) btnCommit.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) btnCommit.getParent()).setVisibility(View.GONE);
        }
        // Reading the sizes here, before any query, keeps the base values fixed. queryEBLSuccess
        // runs again after onRestart, so taking the sizes from the live params there would start
        // from an already swapped size.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivEBL.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
    }

    @Override
    public void initData() {
        showDialog("", true);
        mPresenter.queryEBL(orgCode);
    }

    @Override
    public void queryEBLSuccess(EBLInfoBean bean) {
        this.eblInfoBean = bean;
        // A non-null, non-empty image string selects the image panel; anything else shows the
        // empty panel with the authorize label.
        if (bean.image != null && !bean.image.isEmpty()) {
            clEBL.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            btnCommit.setText("立即更新");
            Bitmap bitmap = BitmapUtils.decodeImg(bean.image);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivEBL.getLayoutParams();
            // Swap the view's dimensions for portrait images
            if (bitmap.getHeight() > bitmap.getWidth()) {
                // With a layout size of 300 wide by 200 high and a bitmap 400 wide by 600 high,
                // the view becomes 200 wide by 300 high.
                layoutParams.height = width;
                layoutParams.width = height;
            } else {
                layoutParams.height = height;
                layoutParams.width = width;
            }
            ivEBL.setLayoutParams(layoutParams);
            ivEBL.setImageBitmap(bitmap);

            // Without an update time, tvDate keeps whatever text it already had.
            if (bean.updateTime != null && !bean.updateTime.isEmpty()) {
                String text = "更新时间：" + bean.updateTime;
                tvDate.setText(text);
            }
            // The certificate link becomes clickable only when an image is present.
            tvEBLink.setOnClickListener(this);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            clEBL.setVisibility(View.GONE);
            btnCommit.setText("授权获取");
        }
        // The button listener is attached only after a query succeeds, so onClick never runs
        // before eblInfoBean has been set.
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void updateEBLSuccess(LicenseResultBean item) {
        // Opens the mini program login page through WxInfo, passing this class name and the
        // result's string form.
        WxInfo.getInstance().intentWeChatMini(getClass().getName(), "pages/app/login/login", item.toString());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCommit) {
            // Uses the same test as queryEBLSuccess: an existing image leads to an update request,
            // and otherwise authentication starts with orgCode and orgName.
            if (eblInfoBean.image != null && !eblInfoBean.image.isEmpty()) {
                mPresenter.updateEBL(orgName, orgCode);
            } else {
                orgRegisterLicenseContractPresenter.loadLicenseAuthentication(orgCode, orgName);
            }
        } else if (v.getId() == R.id.tvEBLink) {
            // Forwards this screen's extras unchanged; the list screen reads "orgId" and
            // "isManager" from them.
            gotoActivity(EBLLinkCaListActivity.class, getIntent().getExtras());
        }
    }

    @Override
    public void getOrgInfoByIdFailed(String result) {

    }

    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean orgNumDetail) {

    }

    @Override
    public void queryEBLDetailSuccess(EBLLinkCaDetailBean bean) {

    }

    @Override
    public void showLicenseVerification(LicenseVerificationBean item) {

    }

    @Override
    public void showPlatform(List<OrgLicensePlatformBean> result) {

    }

    /**
     * Re-queries each time the activity comes back to the foreground, so changes made while
     * another screen covered this one show without reopening it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.orgRegisterLicenseContractPresenter.finish();
        this.orgRegisterLicenseContractPresenter = null;
    }

    @Override
    public void showLoading() {
        showDialog("", true);
    }

    @Override
    public void showLoading(String msg) {
        showDialog(msg, true);
    }

    @Override
    public void hideLoading() {
        hintDialog();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showAuthentication(LicenseAuthenticationBean item) {
        WxInfo.getInstance().intentWeChatMini(getClass().getName(), "pages/app/login/login", item.toString());
    }

    @Override
    public void showTips(String msg, String tips) {

    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void showErrorConfirmDialog(String errorCode) {

    }

    @Override
    public Activity getActivity() {
        return null;
    }
}

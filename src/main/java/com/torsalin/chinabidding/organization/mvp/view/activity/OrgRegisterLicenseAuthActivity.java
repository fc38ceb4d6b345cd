/*
 * Confirms an organisation's license authorisation by checking the legal representative's ID
 * number. It clears selections on organisation list items, reloads the organisation's details by
 * code and shows them, and wires the auth button only after that load succeeds. A successful
 * verification posts finish events that close the license, select and search screens, then closes
 * this page. Launched with isFail, it shows the failure state and the button just closes the page.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.evnet.ClearSelectItemEvent;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.tools.EventBusHelper;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.bean.LicenseAuthenticationBean;
import com.torsalin.chinabidding.organization.bean.LicenseVerificationBean;
import com.torsalin.chinabidding.organization.bean.OrgLicensePlatformBean;
import com.torsalin.chinabidding.organization.databinding.OrgActivityRegisterLicenseAuthBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgRegisterLicenseContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/org/OrgRegisterLicenseAuthActivity")
public class OrgRegisterLicenseAuthActivity extends BaseLoadingActivity<OrgRegisterLicenseContract.Presenter>
        implements OrgRegisterLicenseContract.View {
    OrgActivityRegisterLicenseAuthBinding binding;
    OrgDetailsBean orgDetailsBean;
    /**
     * Set from the "isFail" extra. It switches initView to the failure layout and makes btnAuth
     * only finish the page.
     */
    boolean isFail;

    @Override
    protected View getContentView() {
        binding = OrgActivityRegisterLicenseAuthBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new OrgRegisterLicenseContract.Presenter(this);
    }

    @Override
    public void initView() {
        //将所有机构列表条目清除选择
        EventBus.getDefault().post(new ClearSelectItemEvent());
        if (isFail) {
            showFail();
        }
    }

    @Override
    public void initData() {
        // Needs orgDetailsBean from the launch extras. The retry button in showTips calls this
        // again to repeat the same request.
        mPresenter.getOrgDetailByCode(orgDetailsBean.orgCode);
    }

    @Override
    public void initListener() {

    }

    public void showFail() {
        binding.ivStateIcon.setImageResource(R.mipmap.org_icon_auth_fail);
        binding.tvAuthState.setText("执照授权失败！");
        binding.btnAuth.setText("重新认证");
        // Hiding the hint and legal-representative rows also hides the ID number field, which the
        // failure state does not use.
        binding.clHint.setVisibility(View.GONE);
        binding.llLegal.setVisibility(View.GONE);
    }

    @Override
    public void showTips(String msg) {
        // Cancel only dismisses the dialog; retry runs initData again.
        new GXAlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消",null)
                .setPositiveButton("重试", (dialog, which) -> {
                    initData();
                })
                .create()
                .show();
    }

    @Override
    public void showLicenseVerification(LicenseVerificationBean bean) {
        ToastUtil.showToast(this, "信息核验成功！");
        finishOrgSearch();
        finish();
    }
    /**
     * Posts one event per screen, because each receiver checks the "bundle_class_name" value
     * against its own class name. A fresh Bundle is made for each post, so no event's data changes
     * after it is posted.
     */
    private void finishOrgSearch() {
        Bundle data = new Bundle();
        data.putString("bundle_class_name", OrgRegisterLicenseActivity.class.getName());
        EventBus.getDefault().post(EventBusHelper.getInstance("event_finish_page", data));

        data = new Bundle();
        data.putString("bundle_class_name", OrgRegisterSelectActivity.class.getName());
        EventBus.getDefault().post(EventBusHelper.getInstance("event_finish_page", data));

        data = new Bundle();
        data.putString("bundle_class_name", SearchOrgActivity.class.getName());
        EventBus.getDefault().post(EventBusHelper.getInstance("event_finish_page", data));
    }

    @Override
    public void showAuthentication(LicenseAuthenticationBean bean) {

    }

    @Override
    public void showPlatform(List<OrgLicensePlatformBean> list) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void getOrgInfoByIdFailed(String msg) {
        showTips(msg);
    }

    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean orgDetailsBean) {
        // A null result leaves the page as it was, with no listener attached to btnAuth. Otherwise
        // the field is replaced by the fetched details, which the listener below then uses.
        if (orgDetailsBean != null) {
            showContentPage();
            this.orgDetailsBean = orgDetailsBean;
            binding.tvOrgName.setText(orgDetailsBean.orgName);
            binding.tvOrgCode.setText(orgDetailsBean.orgCode);
            binding.tvOrgLegal.setText(orgDetailsBean.legalRealName);

            binding.btnAuth.setOnClickListener(v -> {
                // In the failure state the button closes this page, returning to whichever screen
                // opened it.
                if (isFail) {
                    finish();
                    return;
                }
                // The text is not trimmed, so only a completely empty field is rejected; spaces
                // alone pass.
                String idNumber = binding.etLegal.getText().toString();
                if ("".equals(idNumber) || idNumber.length() == 0) {
                    ToastUtil.showToast(this, "请输入法定代表人证件号码");
                    return;
                }
                showLoading();
                // Sends the typed ID number together with the fetched legal name, organisation
                // code and name.
                mPresenter.verificationLicense(idNumber, orgDetailsBean.legalRealName, orgDetailsBean.orgCode, orgDetailsBean.orgName);
            });
        }
    }

    @Override
    protected void onEventBusDispose(String eventType, Bundle data) {
        if ("event_finish_page".equals(eventType)) {
            // Substring match on the class name, the same check the other registration screens
            // use.
            if (data.getString("bundle_class_name").contains(getClass().getName())) {
                finish();
            }
        }
    }

    @Override
    protected String getPageTitle() {
        return "企业注册";
    }
}

/*
 * Lets the user choose an organisation or themselves as a natural person for a scan-authorisation
 * request, then passes the choice to ScanAuthActivity. The fetched list is filtered and ordered by
 * the QR user type, with bound organisations first. Besides the parent's presenter, it creates a
 * ScanAuthPresenter, used here for the exit notice on back. Request errors with a message open a
 * dialog that may return to the home page.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.ScanAuthDetailBean;
import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.ScanAuthContract;
import com.torsalin.chinabidding.presenter.ScanAuthPresenter;
import com.torsalin.chinabidding.view.activity.ScanAuthActivity;
import com.torsalin.chinabidding.view.adapter.AdapterBaseSelectIdentity;

import java.io.Serializable;
import java.util.List;

public class ScanAuthSweepActivity extends BaseAuthSelectIdentityActivity implements ScanAuthContract.IView {

    TextView tvSubmit;
    /**
     * Second presenter alongside the parent's; in this page it is used only for the exit notice in
     * onBackPressed.
     */
    ScanAuthPresenter scanAuthPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweepsignin;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        scanAuthPresenter = new ScanAuthPresenter(activity, this);
    }

    @Override
    public void initView() {
        super.initView();
        TextView tv = findViewById(R.id.tv_submit);
        tv.setText("下一步");
    }

    @Override
    String getHintTitle(SupportPlatformBean bean) {
        // The hint comes from a string resource formatted with the platform name.
        return context.getString(R.string.selectPlatformScanAuth, bean.platformName);
    }

    @Override
    protected void commit() {
        // Requires a valid selection; the chosen entry and the platform go to ScanAuthActivity,
        // and this page closes.
        bundle.putSerializable("bundle_ORG", (Serializable) adapter.getData().get(adapter.select));
        bundle.putParcelable("bundle_platform", platformBean);
        gotoActivity(ScanAuthActivity.class, bundle);
        finish();
    }

    /**
     * 获取机构列表
     */
    @Override
    public void getOrgListInfoByUserIdIsBindResult(List<OrgDetailsBean> listDatas) {
        orgList.clear();
        //非自然人或为空时添加组织，绑定状态为01的排在前面
        if (!"01".equals(qrCodeBean.userType)) {
            for (OrgDetailsBean orgDetailsBean : listDatas) {
                if (StringUtil.sameStr("01", orgDetailsBean.bingdingStatus)) {
                    orgList.add(0, orgDetailsBean);
                } else {
                    orgList.add(orgList.size(), orgDetailsBean);
                }
            }
        }
        if (!StringUtil.sameStr("02", qrCodeBean.userType)) {
            //非机构添加自然人
            String realName = SPUtils.getString(context, "sp_user_real_name") + "(以自然人身份操作)";
            String headportraiturl = SPUtils.getString(context, "sp_user_headportraiturl");
            OrgDetailsBean orgDetailsBean = new OrgDetailsBean(realName, headportraiturl);
            orgList.add(orgDetailsBean);
        }

        // With user type "02" and no organisations the list is empty: the empty layout shows,
        // submit hides, and select becomes -1.
        if (orgList.size() != 0) {
            orgId = orgList.get(0).orgId;
        }

        if (orgList.size() == 0) {
            layout.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        } else {
            submit.setVisibility(View.VISIBLE);
            errorLayout.hideLoading();
            layout.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
        // This adapter is built without the platform bean, unlike the encryption page's adapter.
        adapter = new AdapterBaseSelectIdentity(orgList, true);
        adapter.setSendOrgId(this);
        adapter.select = orgList.size() > 0 ? 0 : -1;
        recyclerview.setAdapter(adapter);
    }

    /**
     * Empty body with no call to super, so platform results trigger no handling on this page.
     */
    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean platformBean) {

    }

    @Override
    public void getPlatformFailed(String errorMsg) {

    }

    @Override
    public void authPlatformDetailSuccess(List<ScanAuthDetailBean> scanAuthDetails) {

    }

    @Override
    public void verificationTransactionPasswordFailed(String errorMsg) {

    }

    @Override
    public void getShareRegisterInfoFail() {

    }

    @Override
    public void getShareRegisterInfoSuccess(ShareRegisterAuthBean shareRegisterAuthBean) {

    }

    @Override
    public void setShareLoginInfoSuccess() {

    }

    @Override
    public void VverificationTransactionPassword() {

    }

    @Override
    public void selectScanPlatformTermStatusSuccess(CheckUserApplyPayStatusBean bean, boolean isCheckCertApply) {

    }

    @Override
    public void httpRequestError(int requestCode, String errorMsg) {
        super.httpRequestError(requestCode, errorMsg);
        // Any error that carries a message opens the tip dialog; request code 0 returns home on
        // confirm.
        if (!StringUtil.isEmpty(errorMsg)) {
            showErrorTips(errorMsg, requestCode == 0);
        }
    }

    /**
     * A title-only dialog. Confirming goes to the home page when isBack is true and otherwise just
     * closes the dialog.
     */
    private void showErrorTips(final String text, final boolean isBack) {
        new GXAlertDialog.Builder(context).setTitle(text).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isBack) {
                    // 返回首页
                    IntentJumpUtil.getInstance().backToHomePage(ScanAuthSweepActivity.this.context);
                }
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The exit notice goes through ScanAuthPresenter without a reason text, before the normal
        // back handling.
        scanAuthPresenter.setExitNoticeToAppServer(qrCodeBean);
        super.onBackPressed();
    }

}

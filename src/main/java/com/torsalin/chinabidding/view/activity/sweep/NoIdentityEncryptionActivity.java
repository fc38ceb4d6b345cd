/*
 * Lets the user choose the identity (themselves as a natural person, or an organisation) under
 * which a scanned QR request is encrypted. It reads the QR data and an optional organisation from
 * the intent. When platform information arrives in getPlatformByCodeSuccess, it shows a hint and
 * builds the choice list according to the QR user type, fetching organisations through the
 * presenter when needed. On submit it checks the network and the selection, records whether the
 * choice is a person or an organisation, and may ask for confirmation. It then calls
 * checkPlatformRecognition. Going back, or a ScanCancelEvent, sends a cancel notice to the server.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.event.ScanCancelEvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.SignSweepContract;
import com.torsalin.chinabidding.presenter.SignSweepPresenter;
import com.torsalin.chinabidding.view.activity.SelectLicenseTypeActivity;
import com.torsalin.chinabidding.view.activity.ca.CaEncryptActivity;
import com.torsalin.chinabidding.view.activity.cav1.CaEncryptV1Activity;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.adapter.AdapterLoginSweep;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加密身份选择页
 */
public class NoIdentityEncryptionActivity extends BaseSweepActivity<SignSweepContract.IPresenter> implements AdapterLoginSweep.SendOrgId, SignSweepContract.IView, View.OnClickListener {

    /**
     * Set to the first entry's orgId when a fetched list loads, and replaced whenever the adapter
     * reports a choice through sendOrgId.
     */
    private String orgId;
    RecyclerView recyclerview;
    ErrorLayout errorLayout;
    RelativeLayout submit;
    TextView tvInfo;
    Button join;
    /**
     * Set on submit to "01" for a person entry or "02" for an organisation entry;
     * gotoChoseCertificateActivity turns it into the boolean loginUserType extra.
     */
    private String loginUserType;
    private AdapterLoginSweep adapter;
    private OrgDetailsBean orgDetailsBean;
    //对应平台的申请身份的场景码
    private String QRCodeSource;
    //判断当前是什么业务标识
    private String qrCodeType;
    //被确认的平台
    private SupportPlatformBean platformBean;
    /**
     * Backing list handed to every adapter built here; each builder clears and refills it, so
     * adapter.select is always an index into this list.
     */
    private ArrayList<OrgDetailsBean> orgList = new ArrayList<>();

    private View layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweepsignin;
    }

    @Override
    protected void initView() {
        // The extras and the "bundle_object" bean are dereferenced without checks, so this page
        // must be started with a QRCodeBean in its extras.
        bundle = getIntent().getExtras();
        qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        platformCode = qrCodeBean.getPlatformCode();
        QRCodeSource = qrCodeBean.QRCodeSource;
        qrCodeType = qrCodeBean.QRCodeType;
        // May be absent; when it is null, initOrgList asks the server for the organisation list
        // instead.
        orgDetailsBean = (OrgDetailsBean) bundle.getSerializable("bundle_ORG");
        super.initView();

        mTitleBar.setTitle(qrCodeBean.QRCodeTitle);

        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        join = findViewById(R.id.join);
        join.setOnClickListener(this);
        recyclerview = findViewById(R.id.recyclerview);
        errorLayout = findViewById(R.id.error_layout);
        tvInfo = findViewById(R.id.tv_info);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        initEmptyLayout();
    }

    private void initEmptyLayout() {
        layout = findViewById(R.id.layout);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SignSweepPresenter(activity, this);
    }

    @Override
    public void sealExistStatusSuccess() {

    }

    @Override
    public void showNoSealDialog() {

    }

    /**
     * Builds a one-entry list holding the current user as a person, made from the stored real name
     * and avatar. Because the list has exactly one entry, select is always 0 here.
     */
    private void initPersonList() {
        orgList.clear();
        String realName = SPUtils.getString(context, "sp_user_real_name");
        String headportraiturl = SPUtils.getString(context, "sp_user_headportraiturl");
        OrgDetailsBean orgDetailsBean = new OrgDetailsBean(realName, headportraiturl);
        orgList.add(orgDetailsBean);

        submit.setVisibility(View.VISIBLE);
        errorLayout.hideLoading();
        layout.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
        adapter = new AdapterLoginSweep(orgList, true, platformBean);
        adapter.setSendOrgId(this);
        adapter.select = orgList.size() > 0 ? 0 : -1;
        recyclerview.setAdapter(adapter);
    }

    /**
     * With an organisation passed in the intent, only that organisation is offered. Otherwise the
     * list is requested, and the result comes back through httpRequestSucceedList with code 101.
     */
    private void initOrgList() {
        if (orgDetailsBean != null) {
            orgList.clear();
            orgList.add(orgDetailsBean);

            submit.setVisibility(View.VISIBLE);
            errorLayout.hideLoading();
            layout.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
            adapter = new AdapterLoginSweep(orgList, true, platformBean);
            adapter.setSendOrgId(this);
            adapter.select = orgList.size() > 0 ? 0 : -1;
            recyclerview.setAdapter(adapter);
        } else {
            mPresenter.getOrgListInfoByUserIdIsBind(platformCode);
        }
    }

    @Override
    protected void initListener() {
        // Tapping the error layout retries the platform lookup, which runs
        // getPlatformByCodeSuccess again and rebuilds the list.
        errorLayout.setOnLayoutClickListener(v -> {
            errorLayout.showLoading();
            mPresenter.getPlatformByCode(platformCode);
        });
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List listDatas) {
        super.httpRequestSucceedList(requestCode, listDatas);
        // Only request code 101, the organisation list, is handled here; other codes get only the
        // parent's handling.
        switch (requestCode) {
            case 101:
                getOrgListInfoByUserIdIsBindResult(listDatas);
                break;
        }
    }

    /**
     * 获取机构列表
     */
    public void getOrgListInfoByUserIdIsBindResult(List<OrgDetailsBean> listDatas) {
        // The server's organisations come first and the current user's person entry is appended
        // last. For example, two organisations A and B give [A, B, person], with A preselected.
        orgList.clear();
        orgList.addAll(listDatas);
        String realName = SPUtils.getString(context, "sp_user_real_name");
        String headportraiturl = SPUtils.getString(context, "sp_user_headportraiturl");
        OrgDetailsBean orgDetailsBean = new OrgDetailsBean(realName, headportraiturl);
        orgList.add(orgDetailsBean);

        if (orgList.size() != 0) {
            // Keeps orgId in step with the default selection at index 0.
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
        adapter = new AdapterLoginSweep(orgList, true, platformBean);
        adapter.setSendOrgId(this);
        adapter.select = orgList.size() > 0 ? 0 : -1;
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void executeOnLoadDataError() {
        // A failure while connected shows the empty view; a failure with no connection shows the
        // network error view.
        if (NetUtil.isNetConnected(context)) {
            errorLayout.setEmptyView();
        } else {
            errorLayout.setNetworkError();
        }
    }

    @Override
    public void httpRequestError(int requestCode, String errorMsg) {
        super.httpRequestError(requestCode, errorMsg);
        switch (requestCode) {
            // Code 102 is the platform lookup; its failure is reported to the server as an exit
            // rather than shown to the user.
            case 102:
                //APP获取平台信息失败
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取平台信息失败");
                break;
            default:
                // 针对扫码流程出现异常时提示
                if (!StringUtil.isEmpty(errorMsg)) {
                    // Only non-empty messages are shown; request code 0 is passed as the second
                    // flag.
                    showErrorTips(errorMsg, requestCode == 0);
                }
                break;
        }
    }

    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean platformBean) {
        super.getPlatformByCodeSuccess(platformBean);
        this.platformBean = platformBean;
        // A null platform is treated like a network failure, and no list is built.
        if (platformBean != null) {
            if (platformBean.platformName != null) {
                // The platform name is inserted as a coloured HTML span inside the hint text.
                tvInfo.setText(Html.fromHtml(String.format("正在使用<font color='#7D5821'>%s</font>，请选择您要加密的身份", platformBean.platformName)));
            }

            // User type "01" offers only the person entry. Any other non-empty type offers the
            // organisation, passed in or fetched. A missing type fetches the full list.
            if (qrCodeBean != null && !TextUtils.isEmpty(qrCodeBean.userType)) {

                if (qrCodeBean.userType.equals("01")) {
                    initPersonList();
                } else {
                    initOrgList();
                }
            } else {
                mPresenter.getOrgListInfoByUserIdIsBind(platformCode);
            }

        } else {
            errorLayout.setNetworkError();
        }


    }

    /**
     * 这里进入证件选择界面
     */
    @Override
    protected void gotoChoseCertificateActivity(boolean isPerson) {
        // A non-empty QR version stores CaEncryptV1Activity as the later target under
        // "bundle_class", otherwise CaEncryptActivity. Only QR type "16" goes on to the license
        // type page and closes this one; other types only write the bundle.
        bundle.putBoolean("isPerson", isPerson);
        bundle.putBoolean("loginUserType", StringUtil.sameStr(loginUserType, "01"));
        // 核实二代登录
        if (qrCodeBean.version != null && !qrCodeBean.version.isEmpty()) {
            bundle.putSerializable("bundle_class", CaEncryptV1Activity.class);
        }
        // 核实一代登录
        else {
            bundle.putSerializable("bundle_class", CaEncryptActivity.class);
        }
        if ("16".equals(qrCodeType)) {
            gotoActivity(SelectLicenseTypeActivity.class, true, bundle);
            finish();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.join) {
            // Joining an organisation leaves this flow for the organisation search route and
            // closes the page.
            ARouter.getInstance().build("/org/OrgSearchActivity").navigation();
            finish();
        } else if (id == R.id.submit) {
            //下一步
            if (!NetUtil.isNetConnected(this)) {
                showToast(R.string.unavailable_network);
                return;
            }
            if (adapter == null || adapter.select == -1) {
                showToast("请选择用户");
                return;
            }
            // 检查选择的用户类型-- 01自然人用户 02机构用户
            if (orgList.get(adapter.select).isPerson) {
                // 是自然人用户
                loginUserType = "01";
                if (qrCodeType.equals("16")) {
                    // 弹出确认个人证书框
                    showPersonalNoticeDialog(orgList.get(adapter.select).orgName);
                } else {
                    needPersonCertificate();
                }
            } else {
                // 是机构用户
                loginUserType = "02";
                if (qrCodeType.equals("16")) {
                    // 弹出确认单位证书框
                    showUnitNoticeDialog(orgList.get(adapter.select).orgName);
                } else {
                    needUnitCertificate();
                }
            }
        }
    }

    // 弹出确认个人证书框
    private void showPersonalNoticeDialog(String orgName) {
        new GXAlertDialog.Builder(this).setTitle("请核对以下信息")
                .setMessage(String.format("正在使用 '%s' 的个人证书进行加密，请确认", orgName)).setPositiveButton("确定", (dialog, which) -> needPersonCertificate()).setNegativeButton("取消", null).show();
    }

    // 弹出确认单位证书框
    private void showUnitNoticeDialog(String orgName) {
        new GXAlertDialog.Builder(this).setTitle("请核对以下信息")
                .setMessage(String.format("正在使用 '%s' 的单位证书进行加密，请确认", orgName)).setPositiveButton("确定", (dialog, which) -> needUnitCertificate()).setNegativeButton("取消", null).show();
    }

    /**
     * The person path passes no orgId and true as the person flag.
     */
    private void needPersonCertificate() {
        bundle.putString("PlatformCode", platformCode);
        checkPlatformRecognition(null, platformCode, true, QRCodeSource);
    }

    /**
     * The unit path writes the selected organisation into "bundle_ORG", replacing any organisation
     * that came with the intent, and passes its orgId. The orgId stays empty if nothing is
     * selected.
     */
    private void needUnitCertificate() {
        bundle.putString("PlatformCode", platformCode);
        String orgId = "";
        if (adapter != null && adapter.select != -1) {
            bundle.putSerializable("bundle_ORG", orgList.get(adapter.select));
            orgId = orgList.get(adapter.select).orgId;
        }
        checkPlatformRecognition(orgId, platformCode, false, QRCodeSource);
    }

    /**
     * 选择数字证书 --> 确认申请数字证书
     */
    @Override
    protected void showApplyCertDialog() {
        // Uses the current selection, so the adapter must exist and select must not be -1 when
        // this is called.
        showApplyCertDialog(orgList.get(adapter.select).orgId, orgList.get(adapter.select).orgName);
    }

    private void showApplyCertDialog(final String orgId, final String orgName) {
        new GXAlertDialog.Builder(context).setTitle("提示").setMessage("您还没有申请数字证书授权，请申请后再使用").setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A fresh Bundle, so ApplyOrgCertActivity receives only these four values and none
                // of this page's extras.
                Bundle bundle = new Bundle();
                bundle.putString("orgId", orgId);
                bundle.putString("orgName", orgName);
                bundle.putString("PlatformCode", platformCode);
                bundle.putBoolean("is_from_scan_page", true);
                gotoActivity(ApplyOrgCertActivity.class, bundle);
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void sendOrgId(String orgId) {
        this.orgId = orgId;
    }


    @Override
    public void showSoftInputFromWindow(EditText editText) {
        // The search action hides the keyboard and consumes the event; other actions return false
        // and keep their default handling. The field then takes focus and the soft keyboard is
        // requested for it.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void onBackPressed() {
        // The cancel notice is sent before the parent handles back navigation.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
        super.onBackPressed();
    }

    /**
     * 扫码取消事件，通知服务端用户取消
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(ScanCancelEvent event) {
        // Sends the same "用户取消" notice as the back key, and is delivered on the main thread.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

/*
 * Runs the screen shown after a QR scan, where the user picks which identity acts on the scanned
 * request: one of their bound organisations or their personal entry. Once the platform lookup
 * succeeds, it asks the presenter for the bound org list and attaches an adapter over the shared
 * orgList. The list result then appends the personal entry and refreshes the views. Submit checks
 * the network and the adapter's selection, records loginUserType and calls the inherited platform
 * recognition check, whose overridden hooks here open certificate selection, the apply-certificate
 * dialog or the missing-seal dialog. Back presses, scan-cancel events and request-code-102 errors
 * send an exit notice through the presenter.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.SignSweepContract;
import com.torsalin.chinabidding.presenter.SignSweepPresenter;
import com.torsalin.chinabidding.seal.mvp.view.activity.PersonSealActivity;
import com.torsalin.chinabidding.view.activity.SelectLicenseTypeActivity;
import com.torsalin.chinabidding.view.activity.ca.CaMessageActivity;
import com.torsalin.chinabidding.view.activity.cav1.CaMessageV1Activity;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.adapter.AdapterLoginSweep;
import com.torsalin.chinabidding.view.dialog.SYDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码签到
 */

public class MessageSweepActivity extends BaseSweepActivity<SignSweepContract.IPresenter> implements AdapterLoginSweep.SendOrgId, SignSweepContract.IView, View.OnClickListener {
    /**
     * Null until the platform lookup succeeds; its select field is an index into orgList, with -1
     * meaning no row is chosen.
     */
    private AdapterLoginSweep adapter;
    /**
     * The same list instance is passed to the adapter, so it is cleared and refilled in place
     * rather than replaced; after a list result its last element is the personal entry.
     */
    private ArrayList<OrgDetailsBean> orgList = new ArrayList<>();
    Button join;
    RecyclerView recyclerview;
    private View layout;
    ErrorLayout errorLayout;
    TextView tvInfo;
    RelativeLayout submit;
    /**
     * Set to the first row by setDataList and overwritten by sendOrgId whenever the adapter
     * reports a pick.
     */
    private String orgId;
    /**
     * Holds "01" for the personal entry or "02" for an organisation; it is set on submit and read
     * by gotoChoseCertificateActivity, and it is null before the first submit.
     */
    private String loginUserType;
    private String QRCodeSource;
    private String qrCodeType;

    @Override
    public void initView() {
        // getExtras can return null and a missing "bundle_object" leaves qrCodeBean null; either
        // way the following lines throw, so the launching intent must carry a QRCodeBean. These QR
        // fields are assigned before super.initView() runs.
        bundle = getIntent().getExtras();
        qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        platformCode = qrCodeBean.getPlatformCode();
        QRCodeSource = qrCodeBean.QRCodeSource;
        qrCodeType = qrCodeBean.QRCodeType;
        
        super.initView();
        mTitleBar.setTitle(qrCodeBean.QRCodeTitle);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        join = findViewById(R.id.join);
        join.setOnClickListener(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        tvInfo = findViewById(R.id.tv_info);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        initEmptyLayout();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SignSweepPresenter(activity, this);
    }

    @Override
    protected void initListener() {
        // A tap on the error layout restarts from the platform lookup, whose success issues the
        // org list request again.
        errorLayout.setOnLayoutClickListener(v -> {
            errorLayout.showLoading();
            mPresenter.getPlatformByCode(platformCode);
        });
    }

    // 获取列表数据成功
    @Override
    public void httpRequestSucceedList(int requestCode, List list) {
        super.httpRequestSucceedList(requestCode, list);
        // Only request code 101, the org list, gets handling beyond the base class.
        switch (requestCode) {
            case 101:
                getOrgListInfoByUserIdIsBindResult(list);

                break;
        }

    }

    public void getOrgListInfoByUserIdIsBindResult(List<OrgDetailsBean> list) {
        // Clearing and refilling keeps the list object the adapter already holds.
        orgList.clear();
        orgList.addAll(list);
        String userRealName = SPUtils.getString(context, "sp_user_real_name");
        String userHeadPortraitUrl = SPUtils.getString(context, "sp_user_headportraiturl");
        //添加个人用户项
        orgList.add(new OrgDetailsBean(userRealName, userHeadPortraitUrl));
        setDataList();
    }

    protected void setDataList() {
        if (orgList.size() != 0) {
            // The default orgId is the first row, an org when any exist, or the personal entry
            // otherwise. It matches adapter.select = 0, which is set here or when the adapter is built.
            orgId = orgList.get(0).orgId;
            if (adapter != null) {
                adapter.select = 0;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The empty branch shows the empty layout and hides submit and the hint; the non-empty
        // branch also ends the error layout's loading state.
        if (orgList.size() == 0) {
            //显示空布局
            layout.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        } else {
            submit.setVisibility(View.VISIBLE);
            errorLayout.hideLoading();
            layout.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a non-cancelable centred dialog with a failure icon; its button calls hintDialog,
     * returns to the home page and then dismisses the dialog.
     */
    private void showTips(String tips) {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_apply_cert)
                .setBuildChildListener((dialog, viewDialog, layoutRes) -> {
                    TextView title = viewDialog.findViewById(R.id.title);
                    ImageView img = viewDialog.findViewById(R.id.img);
                    img.setImageResource(R.mipmap.icon_fail_orange);
                    title.setText(tips);
                    title.getPaint().setFakeBoldText(true);
                    viewDialog.findViewById(R.id.examine).setOnClickListener(v -> {
                        hintDialog();
                        IntentJumpUtil.getInstance().backToHomePage(context);
                        dialog.dismiss();
                    });
                })
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

    @Override
    public void executeOnLoadDataError() {
        // Connectivity decides which error state is shown: with a network the failure is shown as
        // empty data, otherwise as a network error.
        if (NetUtil.isNetConnected(context)) {
            errorLayout.setEmptyView();
        } else {
            errorLayout.setNetworkError();
        }
    }

    @Override
    protected void gotoChoseCertificateActivity(boolean isPerson) {
        // The activity's own bundle is reused, so PlatformCode and bundle_ORG, put there earlier
        // by the need*Certificate methods, travel along. "loginUserType" is stored as a boolean
        // that is true only for "01".
        bundle.putBoolean("isPerson", isPerson);
        bundle.putBoolean("loginUserType", StringUtil.sameStr(loginUserType, "01"));
        // A non-empty version picks the V1 CA screen; a null or empty version picks the other one.
        if (qrCodeBean.version != null && !qrCodeBean.version.isEmpty()) {
            bundle.putSerializable("bundle_class", CaMessageV1Activity.class);
        } else {
            bundle.putSerializable("bundle_class", CaMessageActivity.class);
        }
        gotoActivity(SelectLicenseTypeActivity.class, true, bundle);
    }

    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean supportPlatformBean) {
        super.getPlatformByCodeSuccess(supportPlatformBean);
        // A null bean is treated as a network error. Otherwise the hint is filled only when
        // platformName is present.
        if (supportPlatformBean != null) {
            if (supportPlatformBean.platformName != null)
                tvInfo.setText(Html.fromHtml(context.getString(R.string.selectMessageSweepHint, supportPlatformBean.platformName)));
            // The org list is fetched here while the adapter is built right away over the same
            // orgList. A later setDataList refreshes the views and notifies the adapter.
            mPresenter.getOrgListInfoByUserIdIsBind(platformCode);
            adapter = new AdapterLoginSweep(orgList, true, supportPlatformBean);
            adapter.setSendOrgId(this);
            // At this point orgList is usually still empty, so select is -1 until setDataList
            // receives the list. Submit meanwhile shows the "choose user" toast.
            adapter.select = orgList.size() > 0 ? 0 : -1;
            recyclerview.setAdapter(adapter);
        } else {
            errorLayout.setNetworkError();
        }
    }

    //点击按钮
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (!NetUtil.isNetConnected(this)) {
                    showToast(R.string.unavailable_network);
                    return;
                }
                // The adapter is null before the platform lookup succeeds, and select is -1 until
                // a list result arrives, so both cases stop here.
                if (adapter == null || adapter.select == -1) {
                    showToast("请选择操作用户");
                    return;
                }

                // The isPerson flag of the selected row picks the route. The personal entry gives
                // "01" and needs a personal certificate; an org row gives "02" and needs a unit
                // certificate.
                if (orgList.get(adapter.select).isPerson) {
                    this.loginUserType = "01";
                    needPersonCertificate();
                } else {
                    this.loginUserType = "02";
                    needUnitCertificate();
                }
                break;
            case R.id.join:
                // Opens the org search screen by route path and closes this one.
                ARouter.getInstance()
                        .build("/org/OrgSearchActivity")
                        .navigation();
                finish();
                break;
        }
    }
    
    //需要个人证书
    private void needPersonCertificate() {
        this.bundle.putString("PlatformCode", platformCode);
        checkPlatformRecognition(null, platformCode, true, QRCodeSource);
    }

    //需要单位证书
    private void needUnitCertificate() {
        this.bundle.putString("PlatformCode", platformCode);
        // tempOrgId stays "" only when there is no adapter or no selection, which onClick already
        // rejects before calling here.
        String tempOrgId = "";
        // 检查该平台,该用户机构信息是否识别过
        if(adapter != null && adapter.select != -1) {
            bundle.putSerializable("bundle_ORG", orgList.get(adapter.select));
            tempOrgId = orgList.get(adapter.select).orgId;
        }
        // The selected OrgDetailsBean is put in the bundle first, so the later certificate screens
        // receive it along with its orgId.
        checkPlatformRecognition(tempOrgId, platformCode, false, QRCodeSource);
    }

    @Override
    public void sendOrgId(String id) {
        this.orgId = id;
    }
    
    private void initEmptyLayout() {
        layout = findViewById(R.id.layout);
    }

    @Override
    public void showSoftInputFromWindow(EditText editText) {
        // An editor action id of 3 hides the keyboard and consumes the event; any other id returns
        // false and default handling goes on.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (3 == actionId) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }
    
    @Override
    public void httpRequestError(int requestCode, String err) {
        super.httpRequestError(requestCode, err);

        // Request code 102 sends an exit notice instead of showing tips. Other codes show the
        // message only when it is non-empty, passing true when the code is 0.
        if (requestCode == 102) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取平台信息失败退出");
        } else if (!StringUtil.isEmpty(err)) {
            showErrorTips(err, requestCode == 0);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The cancel notice is sent before super.onBackPressed handles the back press.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
        super.onBackPressed();
    }

    /**
     * Runs on the main thread and sends the same cancel notice as a back press, but this method
     * does not itself close the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(ScanCancelEvent event) {
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
    }

    /**
     * 显示申请证书对话框
     */
    @Override
    protected void showApplyCertDialog() {
        // Reads the selected row directly, so it needs a non-null adapter and a select other than
        // -1, as after a passing submit.
        showApplyCertDialog(orgList.get(adapter.select).orgId, orgList.get(adapter.select).orgName);
    }
    
    @Override
    public void showNoSealDialog() {
        // Personal users and orgs with manage power get the "make a seal" wording; other orgs get
        // the "apply for a seal" wording.
        String title = orgList.get(adapter.select).isPerson || orgList.get(adapter.select).hasManagePower() ?
                "您未设置平台支持的印章图片,确定制作印章?" : "您未申请平台支持的印章图片，确定申请？";
        new GXAlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Bundle bundle = new Bundle();
                        // The personal entry opens PersonSealActivity with bundle_type "2"; an org
                        // routes to the org seal screen with the selected bean and the scan-page
                        // flag.
                        if (orgList.get(adapter.select).isPerson) {
                            bundle.putString("bundle_type", "2");
                            gotoActivity(PersonSealActivity.class, bundle);
                        } else {
                            ARouter.getInstance()
                                    .build("/seal/OrgSealActivity")
                                    .withSerializable("orgInfo", orgList.get(adapter.select))
                                    .withBoolean("is_from_scan_page", true)
                                    .navigation();
                        }
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void sealExistStatusSuccess() {

    }

    /**
     * 显示申请证书对话框
     *
     * @param userId      机构ID
     * @param userOrgName 机构名称
     */
    private void showApplyCertDialog(final String userId, final String userOrgName) {
        // "立即申请" opens ApplyOrgCertActivity with the org id, org name, platform code and the
        // scan-page flag; "取消" only closes the dialog.
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有申请数字证书授权，请申请后再使用")
                .setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orgId", userId);
                        bundle.putString("orgName", userOrgName);
                        bundle.putString("PlatformCode", platformCode);
                        bundle.putBoolean("is_from_scan_page", true);
                        gotoActivity(ApplyOrgCertActivity.class, bundle);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweepsignin;
    }

}

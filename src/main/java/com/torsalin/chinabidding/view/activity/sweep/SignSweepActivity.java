/*
 * Drives the sign-in step after a QR code is scanned. It reads the scanned QRCodeBean from the
 * intent extras, shows the platform returned by the presenter, and builds a list of identities to
 * choose from: organisations, the current user as a person, or both. Submitting the selected entry
 * first checks for a seal. On success it runs the person or unit recognition check, and
 * gotoChoseCertificateActivity then routes by QR type "15" or "13". The list index is held in
 * adapter.select, and the Bundle is shared across these steps. Back, scan cancel and failure paths
 * report an exit notice to the server.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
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
import com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity;
import com.torsalin.chinabidding.view.activity.cav1.CaNoIdentitySignV1Activity;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.adapter.AdapterLoginSweep;
import com.torsalin.chinabidding.view.dialog.SYDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignSweepActivity extends BaseSweepActivity<SignSweepContract.IPresenter> implements AdapterLoginSweep.SendOrgId, SignSweepContract.IView, View.OnClickListener {

    RelativeLayout submit;

    Button join;

    RecyclerView recyclerview;

    ErrorLayout errorLayout;

    MediumBoldTextView tvInfo;

    /**
     * Set to the first entry's orgId in setDataList and replaced by the adapter through sendOrgId;
     * submit and the certificate checks read the entry at adapter.select instead.
     */
    private String orgId;
    private View layout;
    /**
     * Cleared and refilled in place rather than reassigned, and the adapter is built from this
     * same list, so adapter.select indexes into it.
     */
    private ArrayList<OrgDetailsBean> orgList = new ArrayList<>();
    private String QRCodeSource;
    private String qrCodeType;
    private AdapterLoginSweep adapter;
    /**
     * Holds "01" for a personal entry or "02" for a unit entry, as chosen in
     * sealExistStatusSuccess. gotoChoseCertificateActivity turns it into the boolean extra
     * "loginUserType".
     */
    private String loginUserType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweepsignin;
    }


    @Override
    public void initView() {
        // The fields are copied from the scanned bean before super.initView() runs, and the title
        // is set only after it. The extras must carry a QRCodeBean under "bundle_object", or the
        // lines below fail.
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
        recyclerview = findViewById(R.id.recyclerview);
        errorLayout = findViewById(R.id.error_layout);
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
        // Retry on the error layout shows loading and asks again for the platform; the answer
        // arrives in getPlatformByCodeSuccess.
        errorLayout.setOnLayoutClickListener(view -> {
            errorLayout.showLoading();
            mPresenter.getPlatformByCode(platformCode);
        });
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List list) {
        super.httpRequestSucceedList(requestCode, list);
        // Request code 101 carries the organisation list; other codes get only the base class
        // handling.
        switch (requestCode) {
            case 101:
                getOrgListInfoByUserIdIsBindResult(list);
                break;
        }
    }

    /**
     * For QR type "15" with userType "02" and an orgCode, only the first organisation whose
     * orgCode matches is kept. For example, orgCode "A1" keeps the first bean with "A1"; if none
     * matches, an exit notice is sent and a blocking tip is shown. For any other case the whole
     * list is kept and a personal entry, built from the stored real name and avatar, is appended
     * last.
     */
    public void getOrgListInfoByUserIdIsBindResult(List<OrgDetailsBean> list) {
        orgList.clear();
        if ("15".equals(qrCodeType) && "02".equals(qrCodeBean.userType) && !TextUtils.isEmpty(qrCodeBean.orgCode)) {
            for (OrgDetailsBean bean : list) {
                if (qrCodeBean.orgCode.equals(bean.orgCode)) {
                    orgList.add(bean);
                    break;
                }
            }
            if (orgList.size() == 0) {
                mPresenter.setExitNoticeToAppServer(qrCodeBean, " APP身份校验未通过");
                showTips("您不是当前单位成员\n请使用交易平台帐号对应用户进行操作");
            }
        } else {
            orgList.addAll(list);
            String name = SPUtils.getString(context, "sp_user_real_name");
            String url = SPUtils.getString(context, "sp_user_headportraiturl");
            orgList.add(new OrgDetailsBean(name, url));
        }
        setDataList();
    }

    protected void setDataList() {
        if (orgList.size() != 0)
            orgId = orgList.get(0).orgId;
        if (orgList.size() == 0) {
            // With an empty list the "layout" view stays hidden for type "15" and shows for other
            // types; the error layout's loading state is only hidden on the non-empty branch.
            layout.setVisibility("15".equals(qrCodeBean.QRCodeType) ? View.GONE : View.VISIBLE);
            submit.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        } else {
            submit.setVisibility(View.VISIBLE);
            errorLayout.hideLoading();
            layout.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.select = orgList.size() > 0 ? 0 : -1;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The tip cannot be cancelled by back or an outside touch, so its single button is the only
     * way out: it calls hintDialog, returns to the home page and dismisses. The dialog width is a
     * fraction parsed from a string resource.
     */
    private void showTips(String tips) {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_apply_cert)
                .setBuildChildListener((dialog, view1, layoutRes) -> {
                    TextView title = view1.findViewById(R.id.title);
                    ImageView img = view1.findViewById(R.id.img);
                    img.setImageResource(R.mipmap.icon_fail_orange);
                    title.setText(tips);
                    title.getPaint().setFakeBoldText(true);
                    view1.findViewById(R.id.examine).setOnClickListener(view -> {
                        hintDialog();
                        IntentJumpUtil.getInstance().backToHomePage(context);
                        dialog.dismiss();
                    });
                })
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width))).show();
    }

    @Override
    public void executeOnLoadDataError() {
        // A connected device means the load returned nothing, so the empty view is shown;
        // otherwise the network-error view is shown.
        if (NetUtil.isNetConnected(context)) {
            errorLayout.setEmptyView();
        } else
            errorLayout.setNetworkError();
    }


    @Override
    protected void gotoChoseCertificateActivity(boolean isPerson) {
        bundle.putBoolean("isPerson", isPerson);
        bundle.putBoolean("loginUserType", StringUtil.sameStr(loginUserType, "01"));
        switch (qrCodeType) {
            case "15":
                IntentJumpUtil.getInstance().router("/zzhl/CaMultiSignActivity", "/zzhl/CaMultiSignV1Activity", qrCodeBean.version, bundle);
                finish();
                break;

            case "13":
                if (qrCodeBean.version != null && !qrCodeBean.version.isEmpty()) {  //登录新版
                    bundle.putSerializable("bundle_class", CaNoIdentitySignV1Activity.class);
                } else {                   //登录旧版
                    bundle.putSerializable("bundle_class", CaNoIdentitySignActivity.class);
                }
                gotoActivity(SelectLicenseTypeActivity.class, true, bundle);
                break;
        }
    }

    /**
     * 业务逻辑
     */
    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean bean) {
        super.getPlatformByCodeSuccess(bean);
        if (bean != null) {

            if (bean.platformName != null) {
                // A type "15" code with a userType shows platformName itself as HTML; every other
                // case wraps it in the selectPlatformHint format string.
                if ("15".equals(qrCodeType) && !TextUtils.isEmpty(qrCodeBean.userType)) {
                    tvInfo.setText(Html.fromHtml(bean.platformName));
                } else {
                    tvInfo.setText(Html.fromHtml(context.getString(R.string.selectPlatformHint, bean.platformName)));
                }
            }
            // For type "15" with userType "01" and an orgCode, only the personal entry is listed
            // and no organisation request is made. Otherwise the list comes back through request
            // code 101.
            if ("15".equals(qrCodeType) && "01".equals(qrCodeBean.userType) && !TextUtils.isEmpty(qrCodeBean.orgCode)) {
                String name = SPUtils.getString(context, "sp_user_real_name");
                String url = SPUtils.getString(context, "sp_user_headportraiturl");
                orgList.add(new OrgDetailsBean(name, url));
                setDataList();
            } else {
                mPresenter.getOrgListInfoByUserIdIsBind(platformCode);
            }

            // The adapter gets the platform bean and reports taps through sendOrgId. If the list
            // is still empty here, select starts at -1 until setDataList resets it.
            adapter = new AdapterLoginSweep(orgList, true, bean);
            adapter.setSendOrgId(this);
            adapter.select = orgList.size() > 0 ? 0 : -1;
            recyclerview.setAdapter(adapter);
        } else
            errorLayout.setNetworkError();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Join opens organisation search through ARouter and closes this screen.
            case R.id.join:
                ARouter.getInstance().build("/org/OrgSearchActivity").navigation();
                finish();
                break;
            case R.id.submit:
                // Submit needs a network connection and a selected row. The progress dialog stays
                // up while the presenter checks the seal of the selected entry's orgId, whose
                // result comes back in sealExistStatusSuccess or showNoSealDialog.
                if (!NetUtil.isNetConnected(this)) {
                    showToast(R.string.unavailable_network);
                } else if (adapter == null || adapter.select == -1) {
                    showToast("请选择登录用户");
                } else {
                    showDialog("", true);
                    mPresenter.sealExistStatus(orgList.get(adapter.select).orgId, platformCode);
                }
                break;
        }
    }

    /**
     * The personal check passes a null org id and true for the person flag.
     */
    private void needPersonCertificate() {
        bundle.putString("PlatformCode", platformCode);
        checkPlatformRecognition(null, platformCode, true, QRCodeSource);
    }

    /**
     * The org id stays "" and no "bundle_ORG" is stored when nothing is selected; otherwise the
     * selected bean itself goes into the bundle.
     */
    private void needUnitCertificate() { //校验单位身份
        String orgId = "";
        bundle.putString("PlatformCode", platformCode);
        if (adapter != null && adapter.select != -1) {
            bundle.putSerializable("bundle_ORG", orgList.get(adapter.select));
            orgId = orgList.get(adapter.select).orgId;
        }
        checkPlatformRecognition(orgId, platformCode, false, QRCodeSource);
    }


    @Override
    public void sendOrgId(String id) {
        orgId = id;
    }

    private void initEmptyLayout() {
        layout = findViewById(R.id.layout);
    }

    @Override
    public void showSoftInputFromWindow(EditText edit) {
        edit.setOnEditorActionListener((v, actionId, event) -> {
            //判断是否是搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                hideKeyboard();
                return true;
            }
            return false;
        });
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit, 0);
    }

    @Override
    public void httpRequestError(int requestCode, String strMsg) {
        super.httpRequestError(requestCode, strMsg);
        // Request code 102 is a failed platform lookup and only reports an exit notice. Other
        // codes show a non-empty message, and the tip finishes the screen only when the code is 0.
        if (requestCode == 102) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取平台信息失败退出");
        } else {
            if (!StringUtil.isEmpty(strMsg)) {
                boolean finish = requestCode == 0;
                showErrorTips(strMsg, finish);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void showApplyCertDialog() {
        // Both values come from the selected entry, so the adapter must exist and select must not
        // be -1.
        showApplyCertDialog(orgList.get(adapter.select).orgId, orgList.get(adapter.select).orgName);
    }

    @Override
    public void onBackPressed() {
        // The cancel notice is sent before the base back handling.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //取消扫码
    public void InvoiceEvent(ScanCancelEvent event) {
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
    }

// -------------------------  业务    -------------------------  //

    @Override
    public void sealExistStatusSuccess() {
        // The selected entry's isPerson flag picks both the login user type and which recognition
        // check runs.
        if (orgList.get(adapter.select).isPerson) {
            loginUserType = "01";
            needPersonCertificate();

        } else {
            loginUserType = "02";
            needUnitCertificate();
        }
    }

    @Override
    public void showNoSealDialog() {
        String tips;
        // A unit entry without manage power gets the "apply" wording, and every other entry gets
        // the "make a seal" wording.
        if (!orgList.get(adapter.select).isPerson && !orgList.get(adapter.select).hasManagePower())
            tips = "您未申请平台支持的印章图片，确定申请？";
        else
            tips = "您未设置平台支持的印章图片,确定制作印章?";

        new GXAlertDialog.Builder(context).setTitle(tips).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new local Bundle keeps the shared bundle field unchanged. Personal entries
                // open PersonSealActivity with type "2"; units open the org seal route with the
                // selected bean and the scan-page flag.
                Bundle bundle = new Bundle();
                if (orgList.get(adapter.select).isPerson) {
                    bundle.putString("bundle_type", "2");
                    gotoActivity(PersonSealActivity.class, bundle);
                } else {
                    ARouter.getInstance().build("/seal/OrgSealActivity").withSerializable("orgInfo", orgList.get(adapter.select)).withBoolean("is_from_scan_page", true).navigation();
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    private void showApplyCertDialog(final String id, final String name) {
        new GXAlertDialog.Builder(context).setTitle("提示").setMessage("您还没有申请数字证书授权，请申请后再使用").setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The local bundle passes the org id, org name, platform code and the scan-page
                // flag to ApplyOrgCertActivity; cancel has no listener and only closes the dialog.
                Bundle bundle = new Bundle();
                bundle.putString("orgId", id);
                bundle.putString("orgName", name);
                bundle.putString("PlatformCode", platformCode);
                bundle.putBoolean("is_from_scan_page", true);
                gotoActivity(ApplyOrgCertActivity.class, bundle);
            }
        }).setNegativeButton("取消", null).show();
    }
}

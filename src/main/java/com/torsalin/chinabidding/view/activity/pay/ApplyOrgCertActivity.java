/*
 * Lets a user pick one organisation certificate and apply for it, after checking that the
 * organisation meets two prerequisites. initData asks the presenter for the organisation's
 * details. getOrgInfoByIdSuccess then either loads the manager phone (through VfetchOrgInfo) and
 * the certificate list (through httpRequestSucceedList), or shows a dialog listing the unmet
 * prerequisites; a failed details request loads both anyway. The list callback builds the adapter,
 * which the submit handler reads for the chosen certificate type before calling
 * applyCaByOrgCaType. mManagerPhone and isCall are shared with showTipsDialog and onResume, so
 * after the user chooses to call the manager, the tips dialog comes back each time the screen
 * resumes.
 */
package com.torsalin.chinabidding.view.activity.pay;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.ScanCancelEvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.CallDialog;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.LicenseAuthDialog;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.contract.newpayment.ApplyOrgCertContract;
import com.torsalin.chinabidding.presenter.newpayment.ApplyOrgCertPresenter;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.adapter.newpayment.ApplyOrgCertAdapter;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/zzhl/ApplyOrgCertActivity")

public class ApplyOrgCertActivity extends BaseActivity<ApplyOrgCertContract.IPresenter>
        implements ApplyOrgCertContract.IView  {

    RecyclerView mCertRecycle;
    EditText editExplain;
    TextView mTvInfo;
    ErrorLayout errorLayout;
    TextView submit;
    TextView tvHint;
    /**
     * Null until the certificate list first arrives; the submit handler treats null the same as
     * nothing selected.
     */
    private ApplyOrgCertAdapter adapterApplyUnitCert;
    private String orgId;
    /**
     * Optional preset certificate from the "caBean" extra; when set, it replaces whatever list the
     * server returns.
     */
    private CaBean caBean;
    /**
     * Platform code from the extras; it is passed to every list request, and an empty value makes
     * tvHint visible.
     */
    private String mPlatformCode;
    /**
     * Filled by VfetchOrgInfo from the organisation's linkTel and handed to CallDialog; it stays
     * null if that callback has not run.
     */
    private String mManagerPhone;
    /**
     * Set once the user picks the call option in showTipsDialog; nothing in this class clears it,
     * so every later onResume reopens that dialog.
     */
    boolean isCall = false;

    @Override
    protected void initPresenter() {
        mPresenter = new ApplyOrgCertPresenter(activity,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_org_cert;
    }


    @Override
    public void initView() {
        super.initView();
        mCertRecycle = (RecyclerView) findViewById(R.id.certRecycle);
        editExplain = (EditText) findViewById(R.id.editExplain);
        mTvInfo = (TextView) findViewById(R.id.tv_info);
        submit = (TextView) findViewById(R.id.submit);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout_cert);
        tvHint = findViewById(R.id.tv_hint);
        // Every extra is read through getExtras(), so the launching intent is expected to carry a
        // Bundle.
        orgId = getIntent().getExtras().getString("orgId");
        mPlatformCode = getIntent().getExtras().getString("PlatformCode");
        // The instanceof check leaves caBean null when the extra is missing or of another type,
        // since instanceof is false for null.
        if (getIntent().getExtras().getSerializable("caBean") instanceof CaBean) {
            caBean = (CaBean) getIntent().getExtras().getSerializable("caBean");
        }
        String orgName = getIntent().getExtras().getString("orgName");
        // The organisation name is embedded in an HTML fragment so that it renders in a different
        // colour inside the prompt.
        mTvInfo.setText(Html.fromHtml("正在申请<font color='#7D5821'>" + orgName + "</font>的单位证书"));
        mCertRecycle.setLayoutManager(new LinearLayoutManager(this));
        // In app mode the title bar switches to the app style; otherwise the right-side
        // customer-service button is added, and onRightClick handles it.
        if(getIntent().getExtras().getBoolean("bundle_is_app")){
            mTitleBar.setIsAppBar(true);
        } else {
            setTitlebarBtns();
        }
        tvHint.setVisibility(TextUtils.isEmpty(mPlatformCode) ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates the right-hand button group into the title bar and relabels it as the
     * customer-service entry. When the stored SP_LEGAL flag is true, the label colour and the icon
     * tint are both switched to white.
     */
    private void setTitlebarBtns() {
        View btnsView = View.inflate(context, R.layout.common_layout_my_right_btns, null);
        mTitleBar.getRightContainer().addView(btnsView);
        mTitleBar.getRightContainer().setVisibility(View.VISIBLE);
        boolean isLegal = SPUtils.getBoolean(context.getApplicationContext(), "SP_LEGAL");


        ImageView iv_switch = btnsView.findViewById(R.id.iv_switch);
        TextView tv_switch = btnsView.findViewById(R.id.tv_switch);

        iv_switch.setImageResource(R.mipmap.icon_home_service);
        tv_switch.setText("智能客服");
        if(isLegal) {
            tv_switch.setTextColor(ContextCompat.getColor(context, R.color.white));
            ImageViewCompat.setImageTintList(iv_switch, AppCompatResources
                    .getColorStateList(context, R.color.white));
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Utils.startCustomService(this);
    }

    @Override
    public void initData() {
        super.initData();
        // 获取单位详情
        mPresenter.getOrgInfoByOrgId(orgId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.showLoading();
                // A retry after an error reloads only the certificate list, not the organisation
                // details or the manager phone.
                mPresenter.getCaOrgApplyList(orgId,mPlatformCode);
            }
        });
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // fast double tap sends at most one application.
        RxView.clicks(submit)
                .throttleFirst(1, TimeUnit.SECONDS)//在1秒内只能有一次点击
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Covers both the list not having loaded yet and getSelect() reporting
                        // fewer than one choice.
                        if (adapterApplyUnitCert==null||adapterApplyUnitCert.getSelect()<1){
                            // 未选择证书时提示
                            showToast("请选择要申请的证书");
                            return;
                        }
                        showDialog("", true);
                        String caType = adapterApplyUnitCert.getSelectData();
                        // The explanation may be empty; it is sent exactly as typed.
                        String reason = editExplain.getText().toString();
                        Log.d("okhttp", "onViewClicked: =="+caType);
                        mPresenter.applyCaByOrgCaType(orgId, caType, reason);
                    }
                });
    }

    /*
     * 其实这里是获取到企业详情的，获取的信息中有管理员电话，这里要赋值
     */
    @Override
    public void VfetchOrgInfo(FetchOrgBean fetchOrgBean) {
        mManagerPhone = fetchOrgBean.linkTel;
    }

    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean bean) {
        // Both conditions must hold to load the list: authorisation status "01" and verification
        // status "06". For example, "01" with "05" falls to the else branch and the dialog.
        if ("01".equals(bean.legalAuthorizationStatus)
                && "06".equals(bean.enterpriseVerificationStatus)
        ) {
            // 获取单位信息（管理员电话）
            mPresenter.fetchOrgInfo(orgId);
            // 获取单位证书列表
            mPresenter.getCaOrgApplyList(orgId,mPlatformCode);
        } else {
            String userId = SPUtils.getString(this, "sp_user_id");
            List<GXAlertDialog.ItemBean> items = new ArrayList<>();
            GXAlertDialog.ItemBean item1 = new GXAlertDialog.ItemBean();
            item1.content = "法人授权委托书";
            // The authorisation item counts as done when the logged-in user is the legal person,
            // even if the authorisation status is not yet "01".
            if (userId.equals(bean.legalUserId)
                    || "01".equals(bean.legalAuthorizationStatus)) {
                item1.isComplete = true;
            }
            items.add(item1);

            GXAlertDialog.ItemBean item2 = new GXAlertDialog.ItemBean();
            // The corporate-payment item is complete once verification is "06".
            item2.content = "企业对公打款认证";
            if ("06".equals(bean.enterpriseVerificationStatus)) {
                item2.isComplete = true;
            }
            items.add(item2);

            // The dialog receives the full details bean and is flagged with setIsFinish(true); the
            // certificate list is never requested on this path.
            LicenseAuthDialog licenseAuthDialog = new LicenseAuthDialog(this,bean);
            licenseAuthDialog.setIsFinish(true);
            licenseAuthDialog.setTitle("提示")
                    .setMessage("根据CA机构要求，办理单位数字证书须完善以下信息并认证通过后方可办理")
                    .setItems(items)
                    .show();
        }
    }

    @Override
    public void getOrgInfoByIdFailed(int code, String msg) {
        // 获取单位信息（管理员电话）
        mPresenter.fetchOrgInfo(orgId);
        // 获取单位证书列表
        mPresenter.getCaOrgApplyList(orgId,mPlatformCode);
    }

    @Override
    public void httpRequestSucceedList(int type, List data) {

        // The empty view depends on the server list, unless caBean is set and the list is replaced
        // below by the single passed certificate.
        if ((data==null || data.size()==0) && caBean==null){
            errorLayout.setSmallEmptyView(R.string.no_cert,R.mipmap.empty_for_small_layout);
        } else {
            errorLayout.hideLoading();
        }

        // With a preset certificate the server result is dropped and only that certificate is
        // listed. A null server list is replaced by a new one.
        if (caBean!=null){
            if (data == null) data = new ArrayList();
            data.clear();
            data.add(caBean);
        }
        if (caBean!=null){
            // Both branches build a fresh adapter on every callback, replacing any earlier adapter
            // along with its selection.
            adapterApplyUnitCert = new ApplyOrgCertAdapter(this,data,orgId);
            // For a preset certificate the check marks are hidden and row 0, the only row, is
            // passed to setSelect(0, true), so submit can proceed without a tap.
            adapterApplyUnitCert.showChecked = false;
            adapterApplyUnitCert.setSelect(0,true);
            mCertRecycle.setAdapter(adapterApplyUnitCert);
        }else {
            adapterApplyUnitCert = new ApplyOrgCertAdapter(this,data,orgId);
            mCertRecycle.setAdapter(adapterApplyUnitCert);
        }
    }


    @Override
    public void executeOnLoadDataError() {
        // With a network connection the failure shows as the no-certificate empty view; without
        // one, the loading state is only hidden.
        if(NetUtil.isNetConnected(context))
            errorLayout.setEmptyView(R.string.no_cert, R.string.no_cert);
        else
            errorLayout.hideLoading();
    }

    @Override
    public void httpRequestError(int code, String msg) {

    }



    /**
     * Offers two exits. Quitting goes through backToHome, while calling sets isCall and opens
     * CallDialog with the manager phone and backToHome as its callback.
     */
    @Override
    public void showTipsDialog() {
        new GXAlertDialog.Builder(this)
                .setTitle(R.string.wait_org_examine)
                .setNegativeButton("退出", (dialog, which) -> {
                    backToHome();
                })
                .setPositiveButton("联系管理员", (dialog, which) -> {
                    isCall = true;
                    new CallDialog(context, mManagerPhone, this::backToHome).show();
                })
                .create().show();
    }

    /**
     * When the screen was launched from the scan page, it posts a ScanCancelEvent to EventBus
     * subscribers and opens the tab screen before finishing; otherwise it only finishes.
     */
    public void backToHome() {
        // 当前页面是从扫码登录的页面跳转过来的
        if (getIntent().getExtras().getBoolean("is_from_scan_page", false)) {
            // 告诉相关的特定的登录页面，直接结束
            EventBus.getDefault().post(new ScanCancelEvent());
            // 回到首页
            gotoActivity(TabActivity.class);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-shows the tips dialog when the screen returns after the user has left it through the
        // call option.
        if(isCall)
            showTipsDialog();
    }
}

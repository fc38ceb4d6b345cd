/*
 * Starts electronic-business-license authentication for an organisation. It shows the organisation
 * name and a list of supporting trading platforms, requires the agreement checkbox, then asks the
 * presenter to authenticate. An authentication result opens a WeChat mini program. When a matching
 * "200" result event arrives on the EventBus, the flow moves to the license authorisation screen
 * with the same orgDetailsBean. The screen closes itself when an "event_finish_page" event names
 * its class.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.organization.bean.LicenseAuthenticationBean;
import com.torsalin.chinabidding.organization.bean.LicenseVerificationBean;
import com.torsalin.chinabidding.organization.bean.OrgLicensePlatformBean;
import com.torsalin.chinabidding.organization.databinding.OrgActivityRegisterLicenseBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgRegisterLicenseContract;
import com.torsalin.chinabidding.organization.mvp.view.adapter.OrgLicenseAdapter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/org/OrgRegisterLicenseActivity")
public class OrgRegisterLicenseActivity extends BaseLoadingActivity<OrgRegisterLicenseContract.Presenter>
        implements OrgRegisterLicenseContract.View, IWXAPIEventHandler {
    OrgActivityRegisterLicenseBinding binding;
    /**
     * Agreement state is kept by hand: the checkBox click listener flips it and swaps the
     * background icon, and btnAuth refuses to proceed while it is false.
     */
    boolean isChecked = false;
    OrgDetailsBean orgDetailsBean;

    @Override
    protected View getContentView() {
        binding = OrgActivityRegisterLicenseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new OrgRegisterLicenseContract.Presenter(this);
    }

    @Override
    public void initView() {
        showContentPage();
        // Guarded because the "bundle_ORG" extra may be missing.
        if (orgDetailsBean != null) {
            binding.tvOrgName.setText(orgDetailsBean.orgName);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("根据《电子营业执照管理规定》通过电子营业执照认证的企业仅支持在以下交易平台上扫码使用");
        // Colours characters 28 to 41, which run to the end of the 42-character hint. The end
        // index must not exceed the text length or setSpan throws, so any edit to the string means
        // recomputing both bounds.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8351")), 28, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvLicenseHint.setText(spannableStringBuilder);
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.loadLicensePlatform();
    }

    @Override
    public void initListener() {
        binding.checkBox.setOnClickListener(v -> {
            isChecked = !isChecked;
            if (isChecked) {
                v.setBackgroundResource(R.mipmap.icon_radio_selected);
            } else {
                v.setBackgroundResource(R.mipmap.icon_normal);
            }
        });
        // Tapping the agreement text goes through the checkbox's own listener, so the flag and the
        // icon stay in step.
        binding.tvAgree.setOnClickListener(v -> binding.checkBox.performClick());
        binding.btnPrevious.setOnClickListener(v -> finish());
        binding.btnAuth.setOnClickListener(v -> {
            if (!isChecked) {
                ToastUtil.showToast(this, "请阅读并同意《电子营业执照认证协议》");
                return;
            }
            showLoading();
            // Sends the organisation code and name from the bean received at launch.
            mPresenter.loadLicenseAuthentication(orgDetailsBean.orgCode, orgDetailsBean.orgName);
        });
        //电子营业执照认证协议
        binding.tvBusinessLicense.setOnClickListener(v -> {
            Intent intent = new Intent(this, PublicWebActivity.class);
            intent.putExtra("url", "http://manage.orgportal.example/smapp/announcement/electronic-business-license.html");
            intent.putExtra("title", "电子营业执照认证协议");
            startActivity(intent);
        });
    }

    @Override
    public void showPlatform(List<OrgLicensePlatformBean> data) {
        // A new adapter is built on each call, replacing any list shown before.
        OrgLicenseAdapter adapter = new OrgLicenseAdapter(data);
        // Inflated against the RecyclerView with attachToRoot false, so the footer gets that
        // parent's layout params while the adapter adds it to the list.
        View inflate = LayoutInflater.from(mContext).inflate(com.torsalin.chinabidding.organization.R.layout.org_footer_org_license, binding.recyclerView, false);
        adapter.addFooterView(inflate);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLicenseVerification(LicenseVerificationBean bean) {

    }

    @Override
    public void showAuthentication(LicenseAuthenticationBean bean) {
        // Passes this class's name as the request tag. refresh later compares
        // Constants.CURRENT_WX_REQUEST_TAG with the same name, so only a result for this screen's
        // request moves the flow on. bean.toString() is the data handed to the mini program page.
        WxInfo.getInstance().intentWeChatMini(getClass().getName(), "pages/app/login/login", bean.toString());
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
    }

    /**
     * Opts in to EventBus delivery, which both refresh and onEventBusDispose depend on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent event) {
        // A code other than "200" is ignored. A "200" whose request tag names another class is
        // ignored too, so results meant for other screens on the same event type do not navigate
        // here.
        if ("200".equals(event.code)) {
            if (!getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG)) {
                return;
            }
            ARouter.getInstance().build("/org/OrgRegisterLicenseAuthActivity")
                    .withSerializable("bundle_ORG", orgDetailsBean)
                    .navigation();
        }
    }

    @Override
    protected void onEventBusDispose(String eventType, Bundle data) {
        if ("event_finish_page".equals(eventType)) {
            // Matches on a substring of the "bundle_class_name" value, so a sender may place this
            // class name inside a longer string.
            if (data.getString("bundle_class_name").contains(getClass().getName())) {
                finish();
            }
        }
    }

    @Override
    public void getOrgInfoByIdFailed(String msg) {

    }

    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean orgDetailsBean) {

    }

    @Override
    protected String getPageTitle() {
        return "企业注册";
    }
}

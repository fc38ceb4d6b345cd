/*
 * Lets the user choose between two authentication methods, then forwards the organisation and the
 * flow flags to the chosen screen. Two cards act as a radio pair through the type field, and the
 * next button routes on its value. No presenter is created here. The page closes when an
 * "event_finish_page" event names its class.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.inf.IPresenter;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.databinding.OrgActivityRegisterSelectBinding;

@Route(path = "/org/OrgRegisterSelectActivity")
public class OrgRegisterSelectActivity extends BaseLoadingActivity<IPresenter> {
    OrgActivityRegisterSelectBinding binding;
    OrgDetailsBean orgDetailsBean;
    boolean isSealFlow;
    boolean isFromLegal;
    /**
     * A value of 0 selects the clCa card and route /org/OrgEditLicenseActivity; 1 selects the
     * clLicense card and /org/OrgRegisterLicenseActivity. Because it starts at 0, pressing next
     * without tapping a card takes the first route.
     */
    private int type = 0;
    @Override
    protected View getContentView() {
        binding = OrgActivityRegisterSelectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {

    }

    @Override
    public void initView() {
        showContentPage();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.clCa.setOnClickListener(v -> {
            type = 0;
            // Each card shows its own marker and checked background and clears the other card's,
            // so the two stay exclusive.
            binding.vCa.setVisibility(View.VISIBLE);
            binding.clCa.setBackgroundResource(R.drawable.org_auth_type_checked_bg);
            binding.vLicense.setVisibility(View.GONE);
            binding.clLicense.setBackgroundResource(R.drawable.org_auth_type_unchecked_bg);
        });
        binding.clLicense.setOnClickListener(v -> {
            type = 1;
            binding.vLicense.setVisibility(View.VISIBLE);
            binding.clLicense.setBackgroundResource(R.drawable.org_auth_type_checked_bg);
            binding.vCa.setVisibility(View.GONE);
            binding.clCa.setBackgroundResource(R.drawable.org_auth_type_unchecked_bg);
        });

        binding.btnNext.setOnClickListener(v -> {
            switch (type){
                case 0:
                    ARouter.getInstance().build("/org/OrgEditLicenseActivity")
                            .withSerializable("bundle_ORG",orgDetailsBean)
                            .withBoolean("isSealFlow",isSealFlow)
                            .withBoolean("isFromLegal",isFromLegal)
                            .navigation();
                    break;
                case 1:
                    // Both routes get the same three extras, but the license screen's injector
                    // reads only bundle_ORG.
                    ARouter.getInstance().build("/org/OrgRegisterLicenseActivity")
                            .withSerializable("bundle_ORG",orgDetailsBean)
                            .withBoolean("isSealFlow",isSealFlow)
                            .withBoolean("isFromLegal",isFromLegal)
                            .navigation();
                    break;
            }
        });
    }

    @Override
    protected void onEventBusDispose(String eventType, Bundle data) {
        if ("event_finish_page".equals(eventType)) {
            // OrgRegisterLicenseAuthActivity posts this class's name when verification succeeds,
            // which closes this page through this check.
            if (data.getString("bundle_class_name").contains(getClass().getName())) {
                finish();
            }
        }
    }

    @Override
    protected String getPageTitle() {
        return "企业注册";
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}

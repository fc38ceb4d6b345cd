/*
 * Shows a list of platforms the organization license can be used on. Two presenters are created:
 * mPresenter holds an EBLLinkPresenter, while orgRegisterPresenter does the list loading.
 * sendRequestData asks orgRegisterPresenter for the platforms, and the result comes back through
 * showPlatform. showPlatform feeds it to the base list's success path, which fills an
 * EBLSupportPlatformAdapter. onDestroy finishes orgRegisterPresenter before the base teardown
 * runs.
 */
package com.torsalin.chinabidding.view.activity;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.contract.ebl.EBLLinkCaContract;
import com.torsalin.chinabidding.organization.bean.LicenseAuthenticationBean;
import com.torsalin.chinabidding.organization.bean.LicenseVerificationBean;
import com.torsalin.chinabidding.organization.bean.OrgLicensePlatformBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgRegisterLicenseContract;
import com.torsalin.chinabidding.presenter.ebl.EBLLinkPresenter;
import com.torsalin.chinabidding.view.adapter.EBLSupportPlatformAdapter;
import com.torsalin.chinabidding.view.bean.EBLLinkCaBean;

import java.util.List;

public class EBLSupportPlatformListActivity extends BaseListActivity<BasePresenter, OrgLicensePlatformBean> implements OrgRegisterLicenseContract.View, EBLLinkCaContract.View {

    /**
     * Second presenter, built with this activity as its view; all platform loading goes through it
     * rather than through mPresenter.
     */
    public OrgRegisterLicenseContract.Presenter orgRegisterPresenter;

    @Override
    protected void initPresenter() {
        // The activity is passed twice, matching both constructor parameters; mPresenter is typed
        // only as BasePresenter here.
        mPresenter = new EBLLinkPresenter(this, this);
        orgRegisterPresenter = new OrgRegisterLicenseContract.Presenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setTitle("可用平台");
    }

    @Override
    protected void sendRequestData() {
        // Only starts the request; the list arrives asynchronously through showPlatform.
        orgRegisterPresenter.loadLicensePlatform();
    }

    @Override
    protected ListBaseAdapter<OrgLicensePlatformBean> getListAdapter() {
        return new EBLSupportPlatformAdapter(this);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean orgBean) {

    }

    @Override
    public void getOrgInfoByIdFailed(String errorMsg) {

    }

    @Override
    public void showLicenseVerification(LicenseVerificationBean bean) {

    }

    @Override
    public void showAuthentication(LicenseAuthenticationBean bean) {

    }

    @Override
    public void showErrorConfirmDialog(String error) {

    }

    @Override
    public void showPlatform(List<OrgLicensePlatformBean> platformList) {
        // Hands the list to the base class, which puts it into the adapter returned by
        // getListAdapter.
        executeOnLoadDataSuccess(platformList);
    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void showTips(String msg, String tips) {

    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void queryEBLLinkCaSuccess(List<EBLLinkCaBean> canBeLinkedCaList) {

    }

    @Override
    public void onDestroy() {
        // The null check plus the reset below make a repeated teardown a no-op instead of
        // finishing the presenter twice.
        if (orgRegisterPresenter != null) {
            orgRegisterPresenter.finish();
            orgRegisterPresenter = null;
        }
        super.onDestroy();
    }
}

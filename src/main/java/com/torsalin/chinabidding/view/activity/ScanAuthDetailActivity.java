/*
 * Shows the detail list for a platform chosen from a scanned QR code. The QR bean and the login
 * user type come from the launching intent. The base list screen asks for data through
 * sendRequestData, and the presenter answers with authPlatformDetailSuccess or httpRequestError.
 * The list is filled from that one reply, with load-more turned off. Of the contract's callbacks,
 * only the detail list and errors are acted on here.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.ScanAuthDetailBean;
import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.ScanAuthContract;
import com.torsalin.chinabidding.presenter.ScanAuthPresenter;
import com.torsalin.chinabidding.view.adapter.ScanAuthDetailAdapter;

import java.util.List;

public class ScanAuthDetailActivity extends BaseListActivity<ScanAuthContract.IPresenter, ScanAuthDetailBean> implements ScanAuthContract.IView {

    private QRCodeBean qrCodeBean;
    private String loginUserType;

    @Override
    public void initView() {
        // Both extras are required. A missing extras bundle throws NullPointerException, and a
        // "bundle_object" value that is not a QRCodeBean throws ClassCastException; qrCodeBean is
        // then dereferenced for the title and for every request.
        Bundle mBundle = getIntent().getExtras();
        qrCodeBean = (QRCodeBean)mBundle.getSerializable("bundle_object");
        loginUserType = getIntent().getExtras().getString("loginUserType");
        super.initView();
        mTitleBar.setTitle(qrCodeBean.QRCodeTitle);
        // Paging is switched off, so the list is filled only by the single detail request in
        // sendRequestData.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected ListBaseAdapter<ScanAuthDetailBean> getListAdapter() {
        return new ScanAuthDetailAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ScanAuthPresenter(activity, this);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // The platform code and user type read in initView are the only request inputs; the reply
        // arrives through authPlatformDetailSuccess or httpRequestError.
        mPresenter.authPlatformDetail(qrCodeBean.getPlatformCode(), loginUserType);
    }

    @Override
    public void httpRequestError(int code, String msg) {
        super.httpRequestError(code, msg);
        // An empty message shows no dialog. Code 0 makes the dialog's confirm button return to the
        // home page; with any other code the user stays on this screen.
        if (!StringUtil.isEmpty(msg)) {
            showErrorTips(msg, code == 0);
        }
    }

    private void showErrorTips(String msg, boolean backHome) {
        new GXAlertDialog.Builder(context)
                .setTitle(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (backHome) {
                        IntentJumpUtil.getInstance().backToHomePage(context);
                    }
                }
            }).show();
    }

    @Override
    public void authPlatformDetailSuccess(List<ScanAuthDetailBean> mList) {
        // The reply replaces the whole list rather than adding to it, and is then passed to
        // executeOnLoadDataSuccess.
        this.mList = mList;
        executeOnLoadDataSuccess(mList);
    }

    /**
     * These contract callbacks have empty bodies; this screen only issues the detail request, so
     * their replies are not acted on here.
     */
    @Override
    public void VverificationTransactionPassword() {
    }
    @Override
    public void verificationTransactionPasswordFailed(String msg) {
    }
    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean mPlatformBean) {
    }
    @Override
    public void getPlatformFailed(String error) {
    }
    @Override
    public void selectScanPlatformTermStatusSuccess(CheckUserApplyPayStatusBean data, boolean isExpiringSoon) {
    }

    @Override
    public void setShareLoginInfoSuccess() {
    }

    @Override
    public void getShareRegisterInfoSuccess(ShareRegisterAuthBean mShareRegisterAuthBean) {
    }

    @Override
    public void getShareRegisterInfoFail() {
    }

}

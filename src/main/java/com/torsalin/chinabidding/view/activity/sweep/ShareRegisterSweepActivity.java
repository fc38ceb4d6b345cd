/*
 * Sets up the identity-selection screen for QR share registration. After the user picks an
 * organization and taps commit, it asks whether that organization has share-code permission.
 * Status "01" passes the organization and platform on to ShareRegisterAuthActivity and closes this
 * screen. Any other status notifies the server and offers to apply through UniAppActivity. Two
 * presenters are used: the inherited mPresenter for exit notices, and shareRegisterSweepPresenter
 * for the status check.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.content.DialogInterface;
import android.os.Bundle;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SelectShareAuthStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.ShareRegisterSweepContract;
import com.torsalin.chinabidding.presenter.ShareRegisterSweepPresenter;
import com.torsalin.chinabidding.view.activity.ShareRegisterAuthActivity;
import com.torsalin.chinabidding.view.activity.UniAppActivity;

import java.io.Serializable;

/**
 * 扫二维码共享注册，选择主体后校验共享码权限
 */
public class ShareRegisterSweepActivity extends BaseAuthSelectIdentityActivity implements ShareRegisterSweepContract.IView {

    /**
     * Built in initPresenter after the base presenter, and used only for the share-auth status
     * request in commit.
     */
    ShareRegisterSweepPresenter shareRegisterSweepPresenter;

    @Override
    protected void initPresenter() {
        // Keeps the base class's mPresenter, which is still used here for exit notices.
        super.initPresenter();
        shareRegisterSweepPresenter = new ShareRegisterSweepPresenter(activity,this);
    }

    @Override
    String getHintTitle(SupportPlatformBean data) {
        // The hint names the platform supplied to the base class.
        return context.getString(R.string.selectPlatformShareHint, data.platformName);
    }

    /**
     * 去认证按钮点击
     */
    @Override
    protected void commit() {
        // adapter.select indexes the chosen row, and its orgCode is checked; the reply arrives in
        // selectShareAuthStatusSuccess.
        shareRegisterSweepPresenter.selectShareAuthStatus(adapter.getData().get(adapter.select).orgCode);
    }

    @Override
    public void httpRequestError(int code, String message) {
        super.httpRequestError(code, message);
        if (!StringUtil.isEmpty(message)) {
            // An empty message shows nothing. Error code 0 makes the confirm button return to the
            // home page, while other codes just close the dialog.
            showErrorTips(message, code == 0);
        }
    }

    /**
     * 错误提示框
     * @param msg 提示内容
     * @param backFlag 是否返回首页
     */
    private void showErrorTips(String msg, final boolean backFlag) {
        new GXAlertDialog.Builder(context).setTitle(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (backFlag) {
                    //返回到首页
                    IntentJumpUtil.getInstance().backToHomePage(context);
                }
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void selectShareAuthStatusSuccess(SelectShareAuthStatusBean data) {
        // Any status other than "01", including null, blocks registration.
        if (!"01".equals(data.getShareCodeStatus())) {
           // 告诉后台
            mPresenter.setExitNoticeToAppServer(qrCodeBean, data.getMessage());
            showExitDialog(data);
        } else {
            // The chosen organization and the platform go into the inherited bundle for the next
            // screen.
            bundle.putSerializable("bundle_ORG", (Serializable) adapter.getData().get(adapter.select));
            bundle.putParcelable("bundle_platform", platformBean);
            gotoActivity(ShareRegisterAuthActivity.class, bundle);
            // Finishing removes this screen, so back from the auth screen does not return here.
            this.finish();
        }
    }

    public void showExitDialog(SelectShareAuthStatusBean data) {
        // A fixed message is shown; the server's message goes only to the exit notice.
        String msg = "您还没有共享码权限，请申请共享码后再进行操作！";
        new GXAlertDialog.Builder(context).setTitle("提示")
                .setMessage(msg).setPositiveButton("去申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Without applet details the application page cannot open, so only a toast
                        // is shown and the dialog action ends.
                        if (data.getAppletDetail() == null) {
                            showToast("网络异常，请稍后再试");
                            return;
                        }
                        // A fresh bundle is built here, so the inherited bundle used for
                        // registration is left unchanged.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_object", data.getAppletDetail());
                        bundle.putString("url", data.getPath());
                        gotoActivity(UniAppActivity.class, bundle);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                       finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
    /**
     * Mirrors the cancel notice sent by the data-sharing screen, so the server learns the scan was
     * abandoned.
     */
    @Override
    public void onBackPressed() {
        //当用户退出时，调用设置退出告诉后台数据获取失败
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweepsignin;
    }


}

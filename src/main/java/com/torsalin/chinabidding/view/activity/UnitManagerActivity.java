/*
 * Shows an organization's logo, name and code, and lets the user change the logo, open business
 * details, pick a new administrator or edit enterprise info. Each onResume asks the presenter for
 * the organization details, and the presenter hands them back through VgetOrgInfo, which caches
 * them in mOrgData. Clicks do nothing until that data has arrived. A logo change runs as a chain:
 * the picture picked through the dialog returns in onActivityResult, the file is uploaded,
 * VuploadFileServlet passes the returned url to uploadOrgLogo, and VuploadOrgLogo posts refresh
 * events and reloads the details. The activity stays registered with EventBus from initView until
 * onDestroy.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.AuditTaskEvent;
import com.torsalin.chinabidding.app.event.RefreshOrgListEvent;
import com.torsalin.chinabidding.app.event.RefrushMemberEvent;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.UnitManagerContract;
import com.torsalin.chinabidding.presenter.UnitManagerPresenter;
import com.torsalin.chinabidding.view.dialog.PictureSelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnitManagerActivity extends BaseActivity<UnitManagerContract.IPresenter> implements UnitManagerContract.IView, View.OnClickListener {


    RoundAngleImageView ivUnitLogo;
    MediumBoldTextView tvUnitName;
    MediumBoldTextView tvUnitCode;
    RelativeLayout rlOrgLegalInfo;
    RelativeLayout rlOrgManager;

    /**
     * Details from the last load. This is null until the first VgetOrgInfo call, and onClick
     * checks it before doing anything. It is passed whole to the business and enterprise-info
     * screens.
     */
    private OrgDetailsBean mOrgData;
    /**
     * Comes from the "orgId" extra and stays null when the intent has no extras. In that case null
     * is passed on unchanged to every presenter call.
     */
    private String mOrgId;

    /**
     * Delivered on the main thread, so finish() runs on the UI thread when a member refresh event
     * is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMemberList(RefrushMemberEvent event) {
        //更换负责人成功后
        finish();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UnitManagerPresenter(activity, this);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            mOrgId = getIntent().getExtras().getString("orgId");
        }
    }

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initView();
        ivUnitLogo = findViewById(R.id.iv_unit_logo);
        tvUnitName = findViewById(R.id.tv_unit_name);
        tvUnitCode = findViewById(R.id.tv_unit_code);
        rlOrgLegalInfo = findViewById(R.id.rl_org_legal_info);
        rlOrgManager = findViewById(R.id.rl_org_manager);

        findViewById(R.id.rl_org_logo).setOnClickListener(this);//选择机构logo
        findViewById(R.id.rl_org_license).setOnClickListener(this);//机构信息
        rlOrgManager.setOnClickListener(this);//修改管理员
        findViewById(R.id.rl_org_info).setOnClickListener(this);
        rlOrgLegalInfo.setOnClickListener(this);//修改机构企业信息
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the screens opened from onClick once
        // the user comes back.
        mPresenter.getOrgInfo(mOrgId, SPUtils.getString(context, "sp_user_id"));
    }

    /**
     * 获取组织信息
     *
     * @param result
     */
    @Override
    public void VgetOrgInfo(OrgDetailsBean result) {
        mOrgData = result;
        tvUnitName.setText(result.orgName);
        tvUnitCode.setText(result.orgCode);
        // Only managers see the change-administrator row. GONE also removes it from the layout.
        rlOrgManager.setVisibility(result.getIsManager() ? View.VISIBLE : View.GONE);
        ImageUtils.loadImage(context, result.orginfoPortraitUrl, R.mipmap.icon_org_logo, ivUnitLogo);
    }

    /**
     * 更新机构logo
     */
    @Override
    public void VuploadOrgLogo() {
        // Tells other subscribers that the logo changed before this screen reloads its own copy.
        EventBus.getDefault().post(new AuditTaskEvent());
        EventBus.getDefault().post(new RefreshOrgListEvent());//通知刷新机构列表
        //重新获取机构信息
        mPresenter.getOrgInfo(mOrgId, SPUtils.getString(context, "sp_user_id"));
    }

    /**
     * 上传文件服务
     *
     * @param url
     */
    @Override
    public void VuploadFileServlet(String url) {
        // Second step of the logo chain: the uploaded file's url becomes the organization's logo.
        mPresenter.uploadOrgLogo(mOrgId, url);
    }

    /**
     * 点击事件分发
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        // Every click is ignored until the first load, including the logo row, which does not
        // itself use mOrgData.
        if (mOrgData == null) {
            return;
        }

        // One bundle is built per click and filled only by the branch that needs it.
        Bundle bundle = new Bundle();

        switch (v.getId()) {

            case R.id.rl_org_logo:
                //修改机构logo
                showBottomDialog();
                break;

            case R.id.rl_org_license:
                //机构信息
                bundle.putSerializable("orgInfo", mOrgData);
                bundle.putInt("business_type", 1);
                Intent intent = new Intent(context, OrgBusinessActivity.class).putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.rl_org_manager:
                //更换管理员
                bundle.putString("orgId", mOrgId);
                gotoActivity(SelectAdminActivity.class, bundle);
                break;

            case R.id.rl_org_legal_info:
                //机构企业信息
                bundle.putSerializable("orgInfo", mOrgData);
                gotoActivity(UpdateOrgInfoActivity.class, bundle);

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_manager;
    }

    /**
     * 选择图片
     */
    public void showBottomDialog() {
        new PictureSelectDialog(this, true).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                case 1002:
                    //拍照裁剪
                    showDialog("", true);
                    // An empty selection skips the upload entirely.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        File file;
                        // Uses the Android Q copy path when the picker set one, and otherwise the
                        // cropped file. For example, if getAndroidQToPath returns an empty string,
                        // getCutPath's file is uploaded.
                        if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                            file = new File(localMedia.getAndroidQToPath());
                        } else {
                            file = new File(localMedia.getCutPath());
                        }
                        // The upload result comes back through VuploadFileServlet.
                        mPresenter.uploadFileServlet(file);
                    }
                    break;
            }
        }
    }
}

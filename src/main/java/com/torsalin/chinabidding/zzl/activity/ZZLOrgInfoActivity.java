/*
 * Shows an organization's name, legal representative, creation date and logo, and reloads them on
 * every resume. Buttons open the business, rename, legal-representative and logo screens, passing
 * the last loaded details. Changing the logo runs as a chain. The picture dialog's result arrives
 * in onActivityResult, and the first picked file goes to presenter.uploadFileServlet. The returned
 * URL reaches VuploadFileServlet, which calls uploadOrgLogo, and VuploadOrgLogo reloads the info
 * so the new logo appears.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseLoadingActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.widget.CircleImageView;
import com.torsalin.chinabidding.view.activity.OrgBusinessActivity;
import com.torsalin.chinabidding.view.activity.UpdateOrgInfoActivity;
import com.torsalin.chinabidding.view.dialog.PictureSelectDialog;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLOrgInfoContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLOrgInfoPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 机构账号管理
 */
public class ZZLOrgInfoActivity extends BaseLoadingActivity<ZZLOrgInfoContract.IPresenter>
        implements ZZLOrgInfoContract.IView, View.OnClickListener {

    TextView tvOrgName, tvLegalName, tvCreateDate;
    CircleImageView ivOrgLogo;
    private String mOrgId;
    /**
     * Null until the first getOrgInfoSuccess. A click before loading finishes sends null as
     * orgInfo.
     */
    private OrgDetailsBean mOrgData;

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLOrgInfoPresenter(activity, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume brings back edits made in UpdateOrgInfoActivity or the member
        // screen.
        mPresenter.getOrgInfo(mOrgId);
    }

    @Override
    protected void initView() {
        // The launching intent must carry extras. orgId is read before super.initView() and used
        // by every request and click.
        mOrgId = getIntent().getExtras().getString("orgId");
        super.initView();
        mTitleBar.setTitle("单位管理");
        ivOrgLogo = findViewById(R.id.iv_org_logo);
        tvOrgName = findViewById(R.id.tv_org_name);
        tvLegalName = findViewById(R.id.tv_legal_name);
        tvCreateDate = findViewById(R.id.tv_create_date);

        findViewById(R.id.btn_manager_permission).setOnClickListener(this);
        findViewById(R.id.btn_change_org_name).setOnClickListener(this);
        findViewById(R.id.btn_change_legal).setOnClickListener(this);
        findViewById(R.id.btn_org_avatar).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.zzl_activity_org_info;
    }

    @Override
    public void onClick(View v) {
        final Bundle bundle = new Bundle();
        // orgId goes into the bundle for every button. Each case then adds only its own extras.
        bundle.putString("orgId", mOrgId);

        Intent intent;
        switch (v.getId()) {
            case R.id.btn_manager_permission:
                bundle.putSerializable("orgInfo", mOrgData);
                // business_type 1 is sent to OrgBusinessActivity, which is started with an
                // explicit Intent instead of gotoActivity.
                bundle.putInt("business_type", 1);
                intent = new Intent(context, OrgBusinessActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_change_org_name:
                bundle.putSerializable("orgInfo", mOrgData);
                gotoActivity(UpdateOrgInfoActivity.class, bundle);
                break;
            case R.id.btn_change_legal:
                // bundle_type 2 asks the select-member screen for a legal-representative change.
                // Unlike the administrator screen, no orgName is sent.
                bundle.putInt("bundle_type", 2);
                gotoActivity(ZZLSelectMemberActivity.class, bundle);
                break;
            case R.id.btn_org_avatar:
                // onActivityResult handles the picked image under request code 1001 or 1002.
                new PictureSelectDialog(this, true).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void getOrgInfoSuccess(OrgDetailsBean orgDetailsBean) {
        // Cached so the business and rename buttons can pass the current details.
        mOrgData = orgDetailsBean;
        showContentPage();
        tvOrgName.setText(orgDetailsBean.orgName);
        tvLegalName.setText(orgDetailsBean.legalRealName);
        tvCreateDate.setText(orgDetailsBean.effectiveDate);
        ImageUtils.loadImage(context, orgDetailsBean.orginfoPortraitUrl,
                R.mipmap.icon_org_logo, ivOrgLogo);
    }

    @Override
    public void VuploadFileServlet(String avatarUrl) {
        // Second step of the logo change: links the uploaded file URL to the organization.
        mPresenter.uploadOrgLogo(mOrgId, avatarUrl);
    }

    @Override
    public void VuploadOrgLogo() {
        // Last step: reloading the info shows the new logo.
        mPresenter.getOrgInfo(mOrgId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before any request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Both request codes fall through to the same upload handling.
            case 1001: //选择图片上传
            case 1002:
                showDialog("", true);
                List<LocalMedia> resultsCamera = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is uploaded.
                if (resultsCamera.size() > 0) {
                    LocalMedia localMedia = resultsCamera.get(0);
                    File file;
                        //判断是否是AndroidQ版本
                        if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                            // A non-empty Android Q path is preferred. Otherwise the cut path is
                            // used.
                            file = new File(localMedia.getAndroidQToPath());
                        }else {
                            file = new File(localMedia.getCutPath());
                        }
                    // The upload result comes back through VuploadFileServlet.
                    mPresenter.uploadFileServlet(file);
                }
                break;

        }
    }
}

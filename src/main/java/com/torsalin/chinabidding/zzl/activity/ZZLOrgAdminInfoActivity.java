/*
 * Shows an organization administrator's details and permission list, and opens the screens for
 * changing the administrator or managing permissions. initView reads orgId and orgName from the
 * launching intent; every later step uses them. onResume asks the presenter for manager info each
 * time the screen comes to the front, so changes made in the screens it opens show up on return.
 * getOrgManagerInfoSuccess fills the text views and avatar and replaces the adapter's rows. Each
 * button forwards orgId, orgName and a bundle_type code to the next screen.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.utils.TextviewUtils;
import com.torsalin.chinabidding.base.activity.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.widget.CircleImageView;
import com.torsalin.chinabidding.zzl.bean.ZZLOrgManagerInfoBean;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLOrgAdminInfoContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLOrgAdminInfoPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ZZLOrgAdminInfoActivity extends BaseLoadingActivity<ZZLOrgAdminInfoContract.IPresenter>
        implements ZZLOrgAdminInfoContract.IView, View.OnClickListener {

    TextView tvAdminName, tvAdminIdCard, tvAdminPhone, tvAdminAuthDate;
    CircleImageView ivAdminAvatar;
    RecyclerView rvAdminPermission;
    private String mOrgId;
    private String mOrgName;
    private ZZLOrgAdminPermissionListAdapter permissionListAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLOrgAdminInfoPresenter(activity, this);
    }

    @Override
    protected void initView() {
        // The launching intent must carry an extras bundle. Both values are read before
        // super.initView() and kept for the presenter call and the click bundles.
        mOrgId = getIntent().getExtras().getString("orgId");
        mOrgName = getIntent().getExtras().getString("orgName");

        super.initView();
        tvAdminName = findViewById(R.id.tv_admin_name);
        tvAdminIdCard = findViewById(R.id.tv_admin_id_card);
        tvAdminPhone = findViewById(R.id.tv_admin_phone);
        tvAdminAuthDate = findViewById(R.id.tv_admin_auth_date);
        ivAdminAvatar = findViewById(R.id.iv_admin_avatar);
        rvAdminPermission = findViewById(R.id.rv_admin_permission);
        findViewById(R.id.btn_change_admin).setOnClickListener(this);
        findViewById(R.id.btn_manager_permission).setOnClickListener(this);

        // The title is the organization name passed in, not a fixed string.
        mTitleBar.setTitle(mOrgName);
        permissionListAdapter = new ZZLOrgAdminPermissionListAdapter();
        rvAdminPermission.setLayoutManager(new LinearLayoutManager(context));
        rvAdminPermission.setAdapter(permissionListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again after returning from ZZLSelectMemberActivity or
        // ZZLAdminPermissionActivity, so the displayed admin is reloaded.
        mPresenter.getOrgManagerInfo(mOrgId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_activity_org_admin_info;
    }

    @Override
    public void getFilterConditionListSuccess(FilterConditionBean filterConditionBean) {

    }

    @Override
    public void getOrgManagerInfoSuccess(ZZLOrgManagerInfoBean zzlOrgManagerInfoBean) {
        // Switches from the loading state to the content page before the views are filled.
        showContentPage();
        tvAdminName.setText(zzlOrgManagerInfoBean.getRealName());
        // The ID number goes through TextviewUtils.hideIdNumber rather than being shown as
        // received.
        tvAdminIdCard.setText(TextviewUtils.hideIdNumber(zzlOrgManagerInfoBean.getIdNumber()));
        tvAdminPhone.setText(zzlOrgManagerInfoBean.getTelephoneNum());
        tvAdminAuthDate.setText(zzlOrgManagerInfoBean.getAuthDate());
        // Passes a default member header image together with the URL.
        ImageUtils.loadImage(context, zzlOrgManagerInfoBean.getHeadPortraitUrl(),
                R.mipmap.icon_member_header, ivAdminAvatar);
        // setNewData replaces the whole list, so each reload on resume does not append duplicate
        // rows.
        permissionListAdapter.setNewData(zzlOrgManagerInfoBean.getPowerList());
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click keeps extras from one button out of the other.
        final Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_change_admin:
                bundle.putString("orgId", mOrgId);
                bundle.putString("orgName", mOrgName);
                // bundle_type 1 marks an administrator change. ZZLOrgInfoActivity opens the same
                // select-member screen with 2 to change the legal representative.
                bundle.putInt("bundle_type", 1);
                gotoActivity(ZZLSelectMemberActivity.class, bundle);
                break;
            case R.id.btn_manager_permission:
                bundle.putString("orgId", mOrgId);
                bundle.putString("orgName", mOrgName);
                bundle.putInt("bundle_type", 2);
                gotoActivity(ZZLAdminPermissionActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 负责人权限列表适配器
     */
    static class ZZLOrgAdminPermissionListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Binds every row to the item layout holding tv_permission_name.
         */
        public ZZLOrgAdminPermissionListAdapter() {
            super(R.layout.zzl_item_org_admin_permission);
        }

        /**
         * Each item is a bare permission-name string written straight into the row's text view.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            //权限名称
            helper.setText(R.id.tv_permission_name, item);
        }
    }
}

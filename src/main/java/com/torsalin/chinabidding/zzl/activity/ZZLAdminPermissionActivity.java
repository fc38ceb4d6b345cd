/*
 * Lets a user tick an organisation's permissions and submit them, either while handing the admin
 * role to a new person or while editing the current permissions. The presenter first loads every
 * option into the adapter and then loads the permissions already held, and matching rows are
 * marked. The right title-bar button builds a comma-joined type list and sends it through one of
 * two presenter calls, chosen by the "bundle_type" extra. Either success reopens
 * ZZLOrgAdminInfoActivity with the org id and name and clears the screens above it.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLAdminPermissionContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLAdminPermissionPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZZLAdminPermissionActivity extends BaseActivity<ZZLAdminPermissionContract.IPresenter> implements ZZLAdminPermissionContract.IView {

    /**
     * Values of the "bundle_type" extra. An absent extra counts as SELECT_TYPE_ADMIN, and only
     * that mode reads "bundle_id" as the new admin's id.
     */
    public static final int SELECT_TYPE_ADMIN = 1;
    public static final int SELECT_TYPE_ORG = 2;

    RecyclerView rvAdminPermission;

    private ZZLAdminPermissionCheckAdapter adminPermissionCheckAdapter;

    private int mSelectType;
    private String newAdminId;
    private String mOrgId;
    private String mOrgName;
    /**
     * Set only when the type "10" entry was already held when the power list loaded. It is used to
     * warn before that entry is cleared.
     */
    private boolean isLegalSealSelected;

    @Override protected void initPresenter() {
        mPresenter = new ZZLAdminPermissionPresenter(activity, this);
    }

    @Override public void getFilterConditionListSuccess(List<FilterConditionBean.ListBean> filterBeans) {
        adminPermissionCheckAdapter.setNewData(filterBeans);
        // Held permissions are fetched only after the option list is in the adapter, because the
        // success callback marks rows in that list; in the reverse order there would be nothing to
        // mark.
        mPresenter.getManagerPowerList(mOrgId);
    }

    @Override public void legalChangedOrgManagerSuccess() {
        showToast("变更成功");
        toAdminInfo();
    }

    protected void toAdminInfo() {
        Bundle bundle1 = new Bundle();
        bundle1.putString("orgId",mOrgId);
        bundle1.putString("orgName",mOrgName);
        Intent intent = new Intent(context, ZZLOrgAdminInfoActivity.class);
        // CLEAR_TOP reuses an info screen already in the back stack and closes this screen and any
        // others above it, rather than stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle1);
        startActivity(intent);
    }
    @Override public void updateManagerPowerListSuccess() {
        showToast("修改成功");
        toAdminInfo();
    }

    @Override public void getManagerPowerListSuccess(List<FilterConditionBean.ListBean> powerList) {
        for (FilterConditionBean.ListBean selectedBean : adminPermissionCheckAdapter.getData()) {
            for (FilterConditionBean.ListBean beanListBean : powerList) {
                // Matches by type only, so an option not found in powerList keeps its current
                // isSelected value. Example: options 01, 10 and 12 with powers 10 and 12 leave 10
                // and 12 ticked and set isLegalSealSelected.
                if (selectedBean.type.equals(beanListBean.type)) {
                    selectedBean.isSelected = true;
                    break;
                }
            }
            if ("10".equals(selectedBean.type) && selectedBean.isSelected) {
                isLegalSealSelected = true;
            }
        }
        adminPermissionCheckAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getFilterConditionList(mOrgId);
    }

    @Override
    protected void initView() {
        mOrgId = getIntent().getExtras().getString("orgId");
        mOrgName = getIntent().getExtras().getString("orgName");
        mSelectType = getIntent().getExtras().getInt("bundle_type", SELECT_TYPE_ADMIN);
        if (mSelectType == SELECT_TYPE_ADMIN) {
            newAdminId = getIntent().getExtras().getString("bundle_id");
        }
        super.initView();
        rvAdminPermission = findViewById(R.id.rv_admin_permission);
        adminPermissionCheckAdapter = new ZZLAdminPermissionCheckAdapter();

        rvAdminPermission.setLayoutManager(new LinearLayoutManager(context));
        rvAdminPermission.setAdapter(adminPermissionCheckAdapter);

        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        mTitleBar.getRightText().setText("完成");
    }

    @Override public void onRightClick() {
        super.onRightClick();
        // Nothing is submitted before the options have loaded.
        if (adminPermissionCheckAdapter.getData().size() == 0) return;
        // Asks for confirmation only when the type "10" entry was held at load and is now
        // unticked. The negative button just closes the dialog and leaves the choices unchanged.
        if (isLegalSealSelected && !checkLegalSealSelected()) {
            new GXAlertDialog.Builder(context).setTitle("提示")
                    .setMessage("收回“法定代表人章”管理权限后，将收回所有成员已授权法定代表人章授权")
                    .setPositiveButton("继续修改", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commit();
                        }
                    })
                    .setNegativeButton("我再想想", null)
                    .show();
        } else {
            commit();
        }
    }

    /**
     * Returns false only if a type "10" entry exists and is unticked. With no such entry it
     * returns true.
     */
    private boolean checkLegalSealSelected() {
        for (FilterConditionBean.ListBean selectedBean : adminPermissionCheckAdapter.getData()) {
            if ("10".equals(selectedBean.type) && !selectedBean.isSelected) {
                return false;
            }
        }
        return true;
    }

    protected void commit() {
        showDialog("", true);
        if (mSelectType == SELECT_TYPE_ADMIN) {
            mPresenter.legalChangedOrgManager(mOrgId, newAdminId, getPowerList());
        } else {
            mPresenter.updateManagerPowerList(mOrgId, getPowerList());
        }
    }

    /**
     * Joins, in adapter order, every ticked type and every field1 "01" type with commas. Example:
     * A ticked, B unticked with field1 "01" and C unticked with "00" gives "A,B"; if nothing
     * qualifies the result is an empty string.
     */
    private String getPowerList() {
        StringBuilder sb = new StringBuilder();
        for (FilterConditionBean.ListBean selectedBean : adminPermissionCheckAdapter.getData()) {
            if (selectedBean.isSelected || "01".equals(selectedBean.field1)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(selectedBean.type);
            }
        }
        return sb.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_activity_admin_permission;
    }

    /**
     * Rows with field1 "00" show img_sel and toggle when tapped. Rows with "01" show
     * img_can_not_sel and ignore taps, although getPowerList always submits them.
     */
    static class ZZLAdminPermissionCheckAdapter extends BaseQuickAdapter<FilterConditionBean.ListBean, BaseViewHolder> {
        public ZZLAdminPermissionCheckAdapter() {
            super(R.layout.zzl_item_admin_permission_check);
        }

        @Override protected void convert(BaseViewHolder helper, final FilterConditionBean.ListBean fcb) {
            helper.setText(R.id.tv_permission_name, fcb.typeValue)
                    .setGone(R.id.img_sel, "00".equals(fcb.field1))
                    .setGone(R.id.img_can_not_sel, "01".equals(fcb.field1));
            helper.itemView.setSelected(fcb.isSelected);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("00".equals(fcb.field1)) {
                        fcb.isSelected = !fcb.isSelected;
                        // Redraws the whole list so setSelected reflects the flipped flag. The
                        // bean itself holds the state that getPowerList reads.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}

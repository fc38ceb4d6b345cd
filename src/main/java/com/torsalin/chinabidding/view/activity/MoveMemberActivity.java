/*
 * Shows an organization's members in a five-column grid, whose adapter reports add and delete taps
 * back to this activity. Adding first requests the contacts permission and then opens
 * InvitationActivity with the org code. Deleting sends the current member list to
 * DeleteMemberActivity. The list is fetched again on every resume, so coming back from either
 * screen shows fresh data.
 */
package com.torsalin.chinabidding.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ApplyAdminStatusBean;
import com.torsalin.chinabidding.app.bean.ApplyCaListBean;
import com.torsalin.chinabidding.app.bean.AuthorizedPlatformBean;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.bean.TaskCountBean;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionListener;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.util.permissionutils.XPermission;
import com.torsalin.chinabidding.contract.UnitDetailsContract;
import com.torsalin.chinabidding.presenter.UnitDetailsPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterMember;

import java.util.ArrayList;
import java.util.List;

public class MoveMemberActivity extends BaseActivity<UnitDetailsContract.IPresenter> implements UnitDetailsContract.IView, AdapterMember.AddMember {


    RecyclerView recycler;
    private AdapterMember adapterMember;
    /**
     * One list instance is shared with the adapter and updated in place, so notifyDataSetChanged
     * shows the new contents.
     */
    private List<OrgMemberListBean> orgMember;
    private String orgCode, orgId;
    /**
     * The intent extras are kept so the delete screen gets orgCode and orgId along with the member
     * list.
     */
    private Bundle bundle;
    TitleBar mTitleBar;


    @Override
    protected void initPresenter() {
        mPresenter = new UnitDetailsPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        recycler = (RecyclerView) findViewById(R.id.recycler);
        mTitleBar = (TitleBar) findViewById(R.id.mTitleBar);
    }

    @Override
    public void initData() {
        bundle = getIntent().getExtras();
        // The extras must be present, or this throws.
        orgCode = bundle.getString("orgCode");
        orgId = bundle.getString("orgId");
        orgMember = new ArrayList<>();
        adapterMember = new AdapterMember(context, orgMember, true);
        adapterMember.setAddMember(this);
        recycler.setAdapter(adapterMember);
        recycler.setLayoutManager(new GridLayoutManager(context, 5));
    }

    @Override
    public void addOnClick() {
        new XPermission(activity)
                .permissions(Manifest.permission.READ_CONTACTS)
                .request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        context.startActivity(new Intent(context, InvitationActivity.class).putExtra("orgCode", orgCode));
                    }

                    @Override
                    public void onFiled() {
                        // If the permission is refused, a failure dialog for that permission is
                        // shown and the invitation screen is not opened.
                        PermissionUtils.showPermissionFailedDialog(context, Manifest.permission.READ_CONTACTS);
                    }
                });
    }

    @Override
    public void deleteOnClick() {
        // Adds the current members to the kept extras as a parcelable list, so repeated delete
        // taps overwrite the same key.
        bundle.putParcelableArrayList("orgMember", (ArrayList) orgMember);
        gotoActivity(DeleteMemberActivity.class, bundle);
    }

    @Override
    public void VgetOrgMemberListInfo(List<OrgMemberListBean> orgMemberList) {
        orgMember.clear();
        orgMember.addAll(orgMemberList);
        adapterMember.notifyDataSetChanged();
        // Example: with 3 members the title reads "单位成员 ( 3 ) ".
        mTitleBar.setTitle("单位成员 ( " + orgMember.size() + " ) ");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_member;
    }

    /**
     * Only the member list callback does anything on this screen; the other contract callbacks are
     * left empty.
     */
    @Override
    public void VexitDepartGroup() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume with a null second argument, which refreshes the list
        // after invite or delete.
        mPresenter.getOrgMemberListInfo(orgId, null);
    }

    @Override
    public void VfetchOrgInfo(FetchOrgBean fetchOrgChallengeBean) {

    }

    @Override
    public void VgetApplyCaList(List<ApplyCaListBean> ApplyCaList) {

    }

    @Override
    public void VgetAuthorizedPlatformList(List<AuthorizedPlatformBean> list) {

    }

    @Override
    public void VgetTaskListCount(TaskCountBean taskCountBean) {

    }

    @Override
    public void getManagerApplicationStatusSuccess(ApplyAdminStatusBean applyAdminStatusBean) {

    }

}

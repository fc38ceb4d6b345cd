/*
 * Lists the organizations of the current user, fetched by the user id stored under "sp_user_id".
 * The list loads in one request, with paging off. A "bundle_Type" extra sets pageType, which picks
 * the title, the adapter variant and the destination of a row tap. Type 1 opens OrgCertActivity
 * and type 2 opens the seal page. Any other value opens the seal page for managers, or the seal
 * application page for others, which also closes this list. An empty result shows a dialog that
 * cannot be cancelled and sends the user home.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.cert.mvp.view.OrgCertActivity;
import com.torsalin.chinabidding.common.bean.event.MainSelectEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.UnitCertificateContract;
import com.torsalin.chinabidding.presenter.UnitCertificatePresenter;
import com.torsalin.chinabidding.view.adapter.AdapterUnitCertificate;
import com.torsalin.chinabidding.view.dialog.SYDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单位证书列表
 */
public class UnitCertificateActivity extends BaseListActivity<UnitCertificateContract.IPresenter, OrgDetailsBean> implements UnitCertificateContract.IView {
    /**
     * 页面类型 1：单位证书页面 2：单位印章页面 其他：选择单位页面
     */
    private int pageType = 1;

    @Override
    protected void initPresenter() {
        mPresenter = new UnitCertificatePresenter(activity, this);
    }

    @Override
    public void initView() {
        // The extras are read before super.initView(). getListAdapter builds the adapter with
        // pageType, so pageType must already hold the extra's value when the adapter is created.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "bundle_Type" key keeps the default of 1, the certificate page.
            pageType = bundle.getInt("bundle_Type", 1);
        }
        super.initView();

        if (pageType == 1) {
            mTitleBar.setTitle("单位证书");
        } else if (pageType == 2) {
            mTitleBar.setTitle("单位印章");
        } else {
            mTitleBar.setTitle("选择单位");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mListAdapter.setOnItemChildClickListener(new ListBaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // position indexes mList, which VgetOrgListInfoByUserId replaces on each load.
                OrgDetailsBean orgDetailsBean = mList.get(position);
                // This shared bundle reaches OrgCertActivity in type 1 and ApplySealActivity in
                // the fallback branch. Type 2 and the manager route pass only "orgInfo".
                Bundle bundle = new Bundle();
                bundle.putString("orgId", orgDetailsBean.orgId);
                bundle.putString("orgCode",orgDetailsBean.orgCode);
                bundle.putString("orgName", orgDetailsBean.orgName);
                bundle.putString("orgManageName", orgDetailsBean.manageName);
                bundle.putString("manager_phone",orgDetailsBean.telephoneNum);

                if (pageType == 1) {
                    // Lets the certificate page know whether the user can manage this
                    // organization.
                    bundle.putBoolean("isManager", orgDetailsBean.hasManagePower());
                    startActivity(new Intent(UnitCertificateActivity.this, OrgCertActivity.class)
                            .putExtras(bundle));
                } else if (pageType == 2) {
                    ARouter.getInstance().build("/seal/OrgSealActivity")
                            .withSerializable("orgInfo", orgDetailsBean)
                            .navigation();
                } else {
                    // These flags only matter on the non-manager route, since the manager route
                    // does not pass the bundle.
                    bundle.putBoolean("bundle_is_app", true);
                    bundle.putInt("sealType", 0);
                    if (orgDetailsBean.hasManagePower()) {
                        ARouter.getInstance().build("/seal/OrgSealActivity")
                                .withSerializable("orgInfo", orgDetailsBean)
                                .navigation();
                    } else {
                        bundle.putSerializable("orgInfo", orgDetailsBean);
                        bundle.putBoolean("is_from_scan_page", true);
                        ARouter.getInstance().build("/seal/ApplySealActivity").with(bundle).navigation();
                        // Only the apply route closes this list. The other routes leave it on the
                        // back stack.
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected ListBaseAdapter getListAdapter() {
        // The adapter receives pageType, so its rows can differ by page type.
        return new AdapterUnitCertificate(context, pageType);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Load-more is turned off because the whole list comes back in one response.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void sendRequestData() {
        // The user id is read from SharedPreferences on each request, including refreshes.
        String userId = SPUtils.getString(context, "sp_user_id");
        mPresenter.getOrgListInfoByUserId(userId);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void VgetOrgListInfoByUserId(List<OrgDetailsBean> arrData) {
        // Replaces the list before passing it to the base success handler, so click positions
        // match the displayed rows.
        mList = arrData;
        executeOnLoadDataSuccess(mList);
        // An empty result blocks the screen with the tip dialog instead of showing an empty list.
        if (mList.size() == 0) {
            showTips(R.string.empty_org_tips);
        }
    }
    /**
     * The dialog cannot be dismissed by back or an outside touch. Only its button closes it, by
     * going to the home page, posting a MainSelectEvent and finishing this activity.
     */
    private void showTips(int tipRes) {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_apply_cert)
                .setBuildChildListener((sydialog, dialogView, layoutRes) -> {
                    TextView title = dialogView.findViewById(R.id.title);
                    ImageView img = dialogView.findViewById(R.id.img);
                    img.setImageResource(R.mipmap.icon_fail);
                    title.setText(tipRes);
                    title.getPaint().setFakeBoldText(true);
                    dialogView.findViewById(R.id.examine).setOnClickListener(view -> {
                        sydialog.dismiss();
                        IntentJumpUtil.getInstance().backToHomePage(context);
                        // The home tab index posted is 2 for the legal app and 1 otherwise.
                        EventBus.getDefault().post(new MainSelectEvent(App.getInstance().isLegalApp() ? 2 : 1));
                        finish();
                    });
                }).setCancelable(false)
                .setCancelableOutSide(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

}

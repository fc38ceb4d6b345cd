/*
 * Screen at /cert/CertManageActivity. It shows a user card with the stored name, avatar and
 * certificate count, above a list of organizations from CertManagePresenter. The
 * LoadHelperActivity base drives loading through loadListData, which asks the presenter for the
 * whole organization list. Results come back through getOrgListSuccess and are passed to addData.
 * Load-more is disabled, so each refresh is a single full load. Taps on the title bar, the user
 * card or a list row open other routes through ARouter.
 */
package com.torsalin.chinabidding.cert.mvp.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.cert.R;
import com.torsalin.chinabidding.cert.adapter.CertManageAdapter;
import com.torsalin.chinabidding.cert.databinding.CertActivityManageBinding;
import com.torsalin.chinabidding.cert.mvp.contract.CertManageContract;
import com.torsalin.chinabidding.cert.mvp.presenter.CertManagePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/cert/CertManageActivity")

public class CertManageActivity extends LoadHelperActivity<CertManagePresenter, OrgDetailsBean>
        implements CertManageContract.View {

    /**
     * Assigned in getContentView, and every later use of binding dereferences it, so
     * getContentView must run before the init and listener hooks.
     */
    CertActivityManageBinding binding;

    @Override
    protected View getContentView() {
        binding = CertActivityManageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getPageTitle() {
        return "证书管理";
    }

    @Override
    protected void initLHView() {
        getTitleBar().getRightTextView().setText("证书密码");
        // %s is filled with the stored real name, so the label reads that name followed by the
        // fixed suffix.
        binding.layoutUser.tvName.setText(String.format("%s的个人证书", SPUtils.getString(mContext, "sp_user_real_name")));
        // Unit label shown beside tvCount. The number itself arrives later through getUserCaCount.
        binding.layoutUser.tvCertUnit.setText("张个人证书");

        ImageUtils.loadImage(mContext, SPUtils.getString(mContext, "sp_user_headportraiturl"), R.mipmap.icon_header, binding.layoutUser.ivAvatar);

        // Shown by the list when there are no organizations. Its button leads to the organization
        // list instead.
        binding.rvList.setEmptyView(getEmptyView());

        // The count is requested only here, so refreshList on a later resume does not update it.
        mPresenter.getUserCaCount();
    }

    private View getEmptyView() {
        View view = View.inflate(mContext, R.layout.common_org_empty, null);
        TextView btnHint = view.findViewById(R.id.btn_hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/org/OrgListActivity").navigation();
            }
        });

        return view;
    }

    @Override
    protected void initLHListener() {
        getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/cert/CertPasswordActivity").navigation();
            }
        });

        binding.layoutUser.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/cert/PersonalCertActivity").navigation();
            }
        });

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {
                // Looks up the tapped row's bean by position and sends its id, name, code and
                // manage permission as extras. OrgCertActivity receives isManager from
                // hasManagePower.
                ARouter.getInstance().build("/cert/OrgCertActivity")
                        .withString("orgId", baseQuickAdapter.getItem(position).orgId)
                        .withBoolean("isManager", baseQuickAdapter.getItem(position).hasManagePower())
                        .withString("orgName", baseQuickAdapter.getItem(position).orgName)
                        .withString("orgCode", baseQuickAdapter.getItem(position).orgCode)
                        .navigation();
            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshView() {
        return binding.slRefresh;
    }

    @Override
    protected LoadingRecyclerView getRecyclerView() {
        return binding.rvList;
    }

    @Override
    protected BaseQuickAdapter<OrgDetailsBean, BaseViewHolder> getBaseQuickAdapter() {
        return new CertManageAdapter();
    }

    @Override
    protected void loadListData(int pageIndex) {
        // pageIndex is ignored and the full organization list is requested every time. This
        // matches isDisableLoadMore returning true.
        mPresenter.getOrgList();
    }

    @Override
    public void initContract() {
        // The presenter is built from this view alone.
        mPresenter = new CertManagePresenter(this);
    }

    @Override
    public void getOrgListSuccess(List<OrgDetailsBean> data) {
        // addData is the base class's handler for one loaded page of results.
        addData(data);
    }

    @Override
    public void getUserCaCount(String count) {
        binding.layoutUser.tvCount.setText(count);
    }

    @Override
    protected void onResume(boolean isFirstResume) {
        // The first resume is skipped because the initial load already runs. On later resumes,
        // such as returning from a screen opened here, refreshList reloads the organization list.
        if (!isFirstResume) {
            refreshList();
        }
    }

    @Override
    protected boolean isDisableLoadMore() {
        // With load-more off, the list loads only on refresh, so one call to getOrgList covers all
        // its data.
        return true;
    }
}

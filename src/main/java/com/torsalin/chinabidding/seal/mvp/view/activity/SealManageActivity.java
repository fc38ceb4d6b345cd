/*
 * Shows a personal-seal entry for the current user at the top and, below it, the organizations
 * returned by the presenter's getOrgList, each leading to that organization's seals. The header
 * name and avatar are read from SPUtils. The list arrives in one call through getOrgListSuccess
 * and goes to addData. An empty list shows a view linking to the organization list screen.
 */
package com.torsalin.chinabidding.seal.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.seal.R;
import com.torsalin.chinabidding.seal.databinding.SealActivityManageBinding;
import com.torsalin.chinabidding.seal.mvp.contract.SealManageContract;
import com.torsalin.chinabidding.seal.mvp.presenter.SealManagePresenter;
import com.torsalin.chinabidding.seal.mvp.view.adapter.SealManageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 印章管理
 */
@Route(path = "/seal/SealManageActivity")
public class SealManageActivity
        extends LoadHelperActivity<SealManagePresenter, OrgDetailsBean>
        implements SealManageContract.View {

    SealActivityManageBinding binding;

    @Override
    protected View getContentView() {
        binding = SealActivityManageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initLHView() {

        // The stored real name fills the pattern, so a stored name N displays as "N的个人印章".
        binding.layoutUser.tvName.setText(String.format("%s的个人印章", SPUtils.getString(mContext, "sp_user_real_name")));

        // The avatar URL comes from the sp_user_headportraiturl key, with icon_header as the
        // placeholder.
        ImageUtils.loadImage(
                mContext,
                SPUtils.getString(mContext, "sp_user_headportraiturl"),
                R.mipmap.icon_header,
                binding.layoutUser.ivAvatar);
        binding.rvList.setEmptyView(getEmptyView());
    }

    /**
     * Builds the empty-state view. Its hint button opens the organization list screen.
     */
    private View getEmptyView() {
        View view = View.inflate(mContext, R.layout.common_org_empty, null);
        TextView hintView = (TextView) view.findViewById(R.id.btn_hint);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/org/OrgListActivity").navigation();
            }
        });
        return view;
    }

    @Override
    protected void initLHListener() {
        // Tapping the header row opens the personal seal screen, PersonSealActivity.
        binding.layoutUser.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/seal/PersonSealActivity").navigation();
            }
        });

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped organization as a Serializable extra under orgInfo. The cast
                // requires OrgDetailsBean to implement Serializable, otherwise it throws at
                // runtime.
                ARouter.getInstance().build("/seal/OrgSealActivity")
                        .withSerializable("orgInfo", (Serializable) baseQuickAdapter.getItem(position))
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
        return new SealManageAdapter();
    }

    @Override
    protected void loadListData(int page) {
        // The page number is ignored; the presenter loads the whole list because load-more is
        // disabled.
        mPresenter.getOrgList();
    }

    @Override
    public void initContract() {
        mPresenter = new SealManagePresenter(this);
    }

    @Override
    public void getOrgListSuccess(List<OrgDetailsBean> orgDetailsBeans) {
        addData(orgDetailsBeans);
    }

    @Override
    protected void onResume(boolean isVisible) {
        // Reloads only when the flag is false, the same rule as the personal seal screen.
        if (!isVisible)
            refreshList();
    }

    @Override
    protected String getPageTitle() {
        return "印章管理";
    }

    @Override
    protected boolean isDisableLoadMore() {
        return true; // 禁用上提加载
    }
}

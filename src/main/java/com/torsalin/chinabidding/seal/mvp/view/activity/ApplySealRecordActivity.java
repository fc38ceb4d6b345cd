/*
 * Shows a paged list of an organization's seal authorization application records. The list base
 * class receives the refresh layout, recycler view and adapter from the overrides here and asks
 * for pages through loadListData(pageNum). The presenter returns each page through
 * listSealApplyRecordSuccess, which appends it with addData. The organization comes from the orgId
 * field.
 */
package com.torsalin.chinabidding.seal.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.databinding.CommonBaseListPageBinding;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.seal.mvp.contract.ApplySealRecordContract;
import com.torsalin.chinabidding.seal.mvp.model.ApplySealRecordModel;
import com.torsalin.chinabidding.seal.mvp.presenter.ApplySealRecordPresenter;
import com.torsalin.chinabidding.seal.mvp.view.adapter.ApplySealRecordAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 申请记录列表
 */
@Route(path = "/seal/ApplySealRecordActivity")
public class ApplySealRecordActivity extends LoadHelperActivity<ApplySealRecordPresenter, ApplyOrgRecordBean> implements ApplySealRecordContract.View {

    CommonBaseListPageBinding binding;

    /**
     * Package-private, so ApplySealRecordActivity$$ARouter$$Autowired in the same package can
     * assign it directly from the "orgId" extra.
     */
    @Autowired
    String orgId;

    @Override
    protected View getContentView() {
        binding = CommonBaseListPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initLHView() {

    }

    @Override
    protected void initLHListener() {

    }

    @Override
    protected SmartRefreshLayout getRefreshView() {
        return binding.ptrRefreshBase;
    }

    @Override
    protected LoadingRecyclerView getRecyclerView() {
        return binding.rvBaseList;
    }

    @Override
    protected BaseQuickAdapter<ApplyOrgRecordBean, BaseViewHolder> getBaseQuickAdapter() {
        // A new adapter instance is created on each call.
        return new ApplySealRecordAdapter();
    }

    @Override
    protected void loadListData(int pageNum) {
        // Asks for the given page of records for orgId; the records arrive in
        // listSealApplyRecordSuccess.
        mPresenter.orgSealListForApply(orgId, pageNum);
    }

    @Override
    public void initContract() {
        mPresenter = new ApplySealRecordPresenter(new ApplySealRecordModel(), this);
    }

    @Override
    public void listSealApplyRecordSuccess(List<ApplyOrgRecordBean> datas) {
        // Appends the page through the base class rather than replacing the list.
        addData(datas);
    }

    @Override
    protected String getPageTitle() {
        return "申请记录";
    }
}

/*
 * Shows a read-only, horizontally scrolling list of day packages for the platform, CA type and
 * organisation passed in through the intent. On start it asks DayPackageDetailPresenter for the
 * list and hands the result straight to the adapter. No item is selectable and no listeners are
 * attached.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;
import com.torsalin.chinabidding.payment.databinding.PayActivityDetailDayPackageBinding;
import com.torsalin.chinabidding.payment.mvp.contract.DayPackageDetailContract;
import com.torsalin.chinabidding.payment.mvp.model.DayPackageDetailModel;
import com.torsalin.chinabidding.payment.mvp.presenter.DayPackageDetailPresenter;
import com.torsalin.chinabidding.payment.mvp.view.adapter.DayPackageDetailListAdapter;

import java.util.List;

/**
 * 畅享包订单信息
 */
@Route(path = "/pay/DayPackageDetailActivity")
public class DayPackageDetailActivity extends BaseLoadingActivity<DayPackageDetailPresenter> implements DayPackageDetailContract.View {
    PayActivityDetailDayPackageBinding binding;
    /**
     * Assigned from intent extras by DayPackageDetailActivity$$ARouter$$Autowired, hence
     * package-private, and read only by initData.
     */
    String platformCode;
    String caType;
    String orgId;

    private DayPackageDetailListAdapter dayPackageListAdapter;

    @Override
    protected View getContentView() {
        binding = PayActivityDetailDayPackageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new DayPackageDetailPresenter(new DayPackageDetailModel(), this);
    }

    @Override
    public void initView() {
        dayPackageListAdapter = new DayPackageDetailListAdapter();
        binding.rvPayMethod.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.rvPayMethod.setAdapter(dayPackageListAdapter);
    }

    @Override
    public void initData() {
        // Uses the three-argument request. The V1 screen adds version and calls
        // getDayPackageListCaShare instead.
        mPresenter.getDayPackageList(platformCode, caType, orgId);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDayPackageListSuccess(List<DayPackageListBean> data) {
        // Each response replaces the whole list. No package is preselected here, unlike the buy
        // screen.
        dayPackageListAdapter.setNewData(data);
    }

    @Override
    protected String getPageTitle() {
        return "计费详情";
    }
}

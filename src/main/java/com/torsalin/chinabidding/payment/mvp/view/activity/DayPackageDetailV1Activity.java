/*
 * Shows the same read-only horizontal day-package list as DayPackageDetailActivity, but requests
 * it through getDayPackageListCaShare with an extra version argument. Intent extras fill the four
 * fields, and initData issues the single request. getDayPackageListSuccess then places the answer
 * in the adapter. Nothing is selectable, and initListener registers nothing.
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
@Route(path = "/pay/DayPackageDetailV1Activity")
public class DayPackageDetailV1Activity extends BaseLoadingActivity<DayPackageDetailPresenter> implements DayPackageDetailContract.View {
    PayActivityDetailDayPackageBinding binding;
    String platformCode;
    String caType;
    String orgId;
    /**
     * Launch arguments set by DayPackageDetailV1Activity$$ARouter$$Autowired; all four are passed
     * unchanged to the list request.
     */
    String version;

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
        // The buy screen issues this same presenter call with the same four arguments.
        mPresenter.getDayPackageListCaShare(platformCode, caType, orgId, version);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDayPackageListSuccess(List<DayPackageListBean> data) {
        // Each response replaces the displayed list outright.
        dayPackageListAdapter.setNewData(data);
    }

    @Override
    protected String getPageTitle() {
        return "计费详情";
    }
}

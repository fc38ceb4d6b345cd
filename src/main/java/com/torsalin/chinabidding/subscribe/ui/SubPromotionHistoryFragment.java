/*
 * Lists the claim records of one coupon, whose id is read from the fragment arguments under
 * bundle_id. initView builds the presenter and sets the title and empty text. initData then loads
 * the first page with the base class's pageNum and pageSize, and a type 10008 reply passes the
 * record page to setDataChanged.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.os.Bundle;

import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.subscribe.adapter.SubPromotionHistoryAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionHistoryBean;
import com.torsalin.chinabidding.subscribe.presenter.SubServicePresenter;

import java.util.List;

/**
 * 优惠券领取记录
 */
public class SubPromotionHistoryFragment extends BaseSubListFragment<SubPromotionHistoryBean> {
    private SubServicePresenter mPresenter;

    @Override
    protected RecyclerAdapter<SubPromotionHistoryBean> setAdapter() {
        return new SubPromotionHistoryAdapter(context, list);
    }

    public SubPromotionHistoryFragment() {
    }

    /**
     * The coupon id goes into the arguments rather than a field, and refreshList reads it back
     * from there on every load.
     */
    public SubPromotionHistoryFragment(String couponId) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_id", couponId);//优惠码id
        setArguments(bundle);
    }

    @Override
    protected void refreshList() {
        // Arguments are set by the constructor and restored on recreation, so getArguments() is non-null here.
        String couponId = getArguments().getString("bundle_id");
        mPresenter.getMyCouponUseRecordListPages(pageNum, pageSize, couponId);
    }

    @Override
    public void initData() {
        super.initData();
        refreshList();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void httpRequestSucceed(int requestType, Object data) {
        super.httpRequestSucceed(requestType, data);
        switch (requestType) {
            case 10008:
                setDataChanged((List<SubPromotionHistoryBean>) data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created here because refreshList, which initData calls, needs it.
        mPresenter = new SubServicePresenter(activity, this);
        tvNull.setText("暂无领取记录");
        mTitleBar.setTitle("领取记录");
    }
}

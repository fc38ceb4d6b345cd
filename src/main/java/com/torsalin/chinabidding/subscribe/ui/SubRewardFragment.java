/*
 * The points-detail list: SubRewardPresenter loads one page of account-flow records using the base
 * class's paging fields. Response 3043 feeds those records to the list and shows the available
 * points in tvMoney.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.subscribe.adapter.SubRewardAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.bean.SubRewardBean;
import com.torsalin.chinabidding.subscribe.presenter.SubRewardPresenter;

import java.math.BigDecimal;

/**
 * 积分明细
 */

public class SubRewardFragment extends BaseSubListFragment<SubRewardBean.AccountFlowPageBean.RecordsBean> {

    TextView tvMoney;
    private SubRewardPresenter mPresenter;

    @Override
    protected void initView() {
        super.initView();
        tvMoney = (TextView) mVRoot.findViewById(R.id.tv_money);
        mPresenter = new SubRewardPresenter(activity, this);
        // Text shown when no records come back.
        tvNull.setText("暂无奖励积分");
    }

    @Override
    protected RecyclerAdapter<SubRewardBean.AccountFlowPageBean.RecordsBean> setAdapter() {
        return new SubRewardAdapter(context, list);
    }

    @Override
    protected void refreshList() {
        mPresenter.getFlowList(pageNum, pageSize);
    }

    @Override
    public void initData() {
        super.initData();
        refreshList();
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object response) {
        super.httpRequestSucceed(requestCode, response);
        if(requestCode == 3043){
            SubRewardBean subRewardBean = (SubRewardBean)response;
            setDataChanged(subRewardBean.getAccountFlowPage().getRecords());
            // stripTrailingZeros alone can yield scientific form (120.00 becomes 1.2E+2), and
            // toPlainString prints it as 120.
            tvMoney.setText(new BigDecimal(subRewardBean.getPointAvailable()).stripTrailingZeros().toPlainString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_sub_reward;
    }
}

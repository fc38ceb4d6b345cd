/*
 * One page of the user's coupon list, filtered by the use-status string stored under "bundle_id".
 * refreshList sends that status with the paging fields to SubServicePresenter, and response code
 * 10006 replaces the list. The status button asks the presenter to change one coupon's status, and
 * response 10007 carries the row position and new status back so only that row is redrawn. The
 * look button opens that coupon's history page in the hosting ModelSupportActivity.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.subscribe.adapter.SubPromotionListAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionListBean;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionStatusBean;
import com.torsalin.chinabidding.subscribe.presenter.SubServicePresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.List;

/**
 * 优惠码页面
 */

public class SubPromotionListFragment extends BaseSubListFragment<SubPromotionListBean> {

    private SubServicePresenter mPresenter;

    /**
     * Stores the status filter under "bundle_id" in the arguments rather than a field, so
     * refreshList can still read it after the system recreates the fragment through the
     * no-argument constructor.
     */
    public SubPromotionListFragment(String id){

        Bundle bundle = new Bundle();
        bundle.putString("bundle_id", id);
        setArguments(bundle);
    }

    /**
     * The no-argument constructor leaves no arguments itself; it is used by the fragment manager,
     * which restores the saved arguments when it recreates this fragment.
     */
    public SubPromotionListFragment(){

    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter has to exist before initData calls refreshList, so it is built here in
        // initView.
        mPresenter = new SubServicePresenter(activity,this);
        tvNull.setText("暂无优惠码");
        mTitleBar.setTitle("优惠码");
        // The title bar is hidden because this list is shown inside SubPromotionTabFragment, which
        // sets its own title.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected RecyclerAdapter<SubPromotionListBean> setAdapter() {
        return new SubPromotionListAdapter(context, list);
    }

    @Override
    protected void refreshList() {
        // The stored status is sent as-is as the filter, e.g. "02" for the tab titled 已过期 in
        // SubPromotionTabFragment.
        String useStatus = getArguments().getString("bundle_id");
        mPresenter.getMyCouponListPages(pageNum,pageSize,useStatus);
    }

    @Override
    public void initData() {
        super.initData();
        // The first page is requested once the base class has set up its data.
        refreshList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        ((SubPromotionListAdapter)adapter).setmOnChangeStatusBtnClickListener(new SubPromotionListAdapter.OnBtnClickListener() {

            @Override
            public void onClick(SubPromotionListBean bean, int position, View view) {
                // One listener serves both row buttons, so the clicked view id picks the action.
                switch (view.getId()){
                    case R.id.btn_look:
                        ((ModelSupportActivity)getActivity()).addFragmentPage(new SubPromotionHistoryFragment(bean.getId()));
                        break;
                    case R.id.btn_status:
                        // Only the statuses "00" and "02" send a change request, so a click on a
                        // row with "01" does nothing. The position goes with the request so the
                        // reply can name the row.
                        if ("00".equals(bean.getUseStatus()) || "02".equals(bean.getUseStatus())){
                            mPresenter.managerUpdateCouponStatus(bean.getId(), bean.getUseStatus() ,position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object response) {
        super.httpRequestSucceed(requestCode, response);
        // 10006 answers the list request and 10007 answers the status change, so each has its own
        // branch.
        if(requestCode == 10006){
            setDataChanged(((List<SubPromotionListBean>)response));
        } else if (requestCode == 10007){
            ToastUtils.s(context,"操作成功！");
            SubPromotionStatusBean bean = (SubPromotionStatusBean)response;
            // The reply's position and status patch the bean in place, and notifyItemChanged
            // redraws that one row instead of reloading the page.
            adapter.getItem(bean.getPosition()).setUseStatus(bean.getUseStatus());
            adapter.notifyItemChanged(bean.getPosition());
        }
    }
}

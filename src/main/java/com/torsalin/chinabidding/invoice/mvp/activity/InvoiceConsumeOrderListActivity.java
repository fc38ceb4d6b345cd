/*
 * Shows a paged list of consumption orders for one invoice, opened through the route
 * "/invoice/OrderListActivity". invoiceId is filled in by ARouter injection in initLHView. Each
 * page request then sends the page number, a page size of 15, 0 and that id. Tapping a row's
 * visible tv_type view opens ConsumeDetailDialog with that order's payment details and amount.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.databinding.CommonBaseListPageBinding;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.invoice.R;
import com.torsalin.chinabidding.invoice.bean.InvoiceConsumeOrderInfoBean;
import com.torsalin.chinabidding.invoice.mvp.adapter.ConsumeDetailDialog;
import com.torsalin.chinabidding.invoice.mvp.adapter.InvoiceConsumeOrderListAdapter;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceConsumeOrderListContract;
import com.torsalin.chinabidding.invoice.mvp.model.InvoiceConsumeOrderListModel;
import com.torsalin.chinabidding.invoice.mvp.presenter.InvoiceConsumeOrderListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 发票对应的订单列表
 */
@Route(path = "/invoice/OrderListActivity")
public class InvoiceConsumeOrderListActivity extends LoadHelperActivity<InvoiceConsumeOrderListPresenter,
        InvoiceConsumeOrderInfoBean> implements InvoiceConsumeOrderListContract.View {

    CommonBaseListPageBinding binding;
    /**
     * Package-private so the injector in the same package can assign it. It stays null if the
     * intent lacks "invoiceId".
     */
    String invoiceId;

    @Override
    public void initContract() {
        mPresenter = new InvoiceConsumeOrderListPresenter(new InvoiceConsumeOrderListModel(), this);
    }

    @Override
    protected View getContentView() {
        binding = CommonBaseListPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void getOrderListSuccess(List<InvoiceConsumeOrderInfoBean> invoiceConsumeOrderInfoBeans) {
        addData(invoiceConsumeOrderInfoBeans);
    }

    @Override
    protected void initLHView() {
        // Must run before the first loadListData, or that request goes out without the invoice id.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initLHListener() {
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reacts only to taps on tv_type while it is visible. Clicks on other child views
                // are ignored.
                if (view.getId() == R.id.tv_type && view.getVisibility() == View.VISIBLE) {
                    InvoiceConsumeOrderInfoBean item = (InvoiceConsumeOrderInfoBean) adapter.getItem(position);
                    if (item != null) {
                        new ConsumeDetailDialog(mContext).show(item.payDetailList, item.payAmount);
                    }
                }
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return "订单详情";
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
    protected BaseQuickAdapter<InvoiceConsumeOrderInfoBean, BaseViewHolder> getBaseQuickAdapter() {
        return new InvoiceConsumeOrderListAdapter();
    }

    @Override
    protected void loadListData(int pageNumber) {
        // Sends 15 items per page for the page number chosen by the base class, with 0 passed as
        // the third argument.
        mPresenter.getOrderList(pageNumber, 15, 0, invoiceId);
    }
}

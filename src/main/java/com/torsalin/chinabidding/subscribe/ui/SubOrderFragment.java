/*
 * Shows the user's paged order list and lets them reissue an invoice from an order's error action.
 * initData builds the two presenters and asks for the first page. The reply comes back through
 * httpRequestSucceedList as type 3041 and goes to setDataChanged. Tapping an order's error view
 * stores its position and fetches the invoice detail for that order. The type 1001 reply then
 * shows the error message in a dialog whose confirm button opens AddInvoiceFragment with the order
 * id and amount. A RefreshOrderEvent on the main thread reloads from page one, and the bus
 * registration follows the view's lifetime.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ViewInvoiceBean;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.common.bean.event.RefreshOrderEvent;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.subscribe.adapter.OrderAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.bean.NoticeOrderBean;
import com.torsalin.chinabidding.subscribe.presenter.InvoiceDetailPresenter;
import com.torsalin.chinabidding.subscribe.presenter.SubOrderPresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubOrderFragment extends BaseSubListFragment<NoticeOrderBean> {
    RecyclerView recycler;
    SmartRefreshLayout refreshLayout;

    private SubOrderPresenter presenter;
    private InvoiceDetailPresenter invoiceDetailPresenter;
    /**
     * Adapter index of the order whose invoice error was last tapped; it is -1 until a tap. It is
     * kept as a field because the dialog callback runs later, after the invoice request returns.
     */
    private int position = -1;


    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitle("我的订单");
        setEmptyStr("还没有订单哦～");
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new SubOrderPresenter(activity, this);
        invoiceDetailPresenter = new InvoiceDetailPresenter(activity, this);
        recycler = mVRoot.findViewById(R.id.recycler);
        refreshLayout = mVRoot.findViewById(R.id.refreshLayout);
        // Both presenters have to exist before this first load, because refreshList calls into
        // presenter.
        refreshList();
    }


    @Override
    protected RecyclerAdapter<NoticeOrderBean> setAdapter() {
        OrderAdapter adapter = new OrderAdapter(context, list);
        // The tapped view carries its row index under R.id.view_tag, and that index picks the
        // order whose id goes to the invoice request. The reply arrives in httpRequestSucceed as
        // type 1001.
        adapter.openErrorListener = view -> {
            position = (Integer) view.getTag(R.id.view_tag);
            invoiceDetailPresenter.getReportInvoiceByOrderId(adapter.getItem(position).getId());
        };
        return adapter;
    }


    @Override
    protected void refreshList() {
        // Uses the pageNum and pageSize kept by the base list fragment.
        presenter.listReportOrderPages(pageNum, pageSize);
    }

    @Override
    public void httpRequestSucceed(int requestType, Object data) {
        super.httpRequestSucceed(requestType, data);
        switch (requestType) {
            //订单发票明细
            case 1001:
                ViewInvoiceBean viewInvoiceBean = ((ViewInvoiceBean) data);
                new GXAlertDialog.Builder(requireContext())
                        .setTitle("温馨提示")
                        .setMessage(viewInvoiceBean.errorMsg)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("重新开具", (dialog, arg1) -> {
                            Bundle bundle = new Bundle();
                            NoticeOrderBean item = adapter.getItem(position);
                            if (position != -1) {
                                // bundle_type 3, together with the order id and its total pay
                                // amount, hands this order to AddInvoiceFragment so the invoice
                                // can be issued again.
                                bundle.putInt("bundle_type", 3);
                                bundle.putString("orderid", item.getId());
                                bundle.putString("orderid_money", item.getPayAmountTotal());
                                AddInvoiceFragment fragment = new AddInvoiceFragment();
                                fragment.setArguments(bundle);
                                ((ModelSupportActivity) context).addFragmentPage(fragment);
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void httpRequestSucceedList(int requestType, List list) {
        super.httpRequestSucceedList(requestType, list);
        switch (requestType) {
            case 3041:
                // Type 3041 is the order page reply, which the base class's setDataChanged takes.
                setDataChanged(list);
                break;
        }
    }

    //刷新订单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshOrderEvent event) {
        // Resets to page one before reloading, so the next request starts from the first page.
        pageNum = 1;
        refreshList();
    }


    @Override
    public void httpRequestError(int requestType, String error) {
        super.httpRequestError(requestType, error);
        // Any failed request ends a pending load-more on the refresh layout as failed, so the
        // footer leaves its loading state.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and dropped in onDestroyView, so events are only received while the view
        // exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

/*
 * Lists orders that are not yet invoiced, grouped by month, and lets the user tick orders one by
 * one or all at once, then passes the selection to the invoice-issuing screen. Paged data comes
 * from the presenter into getListSuccess, which flattens the month groups into list items. The
 * adapter reports tick changes through onCheckChange, which recomputes the count and amounts from
 * the loaded items. In select-all mode the totals come instead from a presenter request answered
 * in getSelectAllTotalSuccess. The shared fields isSelectedAll, selectedCount and the three totals
 * feed both the bottom summary line and the confirm dialog.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.event.RefreshOrderEvent;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.invoice.R;
import com.torsalin.chinabidding.invoice.bean.AccountOpenInvoiceBean;
import com.torsalin.chinabidding.invoice.bean.SelectAllDetailBean;
import com.torsalin.chinabidding.invoice.databinding.InvoiceActivityAccountOpenInvoiceBinding;
import com.torsalin.chinabidding.invoice.dialog.InvoiceConfirmDialog;
import com.torsalin.chinabidding.invoice.mvp.adapter.AccountOpenInvoiceAdapter;
import com.torsalin.chinabidding.invoice.mvp.adapter.ConsumeDetailDialog;
import com.torsalin.chinabidding.invoice.mvp.contract.AccountOpenInvoiceContract;
import com.torsalin.chinabidding.invoice.mvp.model.AccountOpenInvoiceModel;
import com.torsalin.chinabidding.invoice.mvp.presenter.AccountOpenInvoicePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/invoice/AccountOpenInvoiceActivity")

public class AccountOpenInvoiceActivity extends LoadHelperActivity<AccountOpenInvoicePresenter,
        AccountOpenInvoiceBean.OrderListItemBean> implements AccountOpenInvoiceContract.View, AccountOpenInvoiceAdapter.OnCheckListener {
    InvoiceActivityAccountOpenInvoiceBinding binding;
    private AccountOpenInvoiceAdapter adapter;
    // 底部确认弹窗
    private InvoiceConfirmDialog invoiceConfirmDialog;
    //是否选择所有
    private boolean isSelectedAll = false;
    //保存选中数量
    private int selectedCount;
    //总金额
    private  double totalPayAmount;
    //实付金额
    private double totalActualAmount;
    //其他金额
    private double totalOtherAmount;
    //保留两位小数
    private DecimalFormat df = new DecimalFormat("######0.00");
    //请求列表时作为参数
    private String lastMonth;

    /**
     * Creates the binding that every other method in this activity reads its views from.
     */
    @Override
    protected View getContentView() {
        binding = InvoiceActivityAccountOpenInvoiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getPageTitle() {
        return "开具发票";
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initContract() {
        this.mPresenter = new AccountOpenInvoicePresenter(new AccountOpenInvoiceModel(), this);
    }

    @Override
    protected void initLHView() {
        ARouter.getInstance().inject(this);
        getTitleBar().getRightTextView().setText("开票记录");
        // The dialog is built once here and reused by every open-invoice tap.
        invoiceConfirmDialog = new InvoiceConfirmDialog(mContext);

    }

    @Override
    protected void initLHListener() {
        //开票
        binding.openInvoice.setOnClickListener(v -> {
            // The empty-selection check reads the adapter's order ids rather than selectedCount.
            if (adapter.getOrderIds().isEmpty()) {
                showMessage("请至少选择一个订单");
                return;
            }
            //显示底部弹窗
            showInvoiceConfirmDialog();

        });
        //全选
        binding.selectAll.setOnClickListener(v -> {
            toggleSelectAll();
        });
        //跳转到开票记录
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, InvoiceRecordActivity.class);
                startActivity(intent);
            }
        });
        //点击类型查看消费明细
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the type label, and only while it is visible, open the consumption
                // breakdown, which gets that row's payment details and pay amount.
                if (view.getId() == R.id.tv_type && view.getVisibility() == View.VISIBLE) {
                    AccountOpenInvoiceBean.OrderListItemBean accountOpenInvoiceBean = (AccountOpenInvoiceBean.OrderListItemBean) adapter.getItem(position);
                    if (accountOpenInvoiceBean != null) {
                        ConsumeDetailDialog consumeDetailDialog = new ConsumeDetailDialog(mContext);
                        consumeDetailDialog.show(accountOpenInvoiceBean.getPayDetailList(), accountOpenInvoiceBean.payAmount);
                    }
                }
            }
        });
    }

    /**
     * Flips select-all, sets every loaded item to match and swaps the icon. Turning it on asks the
     * presenter for totals across all orders. Turning it off recomputes from the loaded items,
     * which are now all unchecked, so the summary drops to 0 orders and 0.00.
     */
    private void toggleSelectAll() {
        isSelectedAll = !isSelectedAll;
        for (AccountOpenInvoiceBean.OrderListItemBean item : baseQuickAdapter.getData()) {
            item.isCheck = isSelectedAll;
        }
        //列表刷新
        baseQuickAdapter.notifyDataSetChanged();
        //选择图标样式改变
        Drawable drawableLeft;
        if (isSelectedAll) {
            drawableLeft = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_invoice_check, null);
        } else {
            drawableLeft = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_invoice_uncheck, null);
        }
        binding.selectAll.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        if (isSelectedAll) {
            mPresenter.allNotInvoicedOrderStatistics();
        } else {
            onCheckChange();
        }


    }

    private void showInvoiceConfirmDialog() {
        // The dialog shows totalActualAmount, not totalPayAmount. The confirm callback rejects a
        // zero or negative actual total. Otherwise it passes the total, the adapter's order ids,
        // select type "01" for select-all or "00" for a manual pick, and type 4 to the issuing
        // screen, then closes the dialog.
        invoiceConfirmDialog.show(totalActualAmount, String.valueOf(selectedCount), totalOtherAmount,() -> {
            if (totalActualAmount <= 0) {
                showMessage("开票总金额为0元，无法开具发票");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("orderid_money", String.valueOf(totalActualAmount));
            bundle.putString("orderid", adapter.getOrderIds());
            bundle.putString("bundle_select_type", isSelectedAll ? "01" : "00");
            bundle.putInt("bundle_type", 4);
            ARouter.getInstance().build("/invoice/OpenInvoiceActivity").with(bundle).navigation();
            invoiceConfirmDialog.dismiss();

        });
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
    protected BaseQuickAdapter<AccountOpenInvoiceBean.OrderListItemBean, BaseViewHolder> getBaseQuickAdapter() {
        //adapter中添加checkbox 选中监听
        adapter = new AccountOpenInvoiceAdapter(this);
        return adapter;
    }

    /**
     * Rebuilds all totals from zero on each call instead of adjusting them by the change. A null
     * or non-numeric amount makes parseDouble throw, and that amount counts as zero: checked items
     * with actual amounts "10.5" and "abc" give 2 orders and 10.50.
     */
    @Override
    public void onCheckChange() {
        selectedCount = 0;
        totalPayAmount = 0.0;
        totalActualAmount = 0.0;
        totalOtherAmount = 0.0;

        for (AccountOpenInvoiceBean.OrderListItemBean item : baseQuickAdapter.getData()) {
            if (item.isCheck) {
                selectedCount++;
                try{
                    totalPayAmount =  totalPayAmount + Double.parseDouble(item.payAmount);
                }
                catch (Exception e){totalPayAmount = totalPayAmount  + 0;}
                try{
                    totalActualAmount =  totalActualAmount + Double.parseDouble(item.actualPayAmount);
                }
                catch (Exception e){totalActualAmount = totalActualAmount  + 0;}
                try{
                    totalOtherAmount =  totalOtherAmount +Double.parseDouble(item.otherAmount);
                }
                catch (Exception e){totalOtherAmount = totalOtherAmount + 0;}
            } else {
                // Any unchecked loaded item means the selection is no longer complete, so
                // select-all mode and its icon are reset.
                isSelectedAll = false;
                Drawable drawableLeft = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_invoice_uncheck, null);
                binding.selectAll.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            }
        }
        // With 2 orders and 10.5, this reads "2个订单，共10.50元".
        binding.tvTotalMoney.setText(String.format("%d个订单，共%s元", selectedCount, df.format(totalActualAmount)));
    }

    @Override
    protected void loadListData(int page) {
        // Page 1 is a fresh load, so the summary text, select-all state and lastMonth are reset
        // before the request for 15 items per page.
        if (page == 1) {
            binding.tvTotalMoney.setText("0个订单，共0.00元");
            isSelectedAll = false;
            Drawable drawableLeft = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_invoice_uncheck, null);
            binding.selectAll.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            lastMonth = null;
        }
        mPresenter.getList(page, 15, lastMonth);
    }

    /**
     * Flattens each month group into its orders, copying the group's amount, year and month onto
     * each order, and marks the first order of a group with "01" so it shows a month header.
     */
    @Override
    public void getListSuccess(List<AccountOpenInvoiceBean> data) {
        List<AccountOpenInvoiceBean.OrderListItemBean> datas = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            //本组首项是否显示月份标题
            boolean isMonthFirst = false;
            //非第一页时，首组月份与已加载的最后一项相同则不再显示月份标题
            if (i <= 0 && baseQuickAdapter.getData().size() != 0 && data.get(i).getMonth().equals(baseQuickAdapter.getData().get(baseQuickAdapter.getData().size() - 1).getMonth()) && getPage() != 1) {
                // For example, if page 1 ends in month X and page 2 starts with a group for X,
                // that section carries on without a second header. A group with an empty month
                // never gets a header.
                isMonthFirst = false;
            } else {
                //月份不为空时首项显示月份
                if (!TextUtils.isEmpty(data.get(i).getMonth())) {
                    isMonthFirst = true;
                }
            }
            for (int j = 0; j < data.get(i).getOrderList().size(); j++) {
                AccountOpenInvoiceBean.OrderListItemBean item = data.get(i).getOrderList().get(j);
                if (j == 0 && isMonthFirst) {
                    item.setIsMonthFirst("01");
                }
                item.setAmount(data.get(i).getAmount());
                item.setYear(data.get(i).getYear());
                item.setMonth(data.get(i).getMonth());
                // While select-all is on, newly paged orders arrive already ticked to stay
                // consistent with that mode.
                if (isSelectedAll) {
                    item.isCheck = true;
                }
                datas.add(item);
            }
        }
        addData(datas);
        // The bottom bar and summary are hidden only when this response is empty and nothing is
        // loaded yet; a later empty page keeps them visible.
        if (data.size() == 0 && baseQuickAdapter.getData().size() == 0) {
            binding.rlBottom.setVisibility(View.GONE);
            binding.tvTotalMoney.setVisibility(View.GONE);
        } else {
            binding.rlBottom.setVisibility(View.VISIBLE);
            binding.tvTotalMoney.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getListError(String errorMsg) {
        getRecyclerView().showErrorPage(errorMsg);
    }

    @Override
    public void getSelectAllTotalSuccess(SelectAllDetailBean data) {
        // Replaces the locally computed figures with the presenter's figures for all orders. Its
        // payAmount goes into totalActualAmount, which the dialog and the next screen use, and
        // totalPayAmount is left unchanged.
        totalActualAmount = data.payAmount;
        totalOtherAmount = data.otherAmount;
        selectedCount = data.allOrderCount;
        binding.tvTotalMoney.setText(String.format("%d个订单，共%s元", selectedCount, df.format(totalActualAmount)));
    }

    //收到订单刷新事件时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshOrderEvent event) {
        // Delivered on the main thread because reloading the list touches views.
        refreshList();
    }
}

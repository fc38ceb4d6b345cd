/*
 * Abstract base for month-grouped order record lists, with sticky month headers and a year-month
 * picker; subclasses supply the order type label through getOrderTypeString. The presenter returns
 * OrderListBean groups, each with a year, a month, an amount and its orders, through
 * orgOrderListSuccess. Each group's orders are stamped with that group's amount, year and month
 * and appended as flat rows, which the sticky header decoration then groups visually. Tapping a
 * header or the date button, or a callback from the adapter, opens the picker. Choosing a month
 * stores it and reloads the list.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.common.widget.tiemselect.OnTimeSelectListener;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerBuilder;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerView;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.OrderListBean;
import com.torsalin.chinabidding.payment.databinding.PayActivityOrderBinding;
import com.torsalin.chinabidding.payment.mvp.contract.OrderListContract;
import com.torsalin.chinabidding.payment.mvp.model.OrderListModel;
import com.torsalin.chinabidding.payment.mvp.presenter.OrderListPresenter;
import com.torsalin.chinabidding.payment.mvp.view.adapter.OrderListAdapter;
import com.torsalin.chinabidding.payment.mvp.view.widget.GXStickyRecyclerHeadersTouchListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单记录列表
 */
public abstract class PayOrderActivity extends LoadHelperActivity<OrderListPresenter, OrderListBean.OrderListItemBean> implements
        OrderListContract.View {

    PayActivityOrderBinding binding;

    private TimePickerView pvTime;
    /**
     * lastMonth is the year and month of the last group received and is cleared on refresh.
     * currentMonth is the chosen month in DateUtils' short format. selectMonth is the chosen month
     * as yyyy-MM and stays null until the user picks one.
     */
    String lastMonth, currentMonth, selectMonth;

    @Override
    protected View getContentView() {
        binding = PayActivityOrderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        // Runs ARouter injection on this instance before the presenter is created, so any
        // @Autowired fields of a subclass are filled first.
        ARouter.getInstance().inject(this);
        mPresenter = new OrderListPresenter(new OrderListModel(), this);
    }

    @Override
    protected void initLHView() {
        initTime();
        // Starts on today's month; a selection in the picker replaces it.
        currentMonth = DateUtils.getSmallDateStrByDate(new Date());
    }

    @Override
    protected void initLHListener() {
        //悬停 头部
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration((OrderListAdapter) baseQuickAdapter);
        recyclerView.addItemDecoration(headersDecor);

        //需要监听适配器数据改变
        baseQuickAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        ((OrderListAdapter) baseQuickAdapter).setOnShowTimePickerListener(new OrderListAdapter.OnShowTimePickerListener() {

            @Override
            public void showTimePicker(String month, String detail) {
                // The month and detail arguments are ignored; the same picker is shown in every
                // case.
                pvTime.show();
            }
        });
        //头部点击
        final GXStickyRecyclerHeadersTouchListener touch = new GXStickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
        touch.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {
                pvTime.show();
            }
        });
        recyclerView.addOnItemTouchListener(touch);

        //切换月份时刷新
        binding.btnDate.setOnClickListener(view -> pvTime.show());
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
    public void orgOrderListSuccess(List<OrderListBean> list) {
        // The static top bar is only used for the empty and error states, so it is hidden whenever
        // data arrives.
        binding.llTopSticky.setVisibility(View.GONE);
        if (list.size() > 0) {
            // Joins the final group's year and month with a hyphen. An empty list leaves the
            // previous value.
            lastMonth = list.get(list.size() - 1).getYear() + "-" + list.get(list.size() - 1).getMonth();
        }
        // Only the first page scrolls back to the top, so appending later pages keeps the user's
        // position.
        if (getPage() == 1) {
            recyclerView.scrollToPosition(0);
        }
        List<OrderListBean.OrderListItemBean> datas = new ArrayList<>();
        // Example: two groups with 3 and 2 orders produce 5 rows. The first 3 carry the first
        // group's amount, year and month, and the last 2 carry the second group's.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getOrderList().size(); j++) {
                OrderListBean.OrderListItemBean bean = list.get(i).getOrderList().get(j);
                // Items are changed in place, so each row carries its month and total without
                // needing a reference to its group.
                bean.setAmount(list.get(i).getAmount());
                bean.setYear(list.get(i).getYear());
                bean.setMonth(list.get(i).getMonth());
                datas.add(bean);
            }
        }
        addData(datas);
    }

    @Override
    public void showErrorPage(String msg) {
        // The bar appears only once a month has been picked, so an empty or failed month still
        // shows its title. With a label L from getOrderTypeString, the detail reads "L ￥0.00".
        if (selectMonth != null) {
            binding.llTopSticky.setVisibility(View.VISIBLE);
            binding.tvMonth.setText(selectMonth);
            String amount = "0.00";
            binding.tvDetail.setText(String.format("%s ￥%s", getOrderTypeString(), amount));
        }
        super.showErrorPage(msg);
    }

    @Override
    public void showEmptyPage() {
        if (selectMonth != null) {
            binding.llTopSticky.setVisibility(View.VISIBLE);
            binding.tvMonth.setText(selectMonth);
            String amount = "0.00";
            binding.tvDetail.setText(String.format("%s ￥%s", getOrderTypeString(), amount));
        }
        super.showEmptyPage();
    }

    protected abstract String getOrderTypeString();

    @Override
    protected void refreshList() {
        // Clearing lastMonth first means the reload carries no month over from the previous list.
        lastMonth = null;
        super.refreshList();

    }

    private void initTime() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Two forms of the same date are kept: yyyy-MM for the sticky bar text, and
                // DateUtils' short form in currentMonth.
                String selectDate = DateUtils.getTime(date, "yyyy-MM");
                currentMonth = DateUtils.getSmallDateStrByDate(date);
                selectMonth = selectDate;
                refreshList();

            }
        }).setLineSpacingMultiplier(2.3f)
                .isCenterLabel(true)
                .setBgColor(Color.TRANSPARENT)
                .setTextColorLaber(Color.parseColor("#013DB3"))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .build();
        Dialog mPickerDialog = pvTime.getDialog();
        // This applies only when the picker runs as a dialog. Its container is stretched to full
        // width along the bottom, with no side margins.
        if (mPickerDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mPickerDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_translation_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim of 0.1 keeps the list behind the picker largely visible.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }
}

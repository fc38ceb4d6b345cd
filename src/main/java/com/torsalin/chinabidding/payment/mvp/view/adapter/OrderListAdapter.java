/*
 * Abstract base for order history lists grouped by month under sticky headers. convert fills the
 * shared row fields and chooses between a thin and a bold divider by checking the next item's
 * month-first flag. For headers, each position maps to a year-month id; items with the same id
 * share a header showing the month, a year suffix for other years, and an amount labelled by the
 * subclass's getRecordTypeText. Subclasses call super.convert first, then set their own logo,
 * amount and extra lines.
 */
package com.torsalin.chinabidding.payment.mvp.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.OrderListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Calendar;

public abstract class OrderListAdapter extends BaseQuickAdapter<OrderListBean.OrderListItemBean, BaseViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public OrderListAdapter() {
        super(R.layout.pay_item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.OrderListItemBean item) {
        // The user name and the separator view are shown together, and only when the user name is
        // not empty.
        helper.getView(R.id.tv_username).setVisibility(TextUtils.isEmpty(item.getUserName()) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.view).setVisibility(!TextUtils.isEmpty(item.getUserName()) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_name, item.getOrderTitle())
              .setText(R.id.tv_time, item.getCreateTime())
              .setText(R.id.tv_username, item.getUserName());
        // indexOf searches the list by equals on every bind and returns the first match. If the
        // item is not found (-1), the thin divider is used.
        int position = getData().indexOf(item);
        // Bold divider when the next item starts a new month
        if (position != -1 && (position + 1) < getData().size() &&
            "01".equals(getData().get(position + 1).getIsMonthFirst())) {
            // setGone(false) hides a view here, so the last item of a month gets the bold divider
            // instead of the thin one.
            helper.setGone(R.id.divider_line, false);
            helper.setGone(R.id.divider_bold, true);
        } else {
            helper.setGone(R.id.divider_line, true);
            helper.setGone(R.id.divider_bold, false);
        }
    }

    /**
     * This text appears before the amount in each header, for example "消费" or "充值".
     */
    abstract String getRecordTypeText();

    private OnShowTimePickerListener onShowTimePickerListener;

    public void setOnShowTimePickerListener(OnShowTimePickerListener onShowTimePickerListener) {
        this.onShowTimePickerListener = onShowTimePickerListener;
    }

    @Override
    public long getHeaderId(int position) {
        OrderListBean.OrderListItemBean data = getItem(position);
        if (null == data) {
            return -1;
        }
        return Long.parseLong(data.getYear() + data.getMonth());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_order_header, parent, false);
        return new StickyHeaderViewHolder(headerView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickyHeaderViewHolder headerHolder = (StickyHeaderViewHolder) holder;
        OrderListBean.OrderListItemBean data = getItem(position);
        if (null != data) {
            headerHolder.tvMonth.setText(data.getMonth());

            // The item's year is compared with the device's current year. The current year shows
            // just "月"; an item from 2022 shows "月/2022".
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            if (Integer.parseInt(data.getYear()) == currentYear) {
                headerHolder.tvUnit.setText("月");
            } else {
                headerHolder.tvUnit.setText(String.format("月/%s", data.getYear()));
            }

            // An amount of "100.00" gives, for example, "充值 ￥100.00".
            headerHolder.tvDetail.setText(String.format("%s ￥%s", getRecordTypeText(), data.getAmount()));
        }
    }

    static class StickyHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMonth;
        private TextView tvDetail;
        private TextView tvUnit;
        private View     btnDate;
        private View     divider;

        public StickyHeaderViewHolder(View itemView) {
            super(itemView);
            tvMonth = (TextView) itemView.findViewById(R.id.tv_month);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
            tvUnit = (TextView) itemView.findViewById(R.id.tv_unit);
            btnDate = itemView.findViewById(R.id.btn_date);
        }
    }

    /**
     * Receives a start time and an end time as strings.
     */
    public interface OnShowTimePickerListener {
        void showTimePicker(String startTime, String endTime);
    }
}

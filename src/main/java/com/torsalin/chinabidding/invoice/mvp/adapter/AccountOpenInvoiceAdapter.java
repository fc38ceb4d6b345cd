/*
 * Lists consumption orders with a checkbox each. Tapping a row toggles its checked flag, and the
 * listener passed to the constructor hears about each change. getOrderIds then joins the checked
 * order ids for the caller. The first row of each month shows a month header with that month's
 * amount. Rows paid with balance types other than "01" show a payment-type tag whose taps reach
 * the adapter's child click listener.
 */
package com.torsalin.chinabidding.invoice.mvp.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torsalin.chinabidding.invoice.R;
import com.torsalin.chinabidding.invoice.bean.AccountOpenInvoiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

public class AccountOpenInvoiceAdapter extends BaseQuickAdapter<AccountOpenInvoiceBean.OrderListItemBean, BaseViewHolder> {

    /**
     * Notified after every checkbox change, so the owner can update totals or buttons.
     */
    private OnCheckListener mListener;

    public AccountOpenInvoiceAdapter(OnCheckListener listener) {
        super(R.layout.invoice_item_account_open_invoice);
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccountOpenInvoiceBean.OrderListItemBean item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tvTitle, item.orderTitle);
        helper.setText(R.id.tvDate, item.createTime);
        helper.setText(R.id.tvPayAmount, "-" + item.payAmount).setText(R.id.tv_org_name, item.consumerName);
        helper.setText(R.id.tv_ca_name, item.mark + "  " + (item.caOrgNames == null ? "" : item.caOrgNames));
        CheckBox checkBox = helper.getView(R.id.checkBox);
        // Detaches the listener before restoring the state, so rebinding a recycled row doesn't
        // report a change the user never made.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck);
        // The checkbox ignores direct taps; only a tap on the whole row toggles the bean's isCheck
        // and the box.
        checkBox.setClickable(false);
        helper.itemView.setOnClickListener(v -> {
            item.isCheck = !item.isCheck;
            checkBox.setChecked(item.isCheck);
        });

        // "01" marks the first order of a month; only that row shows the month header.
        if ("01".equals(item.getIsMonthFirst())) {
            helper.setGone(R.id.ll_date, true);
            helper.setText(R.id.tv_month, item.getMonth()).setText(R.id.tv_detail, "消费 ￥" + item.getAmount());
            Calendar calendar = Calendar.getInstance();
            // getYear() must parse as an int. For a year equal to the current one the unit is just
            // 月; for any other year Y it becomes 月/Y.
            if (Integer.parseInt(item.getYear()) == calendar.get(Calendar.YEAR)) {
                helper.setText(R.id.tv_unit, "月");
            } else {
                helper.setText(R.id.tv_unit, "月/" + item.getYear());
            }
        } else {
            helper.setGone(R.id.ll_date, false);
        }

        // Attached after setChecked so that only later toggles from the row tap reach mListener.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.onCheckChange();
            }
        });

        // The tag appears for two or more payment parts, or for a single part whose type isn't
        // "01". For example, parts "A" and "B" show "A / B", while a single "01" part hides the
        // tag.
        if (item.getPayDetailList() != null && (item.getPayDetailList().size() > 1 || (item.getPayDetailList().size() == 1 && !"01".equals(item.getPayDetailList().get(0).getBalanceType())))) {
            helper.setVisible(R.id.tv_type, true);
            StringBuilder stringBuilder = new StringBuilder();
            for (AccountOpenInvoiceBean.OrderListItemBean.PayDetailListBean payDetailListBean : item.getPayDetailList()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" / ");
                }
                stringBuilder.append(payDetailListBean.getBalanceTypeDesc());
            }
            helper.setText(R.id.tv_type, stringBuilder.toString());
        } else {
            helper.setVisible(R.id.tv_type, false);
        }
        helper.addOnClickListener(R.id.tv_type);
    }

    public interface OnCheckListener {
        void onCheckChange();
    }

    /**
     * Joins the orderId of every checked bean, in list order, with commas. Example: with orders 5
     * and 9 checked the result is "5,9"; with none checked it is an empty string.
     */
    public String getOrderIds() {
        StringBuilder stringBuilder = new StringBuilder();
        List<AccountOpenInvoiceBean.OrderListItemBean> dataList = getData();
        for (AccountOpenInvoiceBean.OrderListItemBean accountOpenInvoiceBean : dataList) {
            if (accountOpenInvoiceBean.isCheck) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }

                stringBuilder.append(accountOpenInvoiceBean.orderId);
            }
        }

        return stringBuilder.toString();
    }
}

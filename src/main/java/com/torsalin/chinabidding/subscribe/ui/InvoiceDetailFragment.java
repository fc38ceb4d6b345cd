/*
 * Shows the invoice summary for one order and, from the look button, opens the invoice itself.
 * initView reads "orderid" from the arguments and binds the views; initData creates the presenter
 * and requests the invoice for that id. Request code 1001 delivers a ViewInvoiceBean that fills
 * the text views and is kept in invoiceBean. onClick works from that stored bean, so the button
 * does nothing until the result has arrived.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ViewInvoiceBean;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.presenter.InvoiceDetailPresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

/**
 * 发票详情
 */
public class InvoiceDetailFragment extends BaseModelFragment implements View.OnClickListener {

    TextView tv_orderNum;
    TextView tv_orderTime;
    TextView tv_invoiceType;
    TextView tv_status;
    ImageView iv_invoice_category;
    TextView tv_invoiceTitle;
    TextView tv_look;
    /**
     * Null until request 1001 succeeds with a non-null result; onClick returns early while it is
     * null.
     */
    ViewInvoiceBean invoiceBean;

    private String mOrderId;
    private InvoiceDetailPresenter mPresenter;
    RelativeLayout rlRoot;
    PDFView pdfView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_invoice;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments mOrderId stays null and is passed to the presenter unchanged.
        if (getArguments() != null) {
            mOrderId = getArguments().getString("orderid");
        }
        tv_orderNum = mVRoot.findViewById(R.id.tv_orderNum);
        tv_orderTime = mVRoot.findViewById(R.id.tv_orderTime);
        tv_invoiceType = mVRoot.findViewById(R.id.tv_invoiceType);
        tv_status = mVRoot.findViewById(R.id.tv_status);
        iv_invoice_category = mVRoot.findViewById(R.id.iv_invoice_category);
        tv_invoiceTitle = mVRoot.findViewById(R.id.tv_invoiceTitle);
        tv_look = mVRoot.findViewById(R.id.tv_look);
        tv_look.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter = new InvoiceDetailPresenter(activity, this);
        mPresenter.getReportInvoiceByOrderId(mOrderId);
    }


    @Override
    public void httpRequestSucceed(int requestCode, Object msg) {
        super.httpRequestSucceed(requestCode, msg);
        // 发票详情请求
        if (requestCode == 1001) {
            if (msg != null) {
                invoiceBean = (ViewInvoiceBean) msg;
                tv_orderNum.setText(invoiceBean.transNumber);
                tv_orderTime.setText(invoiceBean.orderCreateTime);
                tv_invoiceType.setText(invoiceBean.getInvoiceTypeStr());

                // useStatus "00" shows the awaiting-invoice text, "01" the issued text, and any
                // other value, null included, the in-progress text.
                if ("00".equals(invoiceBean.useStatus)) {
                    tv_status.setText("待开票");
                } else if ("01".equals(invoiceBean.useStatus)) {
                    tv_status.setText("已开票");
                } else {
                    tv_status.setText("开票中");
                }
                // Only category "01" replaces the icon; any other category keeps the image set by
                // the layout.
                if ("01".equals(invoiceBean.invoiceCategory)) {
                    iv_invoice_category.setImageResource(R.mipmap.icon_invoice_logo);
                }
                tv_invoiceTitle.setText(invoiceBean.invoiceTitle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look:
                if (invoiceBean == null) {
                    return;
                }
                // Handling by status: "00" does nothing, "01" opens the PDF page, "03" shows a
                // please-wait dialog, and any other value does nothing, although the status label
                // shows in-progress for every status other than "00" and "01".
                if (StringUtil.sameStr(invoiceBean.useStatus, "00")){
                    return;
                }else if (StringUtil.sameStr(invoiceBean.useStatus, "01")){
                    //已开票
                    Bundle bundle =new Bundle();
                    // InvoiceFragment reads the same "orderid" key and fetches the invoice again
                    // by itself to obtain its download URL.
                    bundle.putString("orderid",mOrderId);
                    InvoiceFragment fragment = new InvoiceFragment();
                    fragment.setArguments(bundle);
                    ((ModelSupportActivity) context).addFragmentPage(fragment);
                }else if (StringUtil.sameStr(invoiceBean.useStatus, "03")){
                    new GXAlertDialog.Builder(context)
                            .setTitle("温馨提示")
                            .setMessage("发票正在开具中，请稍后再试")
                            .setPositiveButton("确定", null)
                            .show();
                }

                break;
            default:
                break;
        }
    }
}

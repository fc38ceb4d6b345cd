/*
 * Shows the invoice for one order and lets the user act on it. initView binds the views, registers
 * with EventBus and reads the order data from the launching intent. initData asks the presenter
 * for the invoice by stored user id and order id, and onResume calls it again each time the screen
 * comes back. The reply fills the views in VgetInvoiceByOrderId and keeps the id, email and
 * download URL that the click handlers use to preview the PDF, send it by email, re-issue it, copy
 * the tracking number or show a tip. Any RefreshOrderEvent closes the screen, and onDestroy undoes
 * the registration.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ViewInvoiceBean;
import com.torsalin.chinabidding.app.tencentx5.WebTools;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.event.RefreshOrderEvent;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.ViewInvoiceContract;
import com.torsalin.chinabidding.invoice.mvp.activity.NewOpenInvoiceActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.PreviewSharePdfActivity;
import com.torsalin.chinabidding.presenter.ViewInvoicePresenter;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.luck.picture.lib.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewInvoiceActivity extends BaseActivity<ViewInvoiceContract.IPresenter> implements ViewInvoiceContract.IView, View.OnClickListener {
    TextView mInvoiceTitle;
    TextView mInvoiceNum;
    TextView mInvoiceRemark;
    TextView mInvoicePhone;
    TextView mInvoiceBank;
    TextView mInvoiceMail;
    TextView mTvTime;
    TextView mTvMoney;
    LinearLayout mLineNum;
    TextView view;
    TextView tv_orderNum;
    TextView tv_orderTime;
    TextView tv_invoiceType;
    TextView tv_invoiceContent;
    TextView tv_invoiceTitle;
    TextView changeInvoice;
    TextView sendEmail;
    RelativeLayout rlBtns;
    /**
     * Holds the last invoice received. It stays null until VgetInvoiceByOrderId runs, and the copy
     * button reads its postCode.
     */
    private ViewInvoiceBean viewInvoiceBean;
    private String invoiceId;
    private String email;
    private String downloadUrl;
    private String orderMoney;
    private String orgName;
    private String orderId;
    private String orgCode;
    TextView tvLook;
    TextView tvStatus;
    ImageView ivInvoiceCategory;
    TextView tvPostName;
    TextView tvPostCode;
    TextView btnCopy;
    LinearLayout llPost;

    @Override
    protected void initPresenter() {
        mPresenter = new ViewInvoicePresenter(activity, this);
    }


    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        mInvoiceTitle = findViewById(R.id.invoice_title);
        mInvoiceNum = findViewById(R.id.invoice_num);
        mInvoiceRemark = findViewById(R.id.invoice_remark);
        mInvoicePhone = findViewById(R.id.invoice_phone);
        mInvoiceBank = findViewById(R.id.invoice_bank);
        mTvMoney = findViewById(R.id.tv_money);
        mTvTime = findViewById(R.id.tv_time);
        mInvoiceMail = findViewById(R.id.invoice_mail);
        mLineNum = findViewById(R.id.line_num);
        view = findViewById(R.id.view);
        tv_orderNum = findViewById(R.id.tv_orderNum);
        tv_orderTime = findViewById(R.id.tv_orderTime);
        tv_invoiceType = findViewById(R.id.tv_invoiceType);
        tv_invoiceContent = findViewById(R.id.tv_invoiceContent);
        tv_invoiceTitle = findViewById(R.id.tv_invoiceTitle);
        changeInvoice = findViewById(R.id.changeInvoice);
        sendEmail = findViewById(R.id.sendEmail);
        rlBtns = findViewById(R.id.rl_btns);
        tvLook = findViewById(R.id.tv_look);
        tvStatus = findViewById(R.id.tv_status);
        ivInvoiceCategory = findViewById(R.id.iv_invoice_category);
        tvPostName = findViewById(R.id.tv_post_name);
        tvPostCode = findViewById(R.id.tv_post_code);
        btnCopy = findViewById(R.id.btn_copy);
        llPost = findViewById(R.id.ll_post);

        tvLook.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        sendEmail.setOnClickListener(this);
        changeInvoice.setOnClickListener(this);
        btnCopy.setOnClickListener(this);


        // orderId is the key for the invoice query in initData. orgName, orgCode and orderMoney
        // are only passed on to NewOpenInvoiceActivity by removeInvoice.
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderid");
        orgName = bundle.getString("orgName");
        orgCode = bundle.getString("orgCode");
        orderMoney = bundle.getString("orderid_money");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        super.initData();
        // The user id comes from shared preferences under sp_user_id.
        mPresenter.getInvoiceByOrderId(SPUtils.getString(this, "sp_user_id"), orderId);
    }

    @Override
    public void VgetInvoiceByOrderId(ViewInvoiceBean bean) {
        // The bean and the fields below are stored first so that the click handlers and sendEmail
        // work with the latest reply.
        viewInvoiceBean = bean;

        invoiceId = bean.id;
        email = bean.email;
        mInvoiceTitle.setText(bean.invoiceTitle);
        mInvoiceNum.setText(bean.taxNumber);
        mInvoiceRemark.setText(bean.mark);
        mInvoicePhone.setText(bean.contactInfo);
        mInvoiceBank.setText(bean.bankInfo);
        mTvTime.setText(bean.createTime);
        mInvoiceMail.setText(bean.email);
        // The amount is coloured orange and followed by a thin space (&#8201) and the unit in
        // grey; for example 100 becomes "100 元".
        mTvMoney.setText(Html.fromHtml("<font color='#FF6600'>" + bean.invoiceAmount + "&#8201</font><font color='#333333'>元</font>"));
        // Only invoiceType "00" shows the number row and its divider. Every other type hides both.
        mLineNum.setVisibility(bean.invoiceType.equals("00") ? View.VISIBLE : View.GONE);
        view.setVisibility(bean.invoiceType.equals("00") ? View.VISIBLE : View.GONE);
        downloadUrl = bean.downloadUrl;
        tv_orderNum.setText(bean.transNumber);
        tv_orderTime.setText(bean.orderCreateTime);
        tv_invoiceType.setText(bean.getInvoiceTypeStr());
        tv_invoiceTitle.setText(bean.invoiceTitle);

        // The constant is the receiver of equals, so a null category selects the special logo
        // rather than throwing.
        if ("01".equals(bean.invoiceCategory)) {
            ivInvoiceCategory.setImageResource(R.mipmap.icon_invoice_logo);
        } else {
            ivInvoiceCategory.setImageResource(R.mipmap.icon_invoice_special_logo);
        }

        // useStatus "00" shows 待开票, "01" shows 已开票, and any other value, null included, shows 开票中.
        // The delivery block is filled only in the "01" case.
        if ("00".equals(bean.useStatus)) {
            tvStatus.setText("待开票");
        } else if ("01".equals(bean.useStatus)) {

            tvStatus.setText("已开票");
            // The delivery block appears when either the courier name or the code is present. For
            // example, an empty postName with postCode "SF123" shows the label 快递单号：, the code,
            // and the copy button. An empty postCode hides the copy button.
            if (!TextUtils.isEmpty(bean.postName) || !TextUtils.isEmpty(bean.postCode)) {
                llPost.setVisibility(View.VISIBLE);
                tvPostName.setText(TextUtils.isEmpty(bean.postName) ? "快递单号：" : bean.postName);
                tvPostCode.setText(bean.postCode);
                btnCopy.setVisibility(TextUtils.isEmpty(bean.postCode) ? View.GONE : View.VISIBLE);
            }

        } else {
            tvStatus.setText("开票中");

        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the five views registered in initView. Clicks on any other view
        // do nothing.
        switch (v.getId()) {
            case R.id.sendEmail:
                sendEmail();
                break;
            case R.id.changeInvoice:
                removeInvoice();
                break;
            case R.id.tv_look:
                //查看-预览
                if (TextUtils.isEmpty(downloadUrl)) {
                    return;
                }
                // The same download URL goes in as both previewUrl and shareUrl. fileName is the
                // text after the last '/', so ".../a/inv.pdf" gives "inv.pdf". A URL with no '/'
                // falls back to 电子发票.pdf.
                Bundle bundle = new Bundle();
                bundle.putString("previewUrl", downloadUrl);
                bundle.putSerializable("shareUrl", downloadUrl);
                bundle.putString("title", "电子发票");
                int index = downloadUrl.lastIndexOf('/');

                String fileName = (index != -1) ? downloadUrl.substring(index + 1) : "电子发票.pdf";
                bundle.putString("fileName", fileName);
                bundle.putInt("previewType", 1);
                gotoActivity(PreviewSharePdfActivity.class, bundle);
                break;
            case R.id.tv_status:
                tipShow();
                break;
            case R.id.btn_copy:
                // Copies the tracking code, then reports through the overridden showToast below.
                WebTools.copy(viewInvoiceBean.postCode);
                showToast("复制成功");
                break;

        }
    }

    /**
     * Opens the email screen by ARouter path with the invoice id and current email. Both values
     * stay null until the presenter's reply has arrived.
     */
    private void sendEmail() {
        Bundle bundle = new Bundle();
        bundle.putString("invoiceId", invoiceId);
        bundle.putString("email", email);
        ARouter.getInstance().build("/invoice/SendEmailActivity").with(bundle).navigation();
    }

    @Override
    public void showToast(String message) {
        // Runs the base version and then also shows the message with ToastUtils.s.
        super.showToast(message);
        ToastUtils.s(this, message);
    }

    /*
     *移除发票
     * */
    private void removeInvoice() {
        // Nothing happens until the user confirms the warning that the earlier invoice will be
        // voided. Confirming opens NewOpenInvoiceActivity with the order data from the intent, the
        // current invoice id and bundle_type 0.
        new GXAlertDialog.Builder(ViewInvoiceActivity.this)
                .setTitle("确定换开发票么？确定后，您之前开具的发票将作废！")
                .setPositiveButton("确定", (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("orgName", orgName);
                    bundle.putString("orderid_money", orderMoney);
                    bundle.putString("orderid", orderId);
                    bundle.putString("orgCode", orgCode);
                    bundle.putString("invoice_id", invoiceId);
                    bundle.putInt("bundle_type", 0);
                    startActivity(new Intent(ViewInvoiceActivity.this, NewOpenInvoiceActivity.class).putExtras(bundle));
                })
                .setNegativeButton("取消", null).show();
    }


    /**
     * Shows a fixed message that invoices cannot be issued from the 26th to the end of each month.
     * The dialog width comes from the dialog_width string resource parsed as a float, so that
     * resource must hold a number.
     */
    private void tipShow() {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_tips_pwd)
                .setBuildChildListener((dialog, view, position) -> {
                    TextView tvContent = view.findViewById(R.id.invitation);
                    tvContent.setText("每月26号至月底为结账期，结账期内暂无法开票，请您下月再试");
                    view.findViewById(R.id.tv_sure).setOnClickListener((v) -> dialog.dismiss());
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_invoice;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshOrderEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the activity stops receiving events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}

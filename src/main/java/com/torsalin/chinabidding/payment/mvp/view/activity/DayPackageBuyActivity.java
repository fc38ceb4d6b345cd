/*
 * Runs the purchase flow for a day package. On start it asks the presenter for the package list
 * and the payment modes. The user picks a package, an invoice (returned over EventBus from the
 * invoice screen) and a payment mode, then confirms a notice dialog that starts the payment
 * request. When the order comes back it goes to Alipay or WeChat by pay mode, and the result
 * arrives through the Alipay listener, a PayResultEvent or an order check. Every success path ends
 * in showPaySuccessDialog, which posts BuyDayPackageEvent and closes the screen.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXHintDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.payment.api.AliPayManager;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.PayResultBean;
import com.torsalin.chinabidding.payment.databinding.PayActivityBuyDayPackageBinding;
import com.torsalin.chinabidding.payment.event.PayResultEvent;
import com.torsalin.chinabidding.payment.mvp.contract.DayPackageBuyContract;
import com.torsalin.chinabidding.payment.mvp.event.BuyDayPackageEvent;
import com.torsalin.chinabidding.payment.mvp.model.DayPackageBuyModel;
import com.torsalin.chinabidding.payment.mvp.presenter.DayPackageBuyPresenter;
import com.torsalin.chinabidding.payment.mvp.view.adapter.DayPackageListAdapter;
import com.torsalin.chinabidding.payment.mvp.view.adapter.PayModelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotated fields below are filled from extras under their own names when the activity is
 * opened through this route.
 */
@Route(path = "/pay/DayPackageBuyActivity")
public class DayPackageBuyActivity extends BaseLoadingActivity<DayPackageBuyPresenter> implements DayPackageBuyContract.View {

    /**
     * Set in getContentView, so every method that touches views relies on that running first.
     */
    PayActivityBuyDayPackageBinding binding;
    private DayPackageListAdapter dayPackageListAdapter;
    private PayModelAdapter payModelAdapter;

    /**
     * Stays null until InvoiceEvent arrives, and confirm refuses to continue while it is null. It
     * is also sent back to the invoice screen so that screen can show the current choice.
     */
    private OpenInvoiceListBean mSelectedInvoice;

    /**
     * 平台标识
     */
    @Autowired
    String platformCode;
    /**
     * 服务类型
     */
    @Autowired
    String caType;

    /**
     * 机构信息
     */
    @Autowired
    String orgName;
    /**
     * Used only in the bundle passed to the invoice screen, while orgId goes to the package list
     * and payment requests.
     */
    @Autowired
    String orgCode;
    @Autowired
    String orgId;

    /**
     * The package currently chosen. The click handler clears the flag on the previous choice, so
     * only one item shows as selected after a click.
     */
    DayPackageListBean mSelectedMethod;

    @Override
    protected View getContentView() {
        binding = PayActivityBuyDayPackageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new DayPackageBuyPresenter(new DayPackageBuyModel(), this);
    }

    @Override
    public void initView() {
        dayPackageListAdapter = new DayPackageListAdapter();
        // Packages scroll sideways, and payment modes below use the default vertical list.
        binding.rvPayMethod.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.rvPayMethod.setAdapter(dayPackageListAdapter);

        //支付类型
        binding.rvPayType.setLayoutManager(new LinearLayoutManager(mContext));
        payModelAdapter = new PayModelAdapter();
        binding.rvPayType.setAdapter(payModelAdapter);
    }

    @Override
    public void initData() {
        // Both requests are issued independently, and nothing here depends on which response
        // arrives first.
        mPresenter.getDayPackageList(platformCode, caType, orgId);
        mPresenter.getPayModeInfoList(platformCode);
    }

    @Override
    public void initListener() {
        dayPackageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position with no backing item.
                if (dayPackageListAdapter.getItem(position) == null) {
                    return;
                }
                // Per the existing comment, "00" marks a package that cannot be bought. Its reason
                // is shown and the current selection is left unchanged.
                if ("00".equals(dayPackageListAdapter.getItem(position).getAllowPurchase())) {
                    //不可购买
                    showTips(dayPackageListAdapter.getItem(position).getNotAllowPurchaceReason());
                    return;
                }
                if (mSelectedMethod != null) {
                    mSelectedMethod.setSelected(false);
                }
                mSelectedMethod = dayPackageListAdapter.getItem(position);
                mSelectedMethod.setSelected(true);
                // Redraws the whole list so the old item loses its mark and the new one gains it.
                dayPackageListAdapter.notifyDataSetChanged();
            }
        });

        binding.btnSelectInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectInvoice();
            }
        });

        binding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        payModelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter tracks the chosen payment mode by position, and getBean later reads
                // it.
                payModelAdapter.setSelNum(position);
            }
        });
    }

    /**
     * Checks run in a fixed order: package, then invoice, then a non-empty payment-mode list. With
     * no package chosen, the user sees the package prompt even if the invoice is also missing.
     */
    private void confirm() {
        if (mSelectedMethod == null) {
            showMessage("请选择畅享包");
            return;
        }
        if (mSelectedInvoice == null) {
            showMessage("请选择发票");
            return;
        }

        if (payModelAdapter.getData().size() == 0) {
            showMessage("请选择支付方式");
            return;
        }
        new GXHintDialog.Builder(mContext)
                .setTitle("共享互认CA畅享包说明")
                .setMessage("1、畅享包购买成功后，即刻生效，畅享包支持跨月使用，仅限在当前购买的平台上使用。\n\n" +
                        "2、畅享包有效期：自购买时间算起，根据所购买的畅享包自然天数顺延，有效期内本平台不限使用次数。\n\n" +
                        "3、退订说明：购买成功后不支持退订。\n\n" +
                        "4、在畅享包购买或使用中遇到的各种问题，请联系在线客服处理。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading indicator is shown before the request, since the result
                        // comes back later through initiatePaymentSuccess.
                        showLoading();
                        // Sends the mode chosen in payModelAdapter, the package id and its current
                        // price as a string, the chosen invoice, and the fixed code "06".
                        mPresenter.initiatePayment(platformCode, caType, orgId, payModelAdapter.getBean().id, mSelectedMethod.getId(), mSelectedMethod.getCurrentPrice(), mSelectedInvoice, "06");
                    }
                })
                .show();
    }

    /**
     * A package is required first because its price goes into the bundle as orderid_money.
     */
    protected void selectInvoice() {
        if (mSelectedMethod == null) {
            showMessage("请选择畅享包");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orgCode", orgCode);
        bundle.putString("orgName", orgName);
        bundle.putString("orderid_money", mSelectedMethod.getCurrentPrice());
        bundle.putInt("bundle_type", 3);
        bundle.putSerializable("bundle_object", mSelectedInvoice);
        ARouter.getInstance()
                .build("/invoice/OpenInvoiceActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * Receives any OpenInvoiceListBean posted on EventBus, on the main thread. It stores the bean
     * as the chosen invoice and hides the hint text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(OpenInvoiceListBean readyInvoiceModel) {
        mSelectedInvoice = readyInvoiceModel;
        binding.tvHint.setVisibility(View.GONE);
        if (readyInvoiceModel.notDrawInvoice) {
            // When the user opts out of an invoice, the label shows "not issued for now" instead
            // of a title.
            binding.tvInvoiceName.setText("暂不开具");
        } else {
            // The title is followed by a bold coloured label: category "01" shows electronic
            // ordinary invoice, and any other value shows VAT special invoice.
            binding.tvInvoiceName.setText(Html.fromHtml(readyInvoiceModel.getInvoiceTitle() +
                    String.format("<b><font color='#7D5821'>（%s）</font></b>", "01".equals(readyInvoiceModel.invoiceCategory) ? "电子普通发票" : "增值税专用发票")));
        }
    }

    @Override
    public void getPayModeInfoListSuccess(List<PayModeBean> list) {
        // Replaces the whole list, and no mode is picked here.
        payModelAdapter.setNewData(list);
    }

    private void payOrderWithAlipay(final String orderInfo, final String outTradeNo) {
        AliPayManager.get().payOrder(this, orderInfo, new AliPayManager.OnPayResultListener() {
            @Override
            public void onPaySuccess() {
                showPaySuccessDialog();
            }

            @Override
            public void onPayError(String resultStatus, String memo) {
                showMessage("支付失败");
            }

            @Override
            public void onPayCancel() {
                showMessage("已取消支付");
            }

            @Override
            public void onPayUnKnow() {
                // An unknown Alipay outcome is resolved by asking the server for the order state,
                // which is answered through getCheckOrderSuccess.
                mPresenter.getCheckOrder(outTradeNo);
            }
        });
    }

    @Override
    public void initiatePaymentSuccess(PayOrderBean orderBean) {
        // Pay mode "01" goes to Alipay. Any other mode goes to WeChat, whose result comes back as
        // a PayResultEvent in onPayResult.
        if ("01".equals(payModelAdapter.getBean().getPayMode())) {
            payOrderWithAlipay(orderBean.orderNo, orderBean.outTradeNo);
        } else {
            WxInfo.getInstance().wechatPay(orderBean.orderNo, "YOUR_WECHAT_APP_ID");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent resultEvent) {
        if (resultEvent.isSuccess) {
            showPaySuccessDialog();
        } else if (resultEvent.mWxCode == -2) {
            showMessage("已取消支付");
        } else {
            showMessage("支付失败");
        }
    }

    private void onPaySuccess() {
        // Tells EventBus subscribers the purchase finished, then closes this screen.
        EventBus.getDefault().post(new BuyDayPackageEvent());
        finish();
    }


    @Override
    public void getDayPackageListSuccess(List<DayPackageListBean> list) {
        dayPackageListAdapter.setNewData(list);
        // Preselects the first package whose flag is "01". For flags ["00","01","01"], the second
        // item is chosen. If no package qualifies, mSelectedMethod keeps its earlier value.
        if (list.size() > 0) {
            for (DayPackageListBean bean : list) {
                if ("01".equals(bean.getAllowPurchase())) {
                    //默认可以购买的
                    mSelectedMethod = bean;
                    mSelectedMethod.setSelected(true);
                    break;
                }
            }
        }
    }

    @Override
    public void getCheckOrderSuccess(PayResultBean prepareResultBean) {
        // Only "01" counts as paid, and any other value reports the payment as not completed.
        if ("01".equals(prepareResultBean.isTrueString)) {
            showPaySuccessDialog();
        } else {
            showMessage("支付未完成");
        }
    }

    private void showPaySuccessDialog() {
        // A Handler built with no arguments uses the calling thread's Looper, so the dialog is
        // shown on a later pass of that loop rather than inside the payment callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                new GXAlertDialog.Builder(mContext)
                        .setTitle("支付成功")
                        .setMessage("发票信息可在\"我的-订单中心\"中查看详情")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The screen closes only when the user acknowledges the success
                                // dialog.
                                onPaySuccess();
                            }
                        }).show();
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return "畅享包信息";
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this screen into EventBus, which InvoiceEvent and onPayResult need
        // in order to receive events.
        return true;
    }
}

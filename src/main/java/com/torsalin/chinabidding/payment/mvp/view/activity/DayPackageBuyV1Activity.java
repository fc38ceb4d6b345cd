/*
 * Lets the user pick a purchasable day package, an invoice and a payment mode, then starts payment
 * and reports the outcome. Setup asks DayPackageBuyPresenter for the package list and the pay
 * modes, and the answers fill two adapters. The chosen package is held in mSelectedMethod and the
 * chosen invoice in mSelectedInvoice. confirm checks those choices, shows the terms and asks the
 * presenter to create the order; initiatePaymentSuccess then hands the order to Alipay or to
 * WxInfo. Each success path ends at showPaySuccessDialog, whose button broadcasts
 * BuyDayPackageEvent and closes the screen.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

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

@Route(path = "/pay/DayPackageBuyV1Activity")
public class DayPackageBuyV1Activity extends BaseLoadingActivity<DayPackageBuyPresenter> implements DayPackageBuyContract.View {
    PayActivityBuyDayPackageBinding binding;
    /**
     * Launch arguments assigned from intent extras by DayPackageBuyV1Activity$$ARouter$$Autowired,
     * which is why they are package-private. platformCode, caType, orgId and version feed the
     * requests; orgCode and orgName are only forwarded to the invoice screen.
     */
    String platformCode;

    String caType;

    String orgId;

    String version;
    String orgCode;
    String orgName;
    /**
     * The package to buy, or null; its selected flag is kept in step so the adapter can highlight
     * it. selectInvoice reads its price, and confirm reads its id and price.
     */
    DayPackageListBean mSelectedMethod;
    private DayPackageListAdapter dayPackageListAdapter;

    /**
     * Null until InvoiceEvent delivers a choice, and confirm refuses to pay while it is null. A
     * "not issued" choice still counts as set.
     */
    private OpenInvoiceListBean mSelectedInvoice;

    private PayModelAdapter payModelAdapter;

    @Override
    public boolean useEventBus() {
        // Opts into EventBus delivery, which InvoiceEvent and onPayResult rely on.
        return true;
    }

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
        // The package list scrolls horizontally, and rvPayType below lists pay modes vertically.
        // initListener attaches listeners to both adapters, so this method must run first.
        binding.rvPayMethod.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.rvPayMethod.setAdapter(dayPackageListAdapter);

        //选择支付方式
        binding.rvPayType.setLayoutManager(new LinearLayoutManager(mContext));
        payModelAdapter = new PayModelAdapter();
        binding.rvPayType.setAdapter(payModelAdapter);
    }

    @Override
    public void initData() {
        // The two requests are independent. Their results come back through
        // getDayPackageListSuccess and getPayModeInfoListSuccess.
        mPresenter.getDayPackageListCaShare(platformCode, caType, orgId, version);
        mPresenter.getPayModeInfoList(platformCode);
    }

    @Override
    public void initListener() {
        dayPackageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dayPackageListAdapter.getItem(position) == null) {
                    return;
                }
                // Allow-purchase code "00" blocks the pick: the item's refusal reason is shown and
                // the previous selection stays as it was.
                if ("00".equals(dayPackageListAdapter.getItem(position).getAllowPurchase())) {
                    showTips(dayPackageListAdapter.getItem(position).getNotAllowPurchaceReason());
                    return;
                }
                // The old bean's flag is cleared before the selection moves, and the full refresh
                // then redraws both the old row and the new one.
                if (mSelectedMethod != null) {
                    mSelectedMethod.setSelected(false);
                }
                mSelectedMethod = dayPackageListAdapter.getItem(position);
                mSelectedMethod.setSelected(true);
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
                // The adapter remembers the chosen position; confirm and initiatePaymentSuccess
                // later read the chosen mode through getBean.
                payModelAdapter.setSelNum(position);
            }
        });
    }

    /**
     * Guards run in this order: package, invoice, then a non-empty pay-mode list. The first one
     * that fails shows a message and stops. Payment starts only when the user taps the confirm
     * button in the terms dialog.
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
                        .setMessage("1、畅享包购买成功后，即刻生效，畅享包支持跨月使用，仅限在当前购买的平台上使用。\n\n2、畅享包有效期：自购买时间算起，根据所购买的畅享包自然天数顺延，有效期内本平台不限使用次数。\n\n3、退订说明：购买成功后不支持退订。\n\n4、在畅享包购买或使用中遇到的各种问题，请联系在线客服处理。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showLoading();
                                // The amount charged is the selected package's current price
                                // string. It is sent with the chosen pay mode id, the package id
                                // and the invoice.
                                mPresenter.initiatePayment(platformCode,
                                        caType,
                                        orgId,
                                        payModelAdapter.getBean().id, // 支付方式
                                        mSelectedMethod.getId(),  // 畅享包 id
                                        mSelectedMethod.getCurrentPrice(),  //支付金额
                                        mSelectedInvoice,
                                        "06");
                            }
                        })
                        .show();
    }

    @Override
    protected String getPageTitle() {
        return "畅享包信息";
    }

    /**
     * Needs a selected package, because its current price goes to the invoice screen as
     * "orderid_money". The current invoice goes as "bundle_object" so that screen receives the
     * earlier choice.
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
        ARouter.getInstance().build("/invoice/OpenInvoiceActivity").with(bundle).navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(OpenInvoiceListBean invoice) {
        mSelectedInvoice = invoice;
        binding.tvHint.setVisibility(View.GONE);
        if (invoice.notDrawInvoice) {
            binding.tvInvoiceName.setText("暂不开具");
        } else {
            binding.tvInvoiceName.setText(Html.fromHtml(invoice.getInvoiceTitle() + String.format("<b><font color='#7D5821'>（%s）</font></b>", "01".equals(invoice.invoiceCategory) ? "电子普通发票" : "增值税专用发票")));
        }
    }


    @Override
    public void getDayPackageListSuccess(List<DayPackageListBean> data) {
        dayPackageListAdapter.setNewData(data);
        if (data.size() > 0) {
            for (DayPackageListBean datum : data) {
                if ("01".equals(datum.getAllowPurchase())) {
                    mSelectedMethod = datum;
                    mSelectedMethod.setSelected(true);
                    break;
                }
            }
        }
    }

    @Override
    public void getPayModeInfoListSuccess(List<PayModeBean> data) {
        payModelAdapter.setNewData(data);
    }

    @Override
    public void initiatePaymentSuccess(PayOrderBean payBean) {
        // Pay mode "01" goes to Alipay with both order numbers. Any other mode goes to WxInfo with
        // only orderNo, and no result listener is registered for that path here.
        if ("01".equals(payModelAdapter.getBean().getPayMode())) {
            payOrderWithAlipay(payBean.orderNo, payBean.outTradeNo);
        } else {
            WxInfo.getInstance().wechatPay(payBean.orderNo, "YOUR_WECHAT_APP_ID");
        }
    }


    /**
     * outTradeNo is final because the anonymous listener captures it for the unknown-result case.
     */
    private void payOrderWithAlipay(String orderNo, final String outTradeNo) {
        AliPayManager.get().payOrder(this, orderNo, new AliPayManager.OnPayResultListener() {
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

            // The server's answer arrives in getCheckOrderSuccess.
            @Override
            public void onPayUnKnow() {
                //需要去查询一下订单的结果再确定  给服务器发请求
                mPresenter.getCheckOrder(outTradeNo);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        if (event.isSuccess) {
            showPaySuccessDialog();
        } else {
            // Result code -2 is reported as a cancellation; any other failure shows the generic
            // failure message.
            if (event.mWxCode == -2) {
                showMessage("已取消支付");
            } else {
                showMessage("支付失败");
            }
        }
    }


    @Override
    public void getCheckOrderSuccess(PayResultBean data) {
        // Only "01" counts as paid. Any other value, including null, shows that payment is not
        // complete.
        if ("01".equals(data.isTrueString)) {
            showPaySuccessDialog();
        } else {
            showMessage("支付未完成");
        }
    }


    private void showPaySuccessDialog() {
        // new Handler() binds to the calling thread's Looper, so callers must be on a Looper
        // thread. Posting defers building the dialog until the current callback has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                new GXAlertDialog.Builder(mContext)
                        .setTitle("支付成功")
                        .setMessage("发票信息可在\"我的-订单中心\"中查看详情")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onPaySuccess();
                            }
                        }).show();
            }
        });

    }

    /**
     * 支付成功后的操作
     */
    private void onPaySuccess() {
        // Called from the success dialog's button: it broadcasts BuyDayPackageEvent to other
        // subscribers, then closes this screen.
        EventBus.getDefault().post(new BuyDayPackageEvent());
        finish();
    }

}

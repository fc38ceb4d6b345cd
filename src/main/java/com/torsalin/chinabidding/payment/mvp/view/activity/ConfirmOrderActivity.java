package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.bean.event.BuyCertSuccessEvent;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.contract.PlatformServiceFeeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.api.AliPayManager;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.PayResultBean;
import com.torsalin.chinabidding.payment.databinding.PayActivityConfirmOrderBinding;
import com.torsalin.chinabidding.payment.event.PayResultEvent;
import com.torsalin.chinabidding.payment.mvp.contract.ConfirmOrderContract;
import com.torsalin.chinabidding.payment.mvp.model.ConfirmOrderModel;
import com.torsalin.chinabidding.payment.mvp.presenter.ConfirmOrderPresenter;
import com.torsalin.chinabidding.payment.mvp.view.adapter.PayModelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单确认基类：展示订单信息，选择发票和支付方式，勾选协议后发起支付。
 * <p>
 * The order comes from the buy page's extras (BasePaymentActivity.setConfirmExtras): "cert_data",
 * "PlatformCode", "bundle_fee_data", "bundle_count", "bundle_price", and for org purchases
 * "orgId" and "bundle_self". Subclasses fill the info rows, load the pay modes and start the
 * payment; the purchase gate (PurchaseCertGate) runs before payment where they ask for it.
 * </p>
 */
public abstract class ConfirmOrderActivity extends BaseLoadingActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View {

    private static final String SERVICE_POLICY_URL = "http://portal.example/smapp/announcement/electronicAuthenticationServicePolicy.html";

    PayActivityConfirmOrderBinding binding;

    protected CaBean mSelectedCert;
    protected PlatformByUserIdBean mSelectedPlatform;
    protected PlatformServiceFeeBean mSelectedFee;
    protected int mPayCount = 1;
    protected String mTotalPrice;
    /**
     * Install mode of an org purchase ("01" 本机安装, "00" 不安装); null when the buy page sends none.
     */
    protected String mUseForSelf;
    /**
     * Set only by the invoice screen's event; confirm refuses to pay while it is null, so a choice
     * (including "暂不开具") is required.
     */
    protected OpenInvoiceListBean mSelectedInvoice;
    protected PayModelAdapter mPayModelAdapter;

    private PayInfoAdapter mPayInfoAdapter;

    @Override
    protected View getContentView() {
        binding = PayActivityConfirmOrderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new ConfirmOrderPresenter(new ConfirmOrderModel(), this);
    }

    @Override
    public void initView() {
        showContentPage();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSelectedCert = (CaBean) extras.getSerializable("cert_data");
            mSelectedPlatform = extras.getParcelable("PlatformCode");
            mSelectedFee = (PlatformServiceFeeBean) extras.getSerializable("bundle_fee_data");
            mPayCount = extras.getInt("bundle_count", 1);
            mTotalPrice = extras.getString("bundle_price");
            mUseForSelf = extras.getString("bundle_self");
        }

        // 流程步骤和上一步按钮只在签章流程中显示
        binding.stepView.setVisibility(View.GONE);
        binding.btnPrevious.setVisibility(View.GONE);
        binding.tvPlatformTitle.setText("交易平台");

        binding.rvPayInfo.setLayoutManager(new LinearLayoutManager(mContext));
        mPayInfoAdapter = new PayInfoAdapter();
        binding.rvPayInfo.setAdapter(mPayInfoAdapter);

        //支付方式
        binding.rvPayType.setLayoutManager(new LinearLayoutManager(mContext));
        mPayModelAdapter = new PayModelAdapter();
        binding.rvPayType.setAdapter(mPayModelAdapter);
    }

    @Override
    public void initData() {
        // Runs after the subclass's initView, so the rows can use what it read from the intent.
        mPayInfoAdapter.setNewData(setPayInfoData());
        String platformName = getPlatformName();
        if (TextUtils.isEmpty(platformName) && mSelectedPlatform != null) {
            platformName = mSelectedPlatform.platformName;
        }
        binding.llPlatform.setVisibility(TextUtils.isEmpty(platformName) ? View.GONE : View.VISIBLE);
        binding.tvPlatform.setText(platformName);
    }

    @Override
    public void initListener() {
        binding.btnSelectInvoice.setOnClickListener(v -> selectInvoice());
        binding.tvClause.setOnClickListener(v -> toServicePage());
        binding.btnConfirm.setOnClickListener(v -> confirm());
        mPayModelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPayModelAdapter.setSelNum(position);
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return "确认订单";
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 订单信息
     */
    protected abstract List<PayInfoText> setPayInfoData();

    /**
     * 交易平台名称，也是确认弹框的标题
     */
    abstract String getPlatformName();

    /**
     * 发起支付（或使用证书余量）
     */
    protected abstract void initiatePayment();

    /**
     * 确认按钮：校验后发起支付
     */
    protected abstract void confirm();

    /**
     * CA type sent to the purchase gate: "00" for an org ("orgId" in the extras), "01" for a
     * person.
     */
    protected String getPurchaseCaType() {
        return TextUtils.isEmpty(getOrgIdExtra()) ? "01" : "00";
    }

    /**
     * Whether the install mode sent by the buy page is one the purchase accepts.
     */
    protected boolean isPurchaseInstallModeValid() {
        return true;
    }

    /**
     * Whether the purchase gate runs before payment; a purchase for this device always checks.
     */
    protected boolean requiresPurchaseCertCheck() {
        return true;
    }

    /**
     * Runs action once the certificate to be bought may be bought: an invalid install mode stops
     * here, and where the check applies PurchaseCertGate must pass first.
     */
    protected void checkPurchaseCertThen(Runnable action) {
        if (!isPurchaseInstallModeValid()) {
            showMessage("证书安装方式异常，请返回重新选择");
            return;
        }
        if (!requiresPurchaseCertCheck()) {
            action.run();
            return;
        }
        PurchaseCertGate.check(this, mSelectedCert, getPurchaseCaType(), getOrgIdExtra(),
                getPurchasePlatformCode(), new PurchaseCertGate.Listener() {
                    @Override
                    public void onPass() {
                        action.run();
                    }

                    @Override
                    public void onBlock() {
                    }
                });
    }

    /**
     * Runs action once the server confirms the remainder may be used (balance included).
     */
    protected void checkRemainCertThen(String orgId, String platformCode, String caOrgType,
                                       String algorithmType, Runnable action) {
        PurchaseCertGate.checkRemain(this, getPurchaseCaType(), orgId, platformCode, caOrgType,
                algorithmType, new PurchaseCertGate.Listener() {
                    @Override
                    public void onPass() {
                        action.run();
                    }

                    @Override
                    public void onBlock() {
                    }
                });
    }

    private String getOrgIdExtra() {
        Bundle extras = getIntent().getExtras();
        return extras == null ? null : extras.getString("orgId");
    }

    /**
     * A link cert is bought for its own platform, a platform cert for the selected one.
     */
    private String getPurchasePlatformCode() {
        Bundle extras = getIntent().getExtras();
        boolean linkCert = extras != null && extras.getBoolean("bundle_link_cert");
        if (linkCert && mSelectedCert != null) {
            return mSelectedCert.platformCode;
        }
        return mSelectedPlatform == null ? null : mSelectedPlatform.platformCode;
    }

    /**
     * Opens the invoice screen to pick invoice info for this order; the choice comes back as an
     * OpenInvoiceListBean event.
     */
    protected void selectInvoice() {
        Bundle bundle = new Bundle();
        bundle.putString("orderid_money", mTotalPrice);
        bundle.putInt("bundle_type", 3);
        bundle.putSerializable("bundle_object", mSelectedInvoice);
        ARouter.getInstance().build("/invoice/OpenInvoiceActivity").with(bundle).navigation();
    }

    /**
     * 电子认证服务协议
     */
    protected void toServicePage() {
        IntentJumpUtil.getInstance().startWebActivity(mContext, SERVICE_POLICY_URL, "电子认证服务协议");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(OpenInvoiceListBean readyInvoiceModel) {
        mSelectedInvoice = readyInvoiceModel;
        binding.tvHint.setVisibility(View.GONE);
        if (readyInvoiceModel.notDrawInvoice) {
            binding.tvInvoiceName.setText("暂不开具");
        } else {
            binding.tvInvoiceName.setText(Html.fromHtml(readyInvoiceModel.getInvoiceTitle() +
                    String.format("<b><font color='#7D5821'>（%s）</font></b>", "01".equals(readyInvoiceModel.invoiceCategory) ? "电子普通发票" : "增值税专用发票")));
        }
    }

    @Override
    public void getPayModeInfoListSuccess(List<PayModeBean> payModeList) {
        mPayModelAdapter.setNewData(payModeList);
    }

    @Override
    public void initiatePaymentSuccess(PayOrderBean payOrderBean) {
        hideLoading();
        // Pay mode "01" goes to Alipay; every other mode is sent to WeChat, whose result comes
        // back through onPayResult.
        if ("01".equals(mPayModelAdapter.getBean().getPayMode())) {
            payOrderWithAlipay(payOrderBean.orderNo, payOrderBean.outTradeNo);
        } else {
            WxInfo.getInstance().wechatPay(payOrderBean.orderNo, "YOUR_WECHAT_APP_ID");
        }
    }

    private void payOrderWithAlipay(String orderInfo, final String outTradeNo) {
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
                // 结果未知时向服务器查询订单结果
                showLoading();
                mPresenter.getCheckOrder(outTradeNo);
            }
        });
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

    @Override
    public void getCheckOrderSuccess(PayResultBean payResultBean) {
        // Only isTrueString "01" counts as paid.
        if (payResultBean != null && "01".equals(payResultBean.isTrueString)) {
            showPaySuccessDialog();
        } else {
            showMessage("支付未完成");
        }
    }

    private void showPaySuccessDialog() {
        // Posted so the dialog is built after the current Alipay or EventBus callback returns.
        new Handler().post(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            new GXAlertDialog.Builder(mContext)
                    .setTitle("支付成功")
                    .setMessage("发票信息可在\"我的-订单中心\"中查看详情")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onPaySuccess();
                        }
                    }).show();
        });
    }

    /**
     * Tells the buy pages the certificate was bought (they move on to the certificate page) and
     * closes this page.
     */
    @Override
    public void onPaySuccess() {
        EventBus.getDefault().post(new BuyCertSuccessEvent());
        finish();
    }

    @Override
    public void useError(String message) {
        showTips("提示", message);
    }

    /**
     * 订单信息的一行：标题和内容
     */
    public static class PayInfoText {
        public String title;
        public String value;

        public PayInfoText(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }

    static class PayInfoAdapter extends BaseQuickAdapter<PayInfoText, BaseViewHolder> {

        PayInfoAdapter() {
            super(R.layout.item_confirm_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayInfoText item) {
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_value, item.value);
        }
    }
}

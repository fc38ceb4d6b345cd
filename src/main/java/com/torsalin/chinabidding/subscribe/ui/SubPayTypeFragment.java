/*
 * Lets the user pick a payment method for a subscription price and pay through Alipay or WeChat.
 * initView reads PayData from the bundle, shows the price and duration, and sets up the method
 * list. initData asks for the payment config (reply type 3003). Tapping pay creates an order
 * (reply type 3004), and its number goes either to Alipay on a worker thread or to WeChat. The
 * Alipay result comes back through mHandler, and a success is posted as a PayResultEvent that this
 * fragment receives in onPayResult. That sets paySuccess, so the success dialog shows once the
 * fragment is resumed, while pending statuses query the server for the order instead.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.BaseEvent;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.payment.bean.AlipayResult;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.event.PayResultEvent;
import com.torsalin.chinabidding.subscribe.adapter.PayModelAdapter;
import com.torsalin.chinabidding.subscribe.bean.VipPriceBean;
import com.torsalin.chinabidding.subscribe.presenter.SubVIPPresenter;
import com.umeng.message.inapp.InAppMessageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubPayTypeFragment extends BaseModelFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    TextView tvPrice, tvServiceDuration, tv_pay;

    private List<PayModeBean> list = new ArrayList<>();
    private PayModelAdapter adapter;
    private VipPriceBean vipPriceBean;
    private SubVIPPresenter presenter;
    private String caOrgType = "";
    private PayData payData;
    /**
     * Value of Message.what that marks an Alipay result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Order number of the latest Alipay order. It is set only on the Alipay branch and is what
     * checkOrder queries for pending statuses.
     */
    private String payOrderNo;
    /**
     * Set on payment success and consumed in onResume, which shows the success dialog once and
     * then clears the flag.
     */
    private boolean paySuccess;

    /**
     * Receives the Alipay result string posted from the pay thread. It is built without an
     * explicit Looper, so it handles messages on the looper of the thread that creates this
     * fragment, and the UI calls inside it rely on that being the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // The status code splits into success, pending and failure. Each failure code
                    // posts a failed PayResultEvent and shows its own toast.
                    String resultStatus = payResult.getResultStatus();
                    Log.d("pay===", "resultStatus: " + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            paySuccess = true;
                            // This fragment is also a subscriber, so this event comes back to
                            // onPayResult, which shows the success dialog.
                            EventBus.getDefault().post(new PayResultEvent(true));
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                            break;
                        case "6004":
                        case "8000":
                            // 正在处理中，支付結果未知(有可能已经支付成功），请查询商户订单列表中订单的支付状态
                            checkOrder();
                            break;
                        case "4000":
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                            EventBus.getDefault().post(new PayResultEvent(false));
                            showToast("订单支付失败");
                            break;
                        case "6001":
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                            EventBus.getDefault().post(new PayResultEvent(false));
                            showToast("已取消支付");
                            break;
                        case "6002":
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                            EventBus.getDefault().post(new PayResultEvent(false));
                            showToast("网络连接出错");
                            break;
                        case "5000":
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                            EventBus.getDefault().post(new PayResultEvent(false));
                            showToast("重复请求");
                            break;
                        default:
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                            EventBus.getDefault().post(new PayResultEvent(false));
                            showToast("支付失败");
                            break;
                    }
                    // Every status other than 9000, the pending ones included, is logged as a
                    // payment failure together with the selected method's code.
                    if (!"9000".equals(payResult.getResultStatus())) {
                        //记录失败原因
                        UMEventUtil.onPaymentEvent(adapter.getBean().payMode, "支付失败code:" + payResult.getResultStatus(), "公告订阅");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // The guard avoids a second registration if initView runs again while still registered,
        // since EventBus throws on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvPrice = mVRoot.findViewById(R.id.tv_price);
        tvServiceDuration = mVRoot.findViewById(R.id.tv_serviceDuration);
        recyclerView = mVRoot.findViewById(R.id.recycler);
        tv_pay = mVRoot.findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);

        //记录打点 进入公告订阅
        InAppMessageManager.getInstance(context).showCardMessage(getActivity(), "BulletinPay", () -> {
            //此回调不用处理
        });

        // The caller must put a PayData under bundle_object. Its price bean drives both labels and
        // the order request.
        payData = (PayData) bundle.getSerializable("bundle_object");
        vipPriceBean = payData.vipPriceBean;
        tvPrice.setText(Html.fromHtml(context.getString(R.string.str_vip_price, vipPriceBean.getPriceFinal())));
        tvServiceDuration.setText(context.getString(R.string.str_VIP_time, vipPriceBean.getVipTime()));
        presenter = new SubVIPPresenter(activity, this);

        adapter = new PayModelAdapter(list);
        // Tapping a row only moves the adapter's selection to that position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.setSelNum(position);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // presenter is built in initView, which has to run before this call.
        presenter.listReportPayConfig();
    }

    @Override
    public void httpRequestSucceedList(int requestType, List list) {
        super.httpRequestSucceedList(requestType, list);
        switch (requestType) {
            case 3003:
                // The list is replaced in place because the adapter was given this same list
                // instance.
                this.list.clear();
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // An empty list means the payment config has not arrived or came back empty, so no
                // method can be chosen.
                if (list.size() == 0) {
                    showToast("未选择支付方式");
                    return;
                }
                PayModeBean bean = adapter.getBean();
                showDialog("", false);
                // Sends the selected method, the price, the invoice choice, and the QR id, service
                // code and coupon code from PayData. Those last three stay null when their setters
                // were never called.
                presenter.createReportPayOrder(bean.getPayMode(), bean.getId()
                        , vipPriceBean.getPriceFinal(), vipPriceBean.getId()
                        , payData.invoiceBean, payData.QRid, payData.serviceCode, payData.couponCode);
                break;
        }
    }

    @Override
    public void httpRequestSucceed(int requestType, Object data) {
        super.httpRequestSucceed(requestType, data);
        switch (requestType) {
            case 3004:
                PayOrderBean payOrderBean = (PayOrderBean) data;
                // Without an order number there is nothing to pay, so the flow stops here.
                if (StringUtil.isEmpty(payOrderBean.orderNo)) {
                    showToast("订单生成失败");
                    return;
                }

                // Pay mode "01" goes to Alipay; any other mode is sent to WeChat with the order
                // number.
                if (StringUtil.sameStr(adapter.getBean().getPayMode(), "01")) {//支付宝
                    payOrderNo = payOrderBean.orderNo;
                    alipay(payOrderBean.orderNo);
                } else {//微信
                    WxInfo.getInstance().wechatPay(payOrderBean.orderNo, "YOUR_WECHAT_APP_ID");
                }
                break;
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param payInfo 后台生成的参数
     */
    private void alipay(final String payInfo) {
        // PayTask.pay blocks until the user finishes in the Alipay screens, so it runs off the
        // main thread and hands its result string back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The second argument asks the SDK to show its own loading indicator.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on resume so the dialog appears once the user is back on this screen after the
        // payment UI. Clearing the flag makes it show only once.
        if (paySuccess) {
            //支付成功
            showPaySuccess();
            paySuccess = false;
        }
    }

    private void showPaySuccess() {
        new GXAlertDialog.Builder(context)
                .setTitle("支付成功")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Tells other subscribers that a payment finished, then closes this page.
                    EventBus.getDefault().post(new BaseEvent(true, BaseEvent.EventEnum.PAY));
                    dialog.dismiss();
                    onBack();
                })
                .show();
    }

    private void checkOrder() {
        presenter.getCheckOrder(payOrderNo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent result) {
        if (result.isSuccess) {
            paySuccess = true;
            // Reuses onResume to show the success dialog and clear the flag at once while the
            // fragment is already resumed.
            onResume();
        } else {

            // A non-zero WeChat code is reported as a cancel and logged; zero falls back to a
            // generic failure toast.
            if (result.mWxCode != 0) {
                showToast("已取消支付");
                //记录失败原因
                UMEventUtil.onPaymentEvent(adapter.getBean().payMode, "支付失败code:" + result.mWxCode, "公告订阅");
            } else {
                showToast("支付失败");
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_pay_type;
    }

    /**
     * Serializable so it can travel in the bundle under bundle_object. The constructor takes the
     * price and invoice, and the three string fields are filled only through their setters.
     */
    static class PayData implements Serializable {
        VipPriceBean vipPriceBean;
        OpenInvoiceListBean invoiceBean;
        private String QRid, serviceCode, couponCode;

        PayData(VipPriceBean bean, OpenInvoiceListBean mInvoiceBean) {
            vipPriceBean = bean;
            invoiceBean = mInvoiceBean;
        }

        public void setQRid(String QRid) {
            this.QRid = QRid;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }
    }
}

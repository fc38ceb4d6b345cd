/*
 * Recharge screen: loads the balance, the amount options (a three-column grid) and the pay modes,
 * then starts a deposit and routes the returned order to Alipay or WeChat depending on the chosen
 * pay mode. Every success path leads to onPaySuccess: an Alipay callback, a status query after an
 * unknown Alipay result, or a WeChat PayResultEvent from EventBus. onPaySuccess posts
 * BuyDayPackageEvent, opens the success page with the selected amount and from, and finishes the
 * activity.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.payment.api.AliPayManager;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;
import com.torsalin.chinabidding.payment.bean.PayMethodListBean;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.RechargePayResultBean;
import com.torsalin.chinabidding.payment.databinding.PayActivityRechargeBinding;
import com.torsalin.chinabidding.payment.event.PayResultEvent;
import com.torsalin.chinabidding.payment.mvp.contract.RechargePayContract;
import com.torsalin.chinabidding.payment.mvp.event.BuyDayPackageEvent;
import com.torsalin.chinabidding.payment.mvp.model.RechargePayModel;
import com.torsalin.chinabidding.payment.mvp.presenter.RechargePayPresenter;
import com.torsalin.chinabidding.payment.mvp.view.adapter.PayMethodListAdapter;
import com.torsalin.chinabidding.payment.mvp.view.adapter.PayModelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值页面
 */
@Route(path = "/pay/RechargePayActivity")
public class RechargePayActivity extends BaseLoadingActivity<RechargePayPresenter>
        implements RechargePayContract.View {
    PayMethodListAdapter listAdapter;
    PayModelAdapter payModelAdapter;
    /**
     * The one item whose selected flag is set; its amount is sent with the deposit and shown on
     * the success page.
     */
    PayMethodListBean mSelectedMethod;
    PayActivityRechargeBinding binding;
    /**
     * Filled from the intent by ARouter injection and forwarded to the success page.
     */
    int from;

    @Override
    protected View getContentView() {
        binding = PayActivityRechargeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean useEventBus() {
        // Needed so that onPayResult receives WeChat payment results.
        return true;
    }

    @Override
    public void initContract() {
        // Injection runs before the presenter is created, so from is set before anything reads it.
        ARouter.getInstance().inject(this);
        mPresenter = new RechargePayPresenter(new RechargePayModel(), this);
    }

    @Override
    public void initView() {
        binding.rvPayMethod.setLayoutManager(new GridLayoutManager(mContext, 3));
        listAdapter = new PayMethodListAdapter();
        binding.rvPayMethod.setAdapter(listAdapter);

        binding.rvPayType.setLayoutManager(new LinearLayoutManager(mContext));
        payModelAdapter = new PayModelAdapter();
        binding.rvPayType.setAdapter(payModelAdapter);
        mPresenter.userAccountInfo();
    }

    @Override
    public void initData() {
        mPresenter.getPaymentMethodList();
        mPresenter.getPayModeList();
    }

    @Override
    public void initListener() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the previous flag before setting the new one keeps a single item
                // selected; the full refresh redraws both cells.
                if (mSelectedMethod != null) {
                    mSelectedMethod.setSelected(false);
                }
                mSelectedMethod = listAdapter.getItem(position);
                mSelectedMethod.setSelected(true);
                listAdapter.notifyDataSetChanged();
            }
        });
        payModelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter tracks the chosen pay mode; the commit button and
                // initiatePaymentSuccess read it back through getBean().
                payModelAdapter.setSelNum(position);
            }
        });
        binding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String payType = payModelAdapter.getBean().getId();
                // Sends the chosen pay mode id and the selected amount; the result arrives in
                // initiatePaymentSuccess.
                mPresenter.initiateDeposit(payType,mSelectedMethod.getPayAmount());
            }
        });

        binding.tvTopupAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge agreement in the routed web page.
                ARouter.getInstance()
                        .build("/public/PublicWebActivity")
                        .withString("url", "http://manage.example/smapp/announcement/rechargeAgreement.html")
                        .withString("title", "充值协议")
                        .navigation();

            }
        });
    }

    @Override
    protected String getPageTitle() {
        return "互认账户充值";
    }

    @Override
    public void getPaymentMethodListSuccess(List<PayMethodListBean> list) {
        listAdapter.setNewData(list);
        // The first option is preselected; an empty list leaves no selection.
        if (list.size() > 0) {
            mSelectedMethod = list.get(0);
            mSelectedMethod.setSelected(true);
        }
    }

    @Override
    public void getPayModeListSuccess(List<PayModeBean> list) {
        payModelAdapter.setNewData(list);
    }

    @Override
    public void initiatePaymentSuccess(PayOrderBean bean) {
        // Pay mode "01" goes to Alipay, keeping outTradeNo for a later status query; any other
        // mode starts a WeChat payment.
        if("01".equals(payModelAdapter.getBean().getPayMode())){
            payOrderWithAlipay(bean.orderNo,bean.outTradeNo);
        }else{
            WxInfo.getInstance().wechatPay(bean.orderNo, "YOUR_WECHAT_APP_ID");
        }
    }

    @Override
    public void getPaymentStatusSuccess(RechargePayResultBean bean) {
        // Called after a status query; paymentStatus "01" counts as paid and anything else shows a
        // failure message.
        if("01".equals(bean.paymentStatus)){
            onPaySuccess();
        }else{
            showMessage("支付失败");
        }
    }

    @Override
    public void accountInfoSuccess(AccountInfoBean bean) {
        binding.tvBalance.setText("当前可用额度：¥ "+bean.getBalance());
    }

    /**
     * 手机 APP 支付
     */
    private void payOrderWithAlipay(String orderInfo, String outTradeNo) {
        // An unknown Alipay result is settled by asking the server with outTradeNo; the answer
        // comes back through getPaymentStatusSuccess.
        AliPayManager.get().payOrder(this, orderInfo, new AliPayManager.OnPayResultListener() {
            @Override
            public void onPaySuccess() {
                RechargePayActivity.this.onPaySuccess();

            }

            @Override
            public void onPayError(String errorCode, String errorMessage) {
                showMessage("支付失败");
            }

            @Override
            public void onPayCancel() {
                showMessage("已取消支付");
            }

            @Override
            public void onPayUnKnow() {
                mPresenter.getPaymentStatus(outTradeNo);
            }
        });
    }


    /**
     * Notifies subscribers first, then passes the selected amount and from to the success page
     * before closing this screen.
     */
    private void onPaySuccess() {
        EventBus.getDefault().post(new BuyDayPackageEvent());
        ARouter.getInstance()
                .build("/pay/PaySuccessActivity")
                .withString("amount", mSelectedMethod.getPayAmount())
                .withInt("from", from)
                .navigation();
        finish();
    }

    private void go2Web() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent rechargeResult) {
        if (rechargeResult.isSuccess) {
            onPaySuccess();
        } else {
            // -2：微信支付用户取消
            if (rechargeResult.mWxCode == -2) {
                showMessage("已取消支付");
            } else {
                showMessage("支付失败");
            }
        }
    }
}

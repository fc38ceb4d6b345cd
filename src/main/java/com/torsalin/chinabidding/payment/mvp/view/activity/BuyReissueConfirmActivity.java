package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.torsalin.chinabidding.common.bean.event.PaySuccessInstallEvent;
import com.torsalin.chinabidding.common.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 数字证书补发次数购买订单确认：BuyReissueActivity 传入证书（"cert_data"）、所属单位、价格和补发次数。
 * 支付成功后发送 PaySuccessInstallEvent，由证书使用页面继续补发下载。
 */
public class BuyReissueConfirmActivity extends ConfirmOrderActivity {

    /**
     * payServiceType of a reissue order, sent when loading pay modes and creating the order.
     */
    private static final String PAY_SERVICE_TYPE_REISSUE = "03";

    private String mOrgId;
    private String mOrgName;

    @Override
    public void initView() {
        super.initView();
        mOrgId = getIntent().getExtras().getString("orgId");
        mOrgName = getIntent().getExtras().getString("orgName");
        binding.tvPayInfoTitle.setText("数字证书补发");
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getPayModeInfoList(mSelectedCert.platformCode, PAY_SERVICE_TYPE_REISSUE);
    }

    @Override
    protected List<PayInfoText> setPayInfoData() {
        List<PayInfoText> list = new ArrayList<>();
        list.add(new PayInfoText("数字证书",
                mSelectedCert.caOrgName + ("01".equals(mSelectedCert.algorithmType) ? "（RSA)" : "（SM2)")));
        list.add(new PayInfoText("补发次数", mPayCount + "次"));
        if (mOrgName != null && !mOrgName.isEmpty()) {
            list.add(new PayInfoText("付款单位", mOrgName));
        }
        list.add(new PayInfoText("付款人", SPUtils.getString(mContext, "sp_user_real_name")));
        return list;
    }

    @Override
    String getPlatformName() {
        // 补发不区分交易平台
        return null;
    }

    @Override
    protected void initiatePayment() {
        showLoading();
        // By position, ConfirmOrderPresenter.createPayOrderUnify sends the first argument as the
        // platform code, the fourth as org id, the fifth as pay mode id, the seventh as the amount
        // and the last as the service type; the org name, count and mail are not sent.
        mPresenter.createPayOrderUnify(mSelectedCert.platformCode, mOrgName, mSelectedCert, mOrgId,
                mPayModelAdapter.getBean().id, mPayCount, mTotalPrice, null, mSelectedInvoice,
                PAY_SERVICE_TYPE_REISSUE);
    }

    @Override
    protected void confirm() {
        if (mSelectedInvoice == null) {
            showMessage("请选择发票");
            return;
        }
        if (!binding.tvIsRead.isChecked()) {
            showMessage("您需要阅读并同意《电子认证服务协议》");
            return;
        }
        if (mPayModelAdapter.getData().size() == 0) {
            showMessage("请选择支付方式");
            return;
        }
        initiatePayment();
    }

    /**
     * The reissue count is bought: the certificate pages go on with the reissue download, and the
     * buy page closes.
     */
    @Override
    public void onPaySuccess() {
        EventBus.getDefault().post(new PaySuccessInstallEvent(mSelectedCert.caOrgType));
        finish();
    }
}

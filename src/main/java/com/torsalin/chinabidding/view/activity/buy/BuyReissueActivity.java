/*
 * Shows the reissue offer for one certificate and leads the user to payment. The certificate bean
 * and organization ids come in through the launch extras, and the CA logo, name and algorithm icon
 * are shown from them. initData asks the presenter for the reissue price. The reply, with request
 * code 4, fills the hint and price views and stores caMoneyBean. The pay button opens
 * BuyReissueConfirmActivity only once a positive price is loaded. The activity is an EventBus
 * subscriber between initData and onDestroy, and a payment success event closes it.
 */
package com.torsalin.chinabidding.view.activity.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CaMoneyBean;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.bean.event.PaySuccessInstallEvent;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.payment.mvp.view.activity.BuyReissueConfirmActivity;
import com.torsalin.chinabidding.presenter.BuyDeputyPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数字证书补发
 */
public class BuyReissueActivity extends BaseActivity<BuyDeputyPresenter> implements IBaseView,
        View.OnClickListener {

    TextView certPrice;
    ImageView img_logo;
    TextView tv_ca_name;
    TextView tv_hint;
    TextView tv_price;
    ImageView ivCertType;
    TextView payBtn;

    /**
     * These three values come from the launch extras and are passed on unchanged to the confirm
     * screen.
     */
    private String orgId,orgName,orgCode;//单位Id
    private OpenInvoiceListBean invoiceBean;//发票信息
    private CaBean mCertData;//证书信息bean
    /**
     * Stays null until the price request succeeds, and the pay button refuses to go on while it is
     * null.
     */
    CaMoneyBean caMoneyBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_reissue;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BuyDeputyPresenter(this,this);
    }

    @Override
    protected void initView() {
        super.initView();
        certPrice=findViewById(R.id.certPrice);
        img_logo=findViewById(R.id.img_logo);
        tv_ca_name=findViewById(R.id.tv_ca_name);
        tv_hint=findViewById(R.id.tv_hint);
        tv_price=findViewById(R.id.tv_price);
        ivCertType=findViewById(R.id.iv_cert_type);
        payBtn=findViewById(R.id.payBtn);
        payBtn.setOnClickListener(this);
        // The extras are read after the views are bound, because the algorithm icon is set inside
        // this block.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCertData = (CaBean) bundle.getSerializable("bundle_object");
            orgId=bundle.getString("orgId");
            orgName=bundle.getString("orgName");
            orgCode=bundle.getString("orgCode");
            mTitleBar.setIsAppBar(bundle.getBoolean("bundle_is_app", false));
            // An algorithmType of "01" shows the RSA icon. Any other value, null included, shows
            // the SM2 icon.
            ivCertType.setImageResource("01".equals(mCertData.algorithmType)? R.mipmap.icon_rsa : R.mipmap.icon_sm2);

        }
        ImageUtils.loadRoundedCornersImage(context, mCertData.caLogoDownUrl, R.mipmap.icon_org_logo, img_logo);
        tv_ca_name.setText(mCertData.caOrgName);

    }

    @Override
    public void initData() {
        super.initData();
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The price is looked up by the certificate's caOrgType, and the reply arrives in
        // httpRequestSucceed as request code 4.
        mPresenter.getReissuePrice(mCertData.caOrgType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.payBtn:
                // The price must be loaded, non-empty and above zero. For example "0" or "-2.5"
                // only shows the error toast.
                if(caMoneyBean!=null&&!StringUtil.isEmpty(caMoneyBean.currentPrice)){
                    if(Double.parseDouble(caMoneyBean.currentPrice)<=0){
                        showToast("订单金额异常，请重试");
                        return;
                    }
                    gotoPayPage();
                }else {
                    showToast("订单金额异常，请重试");
                }

                break;
        }
    }

    /**
     * 进入支付
     */
    private void gotoPayPage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cert_data", mCertData);//证书的详细型号信息
        bundle.putString("orgId",orgId);//所属单位id
        bundle.putString("orgName",orgName);
        bundle.putString("orgCode",orgCode);
        bundle.putString("bundle_price", caMoneyBean.currentPrice);
        // The count defaults to 1 when reissueNum is missing or not an integer. For example null
        // or "abc" gives 1, while "3" gives 3.
        int reissueNum = 1;
        try {
            reissueNum = Integer.parseInt(caMoneyBean.reissueNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putInt("bundle_count", reissueNum);
        gotoActivity(BuyReissueConfirmActivity.class, bundle);
    }

    /**
     * Runs on the main thread when any payment success event is posted, and closes this screen so
     * the user does not come back to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccess(PaySuccessInstallEvent event){//付款成功
        finish();
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        switch (requestCode){
            case 4:
                //  补发价格
                caMoneyBean= (CaMoneyBean) data;
                tv_hint.setText("包含"+caMoneyBean.reissueNum+"次数字证书补发次数");
                // tv_price goes through the getter, while certPrice shows the raw currentPrice
                // string.
                tv_price.setText(caMoneyBean.getCurrentPrice());
                certPrice.setText(caMoneyBean.currentPrice);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initData.
        EventBus.getDefault().unregister(this);
    }
}

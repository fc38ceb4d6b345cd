/*
 * Account balance screen. Each time it resumes, it asks PayAccountPresenter for the account info
 * and shows a progress bar, which hideLoading hides again. When the presenter delivers an
 * AccountInfoBean through accountInfoSuccess, the balance, income and paid totals are written into
 * their text views. Buttons open the recharge list, the consume record list and the invoice screen
 * through ARouter, and a tips view shows an explanatory alert.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseMvpActivity;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;
import com.torsalin.chinabidding.payment.databinding.PayActivityAccountBinding;
import com.torsalin.chinabidding.payment.mvp.contract.PayAccountContract;
import com.torsalin.chinabidding.payment.mvp.model.PayAccountModel;
import com.torsalin.chinabidding.payment.mvp.presenter.PayAccountPresenter;

public class PayAccountActivity extends BaseMvpActivity<PayAccountPresenter> implements PayAccountContract.View {

    /**
     * Set in getContentView. Every other method reaches the views through it.
     */
    PayActivityAccountBinding binding;
    /**
     * Holds the last account info received. It is null until the first accountInfoSuccess.
     */
    AccountInfoBean mAccountInfo;

    @Override
    protected View getContentView() {
        binding = PayActivityAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        // The presenter is given this activity as its view, so it can report back through
        // PayAccountContract.View methods such as accountInfoSuccess.
        mPresenter = new PayAccountPresenter(new PayAccountModel(), this);
    }

    @Override
    public void initView() {
        // Transparent white title bar with a full-screen margin, matching the full-screen mode and
        // the non-black status bar font set below.
        binding.titleBar.setBgColor(R.color.scan_transparent);
        binding.titleBar.setFullScreenMargin();
        binding.titleBar.setWhiteMode();
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume instead of initData reloads the totals each time the user comes
        // back from another screen, such as the recharge or invoice pages.
        mPresenter.userAccountInfo();
        binding.pbShowLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        binding.pbShowLoad.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void initListener() {
        binding.btnAllRechargeBottom.setOnClickListener(v -> toRechargeRecordPage());
        binding.btnAllConsumeBottom.setOnClickListener(v -> toConsumeRecordPage());
        binding.btnInvoice.setOnClickListener(v -> toInvoicePage());
        binding.btnBalanceDetail.setOnClickListener(v -> toBalanceDetailPage());
        binding.accountTips.setOnClickListener(v -> {
            new GXAlertDialog.Builder(mContext).setTitle("账户余额可用于签章、加密按次计费时消费使用").setPositiveButton("确定", null)
                    .show();
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void toBalanceDetailPage() {
    }

    private void toInvoicePage() {
        ARouter.getInstance().build("/invoice/AccountOpenInvoiceActivity").navigation();
    }

    private void toConsumeRecordPage() {
        ARouter.getInstance().build("/pay/ConsumeOrderListActivity").navigation();
    }

    private void toRechargeRecordPage() {
        ARouter.getInstance().build("/pay/RechargeOrderListActivity").navigation();
    }

    @Override
    public void accountInfoSuccess(AccountInfoBean bean) {
        mAccountInfo = bean;
        //余额
        showBalance();
    }

    private void showBalance() {
        // The three values are shown exactly as the bean returns them; no formatting is applied
        // here.
        binding.tvBalance.setText(mAccountInfo.getBalance());
        binding.tvRecharge.setText(mAccountInfo.getAccountIncome());
        binding.tvConsume.setText(mAccountInfo.getAccountPaid());
    }
}

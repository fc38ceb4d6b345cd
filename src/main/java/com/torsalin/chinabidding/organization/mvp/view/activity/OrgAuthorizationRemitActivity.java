/*
 * Collects the bank name and account number for corporate-remittance verification and submits
 * them. initContract injects the route parameters, initView shows the organization name, and
 * initData loads payer info, which arrives in vGetPayerInfo. The bank name comes back from the
 * bank chooser as a BankChooseEvent. The next button validates the input, asks for confirmation,
 * and commit sends the request. On success, vapplyPaymentCertification opens the verify page with
 * the same bean and flags and finishes this one.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXHintDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.bean.PayerInfoBean;
import com.torsalin.chinabidding.organization.bean.StatusBean;
import com.torsalin.chinabidding.organization.databinding.OrgActivityAuthorizationRemitBinding;
import com.torsalin.chinabidding.organization.event.BankChooseEvent;
import com.torsalin.chinabidding.organization.mvp.contract.OrgAuthorizationRemitContract;
import com.torsalin.chinabidding.organization.mvp.model.OrgAuthorizationRemitModel;
import com.torsalin.chinabidding.organization.mvp.presenter.OrgAuthorizationRemitPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单位系统-对公打款-输入银行帐号
 */
@Route(path = "/org/OrgAuthenticationRemitActivity")
public class OrgAuthorizationRemitActivity extends BaseLoadingActivity<OrgAuthorizationRemitPresenter> implements OrgAuthorizationRemitContract.View {

    /**
     * Filled by the ARouter inject call in initContract; initView and commit both dereference it.
     */
    @Autowired
    OrgDetailsBean orgDetailsBean;
    @Autowired
    boolean isSealFlow;
    @Autowired
    boolean isFromLegal;

    /**
     * Set only by onBankSelected, so it stays null until a bank has been chosen.
     */
    private String mBankName;
    /**
     * Re-read from the input, trimmed, on every next click and then used by commit.
     */
    private String mBankAccount;
    private OrgActivityAuthorizationRemitBinding mBinding;

    @Override
    protected String getPageTitle() {
        return isSealFlow ? "单位盖章" : "对公打款";
    }

    @Override
    public void initView() {
        mBinding.tvOrgAccount.setText(orgDetailsBean.orgName);
        mBinding.tvOrgName.setText(orgDetailsBean.orgName);
        // The seal flow shows the payment step sequence, and the normal flow shows the
        // registration sequence.
        mBinding.stepView.setFunction(isSealFlow ? StepView.ORG_PAYMENT : StepView.ORG_REGISTER);
    }

    @Override
    protected View getContentView() {
        mBinding = OrgActivityAuthorizationRemitBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return false;
    }

    @Override
    public void initContract() {
        ARouter.getInstance().inject(this);
        mPresenter = new OrgAuthorizationRemitPresenter(new OrgAuthorizationRemitModel(), this);
    }

    @Override
    public void initData() {
        mPresenter.getPayerInfo();
    }

    @Override
    public void initListener() {
        // Opens the bank chooser with chooseType 1; its selection returns here through
        // onBankSelected.
        mBinding.rlBankName.setOnClickListener(v -> ARouter.getInstance().build("/org/BankChooseActivity").withInt("chooseType", 1).navigation());
        mBinding.btnNext.setOnClickListener(v -> {
            mBankAccount = mBinding.etBankAccount.getText().toString().trim();
            // The bank is checked first, then the account, and each failure shows its own toast
            // and stops.
            if (TextUtils.isEmpty(mBankName)) {
                ToastUtil.showShortToast(mContext, "请选择开户银行");
                return;
            }
            if (TextUtils.isEmpty(mBankAccount)) {
                ToastUtil.showShortToast(mContext, "请输入单位对公银行账号");
                return;
            }
            if (FastClickUtil.isFastClick())
                showHintDialog();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankSelected(BankChooseEvent bankChooseEvent) {
        mBankName = bankChooseEvent.bankName;
        mBinding.tvBankName.setText(bankChooseEvent.bankName);
        mBinding.tvBankName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }

    @Override
    public void vapplyPaymentCertification(StatusBean statusBean) {
        ARouter.getInstance().build("/org/OrgAuthenticationVerifyActivity").withSerializable("bundle_ORG", orgDetailsBean)
                .withBoolean("isSealFlow", isSealFlow).withBoolean("isFromLegal", isFromLegal)
                .navigation();
        finish();
    }

    @Override
    public void vGetPayerInfo(PayerInfoBean payerInfoBean) {
        // Replaces the loading page shown while payer info was fetched.
        showContentPage();
        mBinding.tvPayerInfo.setText(payerInfoBean.name);
    }

    //展示提示对话框
    private void showHintDialog() {
        new GXHintDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("请仔细核对对公账户信息是否正确无误。")
                .setPositiveButton("确认无误", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //申请对公认证
                        commit();
                    }
                })
                .setNegativeButton("返回修改", null)
                .show();
    }

    //申请对公认证
    private void commit() {
        // Sends the organization id with the account and bank from the last next click; the
        // success reply arrives in vapplyPaymentCertification.
        showLoading();
        mPresenter.applyPaymentCertification(orgDetailsBean.orgId, mBankAccount, mBankName);
    }
}

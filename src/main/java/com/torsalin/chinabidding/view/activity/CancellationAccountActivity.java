/*
 * Account-cancellation screen: when data initializes it asks the presenter for the user's account
 * info, and the accountInfoSuccess callback stores the result. The next button sends the user on
 * to ImportantHintActivity and closes this screen. If the stored balance is positive, it first
 * shows a warning dialog, and only that dialog's positive button continues. Until the callback
 * arrives, no balance check can happen.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.contract.CancellationAccountContract;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;
import com.torsalin.chinabidding.presenter.CancellationAccountPresenter;

public class CancellationAccountActivity extends BaseActivity<CancellationAccountContract.IPresenter> implements CancellationAccountContract.IView, View.OnClickListener {

    /**
     * Null until accountInfoSuccess stores a result; while null, onClick skips the balance check
     * entirely.
     */
    private AccountInfoBean accountInfoBean;
    TextView btn_next;

    @Override
    protected void initView() {
        super.initView();
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CancellationAccountPresenter(activity, this);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.userAccountInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_account;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                if(this.accountInfoBean!=null) {
                    // Stays 0 if parsing fails (non-numeric text, or a null balance, which makes
                    // Float.parseFloat throw), so unreadable balances never trigger the warning.
                    float balance = 0;
                    try {
                        balance = Float.parseFloat(this.accountInfoBean.getBalance());
                    } catch (Exception e) { }

                    // For example, "12.50" parses to 12.5 and shows the warning, while "0.00"
                    // gives 0 and falls through to direct navigation.
                    if (balance > 0) {
                        new GXAlertDialog.Builder(context).setTitle("提示").setMessage("您的帐号内有可用余额，注销帐号将自动放弃且无法退款。请您在注销前先将您的账户下对应的相关余额妥善处理。")
                                .setPositiveButton("继续注销", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        gotoActivity(ImportantHintActivity.class);
                                        finish();
                                    }
                                }).setNegativeButton("再想想", null).show();
                        // Returning here keeps the navigation below from running, so with a
                        // positive balance the user moves on only through the dialog's positive
                        // button.
                        return;
                    }
                }
                // Reached when no account info has arrived yet or the balance is not positive.
                gotoActivity(ImportantHintActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void accountInfoSuccess(AccountInfoBean accountInfoBean) {
        this.accountInfoBean = accountInfoBean;
    }
}

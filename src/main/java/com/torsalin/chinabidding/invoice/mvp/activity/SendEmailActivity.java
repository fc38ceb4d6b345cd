/*
 * Lets the user send an invoice to an email address. The invoice id and address arrive as intent
 * extras. The address is shown in an editable field, checked when the user taps send, and passed
 * with the id to the presenter. When the presenter reports success, a message is shown and the
 * screen closes.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.mvp.view.BaseMvpActivity;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.invoice.databinding.ActivityResendBinding;
import com.torsalin.chinabidding.invoice.mvp.contract.SendEmailContract;
import com.torsalin.chinabidding.invoice.mvp.model.SendEmailModel;
import com.torsalin.chinabidding.invoice.mvp.presenter.SendEmailPresenter;

@Route(path = "/invoice/SendEmailActivity")

public class SendEmailActivity extends BaseMvpActivity<SendEmailPresenter> implements SendEmailContract.View {

    ActivityResendBinding binding;

    String invoiceId;

    String email;

    @Override
    protected View getContentView() {
        binding = ActivityResendBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new SendEmailPresenter(new SendEmailModel(), this);
    }

    @Override
    public void initView() {
        // Copies the invoiceId and email extras into the fields below, which initData and the send
        // handler read.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        binding.invoiceMail.setText(email);
    }

    @Override
    public void initListener() {
        binding.submitSend.setOnClickListener(view -> {
            // This check uses the untrimmed text, so a field of only spaces passes here and is
            // then rejected by the email check.
            if (binding.invoiceMail.getText().toString().isEmpty()) {
                showMessage("请输入邮箱");
                return;
            }

            if (!StringUtil.isEmail(binding.invoiceMail.getText().toString().trim())) {
                showMessage("请输入正确邮箱");
                return;
            }

            // The loading indicator is shown before the request; hiding it is left to the
            // presenter's callbacks.
            showLoading();
            // Sends the untrimmed text, although the validity check above trimmed it.
            mPresenter.sendEmail(invoiceId, binding.invoiceMail.getText().toString());
        });
    }

    @Override
    public void sendEmailSuccess() {
        showMessage("发送成功");
        finish();
    }
}

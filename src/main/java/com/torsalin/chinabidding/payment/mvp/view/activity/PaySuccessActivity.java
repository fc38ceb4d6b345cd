/*
 * Result screen shown after a recharge. initContract runs ARouter injection to fill amount and
 * from, initView formats amount into the success message, and the confirm button closes the
 * screen.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.payment.databinding.PayActivitySuccessBinding;

/**
 * 支付成功
 */
@Route(path = "/pay/PaySuccessActivity")
public class PaySuccessActivity extends BaseLoadingActivity {
    /**
     * Inserted as text by String.format. If no amount extra was passed, it stays null and the
     * message shows the word null.
     */
    @Autowired
    String amount;
    @Autowired
    int from;

    PayActivitySuccessBinding binding;

    @Override
    protected View getContentView() {
        binding = PayActivitySuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView() {
        showContentPage();
        binding.tvMessage.setText(
                String.format("您已成功充值%s元！", amount));
        binding.btnConfirm.setText(
                "支付成功");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.btnConfirm.setOnClickListener(view -> finish());
    }

    @Override
    protected String getPageTitle() {
        return "充值结果";
    }
}

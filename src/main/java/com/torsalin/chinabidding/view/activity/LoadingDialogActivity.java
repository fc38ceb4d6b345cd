package com.torsalin.chinabidding.view.activity;

import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.init.InitActivity;

/**
 * 加载中：a loading screen laid over the login page while a login request runs. It closes once
 * the next screen covers it, or on back.
 */
public class LoadingDialogActivity extends InitActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initView() {
        TextView tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText(R.string.loading);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}

/*
 * Lets the base server address be edited and saved, and lists fixed build details below the field.
 * Saving happens only through the title bar's right button; leaving the page any other way
 * discards the edit.
 */
package com.torsalin.chinabidding.view.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;
import com.quavania.dokit.config.HostConfig;

/**
 * @Description 服务器环境配置
 */
public class AppConfigurationActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView {

    EditText etHttpUrl;
    TextView tvEgg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configuration;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        etHttpUrl = findViewById(R.id.et_httpUrl);
        tvEgg = findViewById(R.id.tv_egg);
        etHttpUrl.setText(HostConfig.getHost());
        // Puts the cursor after the prefilled host, so typing or deleting starts at the end.
        etHttpUrl.setSelection(etHttpUrl.getText().length());


        // These values are written here as literals, not read from the installed package, so they
        // change only when this code is edited.
        String versionName = "3.7.8";
        int versionCode = 75;
        String package_name = "com.torsalin.chinabidding";
        String app_name = getString(R.string.app_name);
        StringBuffer sbInfo = new StringBuffer();
        sbInfo.append("\n版本名：" + versionName);
        sbInfo.append("\n版本号：" + versionCode);
        sbInfo.append("\n包名：" + package_name);
        sbInfo.append("\n应用名：" + app_name);

        tvEgg.setText(sbInfo.toString());
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Stores the field's text under the preference key URL_BASE, then closes the page.
        SPUtils.putString(AppConfigurationActivity.this, "URL_BASE", CheckUtil.getTextString(etHttpUrl));
        finish();
    }
}

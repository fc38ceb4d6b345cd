/*
 * Shows the about screen with the version name read from the package and links that open the user
 * agreement and privacy policy in the shared web page activity. It also holds a hidden entry to
 * the server configuration page: taps on the icon raise a counter, and a long press on the icon
 * checks the counter and clears it.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;

import top.lanreno.wzm_sdk.utils.PackageUtil;

/**
 * @Description 关于我们
 */
public class AboutWeActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView, View.OnClickListener {

    TextView tvAgreement;
    TextView tvPrivacy;
    RoundAngleImageView img;

    TextView tvVersion;
    /**
     * Number of taps on the icon since the last long press; only the long-press listener resets
     * it.
     */
    private int egg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_we;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvAgreement = findViewById(R.id.tv_agreement);
        tvPrivacy = findViewById(R.id.tv_privacy);
        img = findViewById(R.id.img);
        tvVersion = findViewById(R.id.tv_version);

        tvAgreement.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);

        img.setOnClickListener(this);
        tvVersion.setOnClickListener(this);

        // 连续点击图标五次后长按进入配置页面
        img.setOnLongClickListener(v -> {
            // Needs exactly five taps, so after six taps the long press opens nothing and still
            // resets the count.
            if (egg == 5) {
                gotoActivity(AppConfigurationActivity.class);
            }
            // Reset on every long press, successful or not, so the next attempt starts from zero.
            egg = 0;
            return true;
        });
        String s = "Version:" + PackageUtil.getVersionName(AboutWeActivity.this);
        tvVersion.setText(s);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_agreement) {
            Intent intent = new Intent(AboutWeActivity.this, PublicWebActivity.class);
            // Both links pass the page address under "url" and the heading under "title" to the
            // web activity.
            intent.putExtra("url", "http://manage.portal.example/smapp/announcement/userLicense.html");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        } else if (viewId == R.id.tv_privacy) {
            Intent intent2 = new Intent(AboutWeActivity.this, PublicWebActivity.class);
            intent2.putExtra("url", "http://manage.portal.example/smapp/announcement/privacyPolicy.html");
            intent2.putExtra("title", "隐私政策");
            startActivity(intent2);
        } else if (viewId == R.id.img) {
            egg++;
        }
    }
}

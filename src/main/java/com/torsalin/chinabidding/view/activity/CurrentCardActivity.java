/*
 * Shows the user's transaction-code card built from values stored under "sp_user_*" keys, with the
 * ID number passed through TextviewUtils.hideIdNumber. It also shows how many platforms are
 * authorized out of the total. initData fills the labels from storage at once and asks the
 * presenter for the counts, which arrive later in VgetCaPayByUserIdCount. Tapping the count row
 * opens NetPlatformActivity with bundle_type 1.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CaPayByOrgIdCount;
import com.torsalin.chinabidding.app.bean.UserIdCardBean;
import com.torsalin.chinabidding.app.utils.TextviewUtils;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.CurrentCardContract;
import com.torsalin.chinabidding.presenter.CurrentCardPresenter;

/**
 * @description 我的交易码
 */
@Route(path = "/zzhl/CurrentCardActivity")
public class CurrentCardActivity extends BaseActivity<CurrentCardContract.IPresenter> implements CurrentCardContract.IView, View.OnClickListener {

    TextView name, phone, number, awardDate, numberId, tvCount, email;
    LinearLayout ll_count;

    @Override
    protected void initPresenter() {
        mPresenter = new CurrentCardPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        name = findViewById(R.id.tv_name);
        phone = findViewById(R.id.tv_phone);
        number = findViewById(R.id.code);
        awardDate = findViewById(R.id.data);
        numberId = findViewById(R.id.tv_idnumber);
        tvCount = findViewById(R.id.tv_count);
        email = findViewById(R.id.email);
        ll_count = findViewById(R.id.ll_count);

        ll_count.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The count request runs first, but its result arrives later through
        // VgetCaPayByUserIdCount, while the labels below are set immediately from stored values.
        mPresenter.getCaPayByUserIdCount();
        // Each line is HTML: a grey label followed by the stored value in black.
        number.setText(Html.fromHtml("<font color='#99A5B4'>交易码： </font><font color='#000000'>" + SPUtils.getString(context, "sp_user_networkIdCard") + "</font>"));
        name.setText(Html.fromHtml("<font color='#99A5B4'>" + getResources().getString(R.string.name) + "： </font><font color='#000000'>" + SPUtils.getString(context, "sp_user_real_name") + "</font>"));
        // The ID number is passed through TextviewUtils.hideIdNumber before it is inserted.
        numberId.setText(Html.fromHtml("<font color='#99A5B4'>" + getResources().getString(R.string.idnumber) + "： </font><font color='#000000'>" + TextviewUtils.hideIdNumber(SPUtils.getString(context, "sp_user_idnumber")) + "</font>"));
        phone.setText(Html.fromHtml("<font color='#99A5B4'>" + getResources().getString(R.string.phone_number) + "： </font><font color='#000000'>" + SPUtils.getString(context, "sp_user_phone") + "</font>"));
        email.setText(Html.fromHtml("<font color='#99A5B4'>" + getResources().getString(R.string.email) + "： </font><font color='#000000'>" + SPUtils.getString(context, "sp_user_email") + "</font>"));
        // The issue date is set only when a stored date exists. Otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(SPUtils.getString(context, "sp_user_effectDate"))) {
            awardDate.setText("颁发日期: " + SPUtils.getString(context, "sp_user_effectDate"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_card;
    }

    @Override
    public void VgetCaPayByUserIdCount(CaPayByOrgIdCount count) {
        // Renders "（已认证平台N家/总互连平台M家）" in grey, with the authorized count N and the platform count
        // M in blue.
        tvCount.setText(Html.fromHtml("<font color='#999999'>（已认证平台</font><font color='#0087FF'>" + count.getAuthorizedCount() + "</font><font color='#999999'>家/总互连平台</font><font color='#0087FF'>" + count.getPlatformCount() + "</font><font color='#999999'>家）</font>"));

    }

    /**
     * The ID-card image result is received but not used on this screen.
     */
    @Override
    public void VgetUserIdCardImage(UserIdCardBean bean) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_count) {
            Bundle bundle = new Bundle();
            // bundle_type 1 is passed to NetPlatformActivity, which is opened when the count row
            // is tapped.
            bundle.putInt("bundle_type", 1);
            gotoActivity(NetPlatformActivity.class, bundle);
        }
    }
}

/*
 * Shows a static "applying" screen whose only interaction is an underlined phone number that opens
 * the dialer. An empty presenter satisfies the base class's presenter requirement.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;

/**
 *  申請中
 */

public class ApplyingAdminActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView{

    TextView tvPhone;
    @Override
    protected void initView(){
        super.initView();
        // tvPhone is bound here and used by the click listener added in initListener.
        tvPhone = findViewById(R.id.phone);
        // The underline marks the number as tappable.
        tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initListener(){
        super.initListener();
        tvPhone.setOnClickListener(view -> {
            // ACTION_DIAL only fills in the dialer and leaves the call to the user, so no call
            // permission is requested.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400 - 000 - 0000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter=new EmptyPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applying_admin;
    }
}

/*
 * Asks for a phone number and area code and checks with the server whether that number is
 * registered, so the identity step can follow. The area code defaults to 86 and can be replaced
 * through CountryListActivity, whose result returns to onActivityResult. Submitting sends the
 * number and the bare area code through the presenter. A success with register status "01" opens
 * VerifyIdentityActivity with the returned VerifyUserBean; any other status shows a toast.
 */
package com.torsalin.chinabidding.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.VerifyUserBean;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CountryListBean;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.presenter.user.ChangeTelPresenter;
import com.torsalin.chinabidding.view.activity.CountryListActivity;

/**
 * 输入手机号修改绑定
 */
public class VerifyTelActivity extends BaseActivity<ChangeTelPresenter> implements View.OnClickListener {
    private static final int REQ_COUNTRY_CODE = 10006;
    EditText etPhoneNum;
    TextView tvCode;
    /**
     * Stored without the leading "+", which appears only in the tvCode label.
     */
    private String mAreaCode = "86";

    @Override
    protected void initPresenter() {
        mPresenter = new ChangeTelPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        etPhoneNum = findViewById(R.id.et_phoneNum);
        tvCode = findViewById(R.id.tv_code);
        findViewById(R.id.ll_area_code).setOnClickListener(this);
        findViewById(R.id.btnCert).setOnClickListener(this);

        etPhoneNum.postDelayed(() -> showSoftInputFromWindow(etPhoneNum), 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_tel;
    }

    /**
     * Every success is cast to VerifyUserBean, whatever the request code. Only status "01" moves
     * on to the identity step.
     */
    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        VerifyUserBean verifyUserBean = (VerifyUserBean) data;
        if (StringUtil.sameStr("01", verifyUserBean.getRegisterStatus())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_object", verifyUserBean);
            gotoActivity(VerifyIdentityActivity.class, bundle);
        } else {
            showToast("该手机号未注册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_COUNTRY_CODE) {
                // The picker returns a CountryListBean under "bundle_code". For example, "852" is
                // shown as "+852" but stored as "852".
                CountryListBean bean = (CountryListBean) data.getSerializableExtra("bundle_code");
                tvCode.setText("+" + bean.getAreaCode());
                mAreaCode = bean.getAreaCode();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_area_code) {
            //打开国家代码列表页
            IntentJumpUtil.getInstance().startActivityForResult(activity, CountryListActivity.class, null, REQ_COUNTRY_CODE);
        } else if (id == R.id.btnCert) {
            // An empty number stops here with a prompt, and no request or dialog is started.
            if (StringUtil.isEmptyTv(etPhoneNum)) {
                showToast("请输入您需要找回的手机号");
                return;
            }
            if (TextUtils.isEmpty(etPhoneNum.getText())) {
                showToast("请输入正确的手机号");
                return;
            }
            showDialog("账号校验中...", true);
            // Sends the entered number with the current area code, which is "86" unless a country
            // was picked.
            mPresenter.checkUserRegisterStatus(CheckUtil.getTextString(etPhoneNum), mAreaCode);
        }
    }
}

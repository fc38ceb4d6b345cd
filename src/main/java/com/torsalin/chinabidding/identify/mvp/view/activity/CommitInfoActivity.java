/*
 * Collects the user's real name, ID number and region, checks them through the presenter, then
 * routes to the mainland or overseas verification page. initData prefills the fields from
 * SharedPreferences. The save button requires both fields, calls identityInfoCheck, then fetches
 * the personal info, which VgetPersonalInfo stores before choosing the next page from
 * mIdentityType. The region picker result sets mIdentityType to "00" for area code "86" and to
 * "01" otherwise, and the injected isEdit flag hides the step view and changes the title.
 */
package com.torsalin.chinabidding.identify.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.bean.CountryListBean;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.bean.event.RefreshUserInfoEvent;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.identify.databinding.CerCompleteInfoBinding;
import com.torsalin.chinabidding.identify.event.FinishForeignEvent;
import com.torsalin.chinabidding.identify.event.FinishIdentityEvent;
import com.torsalin.chinabidding.identify.mvp.contract.CommitInfoContract;
import com.torsalin.chinabidding.identify.mvp.model.CommitInfoModel;
import com.torsalin.chinabidding.identify.mvp.presenter.CommitInfoPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/certify/CommitInfoActivity")
public class CommitInfoActivity extends BaseLoadingActivity<CommitInfoPresenter> implements CommitInfoContract.View {

    CerCompleteInfoBinding binding;

    private String idNumber = "";
    private String name = "";
    /**
     * These defaults hold unless initData finds stored values or the region picker returns a
     * choice.
     */
    private String mIdentityType = "00";//用户身份类型： 00：中国大陆 01：其他地区
    private String mRegionCode = "000214";
    private String mRegionName = "中国大陆";


    @Override
    protected String getPageTitle() {
        return isEdit ? "修改提交信息" : "提交信息";
    }

    @Override
    protected View getContentView() {
        binding = CerCompleteInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new CommitInfoPresenter(new CommitInfoModel(), this);
    }

    /**
     * Filled from the "isEdit" intent extra by the ARouter injector; it stays false when the extra
     * is missing.
     */
    @Autowired(name = "isEdit")
    boolean isEdit = false;

    @Override
    public void initView() {
        showContentPage();
        if (isEdit) {
            binding.stepView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The local name shadows the field. Each stored region or type value replaces its default
        // only when it is non-empty.
        String code = SPUtils.getString(mContext, "sp_user_region_code");
        String name = SPUtils.getString(mContext, "sp_user_region_name");
        String type = SPUtils.getString(mContext, "sp_user_identityType");
        if (!TextUtils.isEmpty(code)) {
            mRegionCode = code;
        }
        if (!TextUtils.isEmpty(name)) {
            mRegionName = name;
            binding.tvArea.setText(name);
        }
        if (!TextUtils.isEmpty(type)) {
            mIdentityType = type;
        }
        binding.userName.setText(SPUtils.getString(mContext, "sp_user_real_name"));
        binding.userId.setText(SPUtils.getString(mContext, "sp_user_idnumber"));
    }

    @Override
    public void initListener() {
        binding.keepUserInfo.setOnClickListener(v -> {
            // The ID is uppercased before checking, so "ab12x " is sent as "AB12X".
            idNumber = binding.userId.getText().toString().toUpperCase().trim();
            name = binding.userName.getText().toString().trim();
            if (name.isEmpty()) {
                showMessage("请输入真实姓名");
                return;
            }
            if (idNumber.length() == 0) {
                showMessage("请输入证件号码");
                return;
            }
            showLoading();
            // Success continues in VidentityInfoCheck; server errors arrive in VError.
            mPresenter.identityInfoCheck(SPUtils.getString(mContext, "sp_user_id"), name,
                    idNumber, mIdentityType, mRegionCode, mRegionName);
        });

        // The picker's result comes back to onActivityResult under REQ_COUNTRY_CODE.
        binding.llArea.setOnClickListener(v -> ARouter.getInstance().build("/zzhl/CountryListActivity").navigation(getActivity(), REQ_COUNTRY_CODE));
    }

    private static final int REQ_COUNTRY_CODE = 10006;

    @Override
    public void VidentityInfoCheck() {
        mPresenter.getPersonalInfo(SPUtils.getString(mContext, "sp_user_id"));
    }

    @Override
    public void VgetPersonalInfo(UserInfoBean userInfoBean) {
        // The type chosen on this page replaces the server's value before the profile is saved.
        userInfoBean.identityType = mIdentityType;
        BaseApplication.getContext().saveUserInfo(userInfoBean);
        // CertificationInfoActivity reads these two keys before each face scan.
        SPUtils.putString(mContext, "sp_user_real_name", userInfoBean.realName);
        SPUtils.putString(mContext, "sp_user_idnumber", userInfoBean.idNumber);
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        // "00" closes any overseas page and opens mainland verification. Any other type closes
        // CertificationInfoActivity through FinishIdentityEvent and opens the overseas page with
        // type 0. Both paths use CLEAR_TOP and finish this page.
        if ("00".equals(mIdentityType)) {
            EventBus.getDefault().post(new FinishForeignEvent());
            toCertificationInfo();
        } else {
            EventBus.getDefault().post(new FinishIdentityEvent());
            //境外
            toForeignAuth();
        }
    }

    protected void toForeignAuth() {
        //跳转
        ARouter.getInstance().build("/certify/ForeignAuthActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withInt("type", 0)
                .navigation();
        finish();
    }

    protected void toCertificationInfo() {
        ARouter.getInstance().build("/certify/CertificationInfoActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
        finish();
    }

    @Override
    public void VError(int code, Object o) {
        // Only code 1 is handled, and its payload is cast to String. A message mentioning a
        // phone-number switch gets the dialog; any other message shows as a toast.
        if (code == 1) {
            String msg = (String) o;
            if (msg.contains("切换手机号")) {
                showDialog(msg);
            } else {
                showMessage(msg);
            }
        }
    }

    /**
     * The colored span runs from the start of the first number to the end of the last one, so any
     * text between them is colored too. With "a 138 b 000 c", digits 2..11 are colored. A single
     * number leaves spanEnd at -1, so no color is applied.
     */
    private void showDialog(String msg) {
        // 规则 (/[0-9]+/g)  找到手机号码的下标, 在该字符串上转色
        int spanStart = -1;
        int spanEnd = -1;
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(msg);
        int index = 0;
        while (matcher.find()) {
            int start = matcher.start();
            String group = matcher.group();
            if (index == 0) {
                spanStart = start;
            } else {
                // Each later match moves spanEnd forward, so it ends up at the end of the last
                // number.
                spanEnd = start + group.length();
            }
            index++;
        }
        CharSequence message = msg;
        if (spanStart > -1 && spanEnd > -1) {
            SpannableString style = new SpannableString(msg);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#3985F5")), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            message = style;
        }


        new GXAlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("立即切换", (dialog, which) -> {
                    // NEW_TASK with CLEAR_TASK empties the back stack, so login becomes the only
                    // screen.
                    ARouter.getInstance().build("/zzhl/LoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the region and identity type unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_COUNTRY_CODE:
                    CountryListBean code = (CountryListBean) data.getSerializableExtra("bundle_code");
                    binding.tvArea.setText(code.getRegionName());
                    // For example, area code "852" sets the overseas type "01", while "86" sets
                    // "00".
                    if (!"86".equals(code.getAreaCode())) {
                        mIdentityType = "01";
                    } else {
                        mIdentityType = "00";
                    }
                    mRegionCode = code.getRegionCode();
                    mRegionName = code.getRegionName();
                    break;
            }
        }
    }
}

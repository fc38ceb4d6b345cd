/*
 * Joins the user to the organisation given in orgDetailsBean, by one of three paths. The first
 * asks the user to fill in the masked characters of the admin's name and phone. The second sends a
 * join request for admin review, and the third runs a legal-person check from a dialog. initData
 * asks the presenter for the masked admin info; getManagerInfoSuccess splits each value with
 * parseManagerInfo into fixed characters and input boxes, and checkInput later rebuilds the full
 * strings from those boxes. On success a joined flag is saved, and the page either continues to
 * the certificate purchase step when isSealFlow is set or returns home.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.event.MainSelectEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.tools.EventBusHelper;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.bean.ManagerInfoBean;
import com.torsalin.chinabidding.organization.bean.OrgManagerInfoBean;
import com.torsalin.chinabidding.organization.bean.SearchOrgBean;
import com.torsalin.chinabidding.organization.databinding.OrgActivityJoinBinding;
import com.torsalin.chinabidding.organization.mvp.contract.JoinOrgContract;
import com.torsalin.chinabidding.organization.mvp.model.JoinOrgModel;
import com.torsalin.chinabidding.organization.mvp.presenter.JoinOrgPresenter;
import com.torsalin.chinabidding.organization.mvp.view.dialog.CorporateVerificationDialog;
import com.torsalin.chinabidding.organization.util.CustomInputView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入单位
 */
@Route(path = "/org/JoinOrgActivity")
public class JoinOrgActivity extends BaseLoadingActivity<JoinOrgPresenter>
        implements JoinOrgContract.View {

    private OrgActivityJoinBinding mBinding;
    //验证方式：identifyInfo信息验证，applyJoin申请加入
    private String verifyType = "identifyInfo";
    /**
     * Filled by the generated ARouter injector from the "bundle_object" extra; initView and every
     * request read orgId or orgName from it.
     */
    public OrgDetailsBean orgDetailsBean;
    /**
     * Also set by the injector; it switches the title, the step view and where verifySuccess
     * navigates next.
     */
    boolean isSealFlow;
    /**
     * Masked admin name and phone as returned by the server; they stay null until
     * getManagerInfoSuccess runs.
     */
    private String realName;
    private String mPhone;
    /**
     * Parsed pieces of the masked name and phone; input pieces hold the CustomInputView that
     * checkInput reads.
     */
    private List<OrgManagerInfoBean> mNameList = new ArrayList<>();
    private List<OrgManagerInfoBean> mPhoneList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return isSealFlow ? "单位盖章" : "加入单位";
    }

    @Override
    protected View getContentView() {
        mBinding = OrgActivityJoinBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new JoinOrgPresenter(new JoinOrgModel(), this);
    }

    @Override
    public void initView() {
        showContentPage();
        mBinding.tvOrgName.setText(orgDetailsBean.orgName);
        mBinding.tvManagerName.setText(SPUtils.getString(mContext, "sp_user_real_name"));
        mBinding.stepView.setVisibility(isSealFlow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        mPresenter.getManagerInfo(orgDetailsBean.orgId);
    }


    @Override
    public void initListener() {
        mBinding.tvApplyJoin.setOnClickListener(v -> {
            verifyType = "applyJoin";
            mBinding.llIdentifyInfo.setVisibility(View.GONE);
            mBinding.llApplyJoin.setVisibility(View.VISIBLE);
            mBinding.btnSend.setText("发送申请");
        });

        mBinding.tvIdentifyInfo.setOnClickListener(v -> {
            verifyType = "identifyInfo";
            mBinding.llApplyJoin.setVisibility(View.GONE);
            mBinding.llIdentifyInfo.setVisibility(View.VISIBLE);
            mBinding.btnSend.setText("提交验证");
        });

        mBinding.btnSend.setOnClickListener(v -> {
            // checkInput never returns null, so these null checks only catch admin info that has
            // not arrived yet. Only the total length is compared: masked "张*" needs exactly one
            // typed character to make a 2-character name.
            if ("identifyInfo".equals(verifyType)) {
                String name = checkInput(mNameList);
                String phoneNum = checkInput(mPhoneList);
                if (name == null || realName == null || name.length() != realName.length()) {
                    showMessage("请输入完整管理员姓名");
                    return;
                }
                if (phoneNum == null || mPhone == null || phoneNum.length() != mPhone.length()) {
                    showMessage("请输入完整管理员手机号");
                    return;
                }
                showLoading();
                mPresenter.verifyIntoOrg(orgDetailsBean.orgId, name, phoneNum);
            } else {
                // The message typed in the apply section is sent with the user id and org id; the
                // request is not preceded by showLoading.
                mPresenter.inviteIntoOrg(SPUtils.getString(mContext, "sp_user_id"), orgDetailsBean.orgId, mBinding.edit.getText().toString(), "02", "");
            }
        });

        mBinding.llToggle.setOnClickListener(v -> {
            // The dialog's commit listener forwards the entered name and ID card number for
            // legal-person verification.
            CorporateVerificationDialog verificationDialog = new CorporateVerificationDialog(this);
            verificationDialog.commitClickListener = v1 -> {
                mPresenter.verifyIntoOrgByLegalReal(orgDetailsBean.orgId, verificationDialog.getName(), verificationDialog.getIDCard());
            };
            verificationDialog.show();
        });
    }

    /**
     * Joins fixed characters and typed box contents in their original order, so the result lines
     * up with the masked value.
     */
    private String checkInput(List<OrgManagerInfoBean> list) {
        StringBuilder nameBuilder = new StringBuilder();
        for (OrgManagerInfoBean bean : list) {
            if (bean.isInput) {
                nameBuilder.append(bean.edit.getEditContent());
            } else {
                nameBuilder.append(bean.value);
            }
        }
        return nameBuilder.toString();
    }

    @Override
    public void VgetSearchOrgByOrgName(List<SearchOrgBean> list) {

    }

    @Override
    public void getManagerInfoSuccess(ManagerInfoBean managerInfoBean) {
        realName = managerInfoBean.realName;
        mPhone = managerInfoBean.telephoneNum;

        mNameList.clear();
        mNameList.addAll(parseManagerInfo(realName));
        mPhoneList.clear();
        mPhoneList.addAll(parseManagerInfo(mPhone));

        // 根据字符信息判断是否需要加入编辑框
        if (realName.contains("*")) {
            for (OrgManagerInfoBean nameBean : mNameList) {
                if (nameBean.isInput) {
                    nameBean.edit = addEditText(mBinding.llName, "string", nameBean.count);
                } else {
                    addTextView(mBinding.llName, nameBean.value);
                }
            }
        } else {
            addTextView(mBinding.llName, realName);
        }

        // The phone is always built piece by piece, whether or not it contains a mask.
        for (OrgManagerInfoBean phoneBean : mPhoneList) {
            if (phoneBean.isInput) {
                phoneBean.edit = addEditText(mBinding.llPhoneNum, "number", phoneBean.count);
            } else {
                addTextView(mBinding.llPhoneNum, phoneBean.value);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 分解信息，区分字符的类型
     */
    private List<OrgManagerInfoBean> parseManagerInfo(String realName) {
        // Each non-mask character becomes its own fixed piece, and each run of '*' becomes one
        // input piece with count set to the run length. Example: "138****5678" yields 1, 3, 8,
        // input(4), 5, 6, 7, 8. An empty string yields an empty list.
        char[] chars = realName.toCharArray();
        List<OrgManagerInfoBean> list = new ArrayList<>();
        int count = 0;
        for (char aChar : chars) {
            String s = String.valueOf(aChar);
            if ("*".equals(s)) {
                count++;
            } else {
                //如果枚举到遮挡符号
                if (count > 0) {
                    OrgManagerInfoBean managerInfoBean = new OrgManagerInfoBean();
                    managerInfoBean.isInput = true;
                    managerInfoBean.count = count;
                    list.add(managerInfoBean);
                }
                OrgManagerInfoBean managerInfoBean = new OrgManagerInfoBean();
                managerInfoBean.value = s;
                list.add(managerInfoBean);
                count = 0;
            }
        }

        // 如果姓名都是遮挡符的情况或者遮挡符在尾部
        if (count > 0) {
            OrgManagerInfoBean managerInfoBean = new OrgManagerInfoBean();
            managerInfoBean.isInput = true;
            managerInfoBean.count = count;
            list.add(managerInfoBean);
        }
        return list;
    }

    @Override
    public void verifySuccess() {
        showMessage("加入成功");
        // The key is written exactly as shown, trailing space included, so any code reading this
        // flag must use the same string.
        SPUtils.putString(this, "sp_user_joinedOrg ", "01");
        if (isSealFlow) {
            finishOrgSearch();
            // The search page is closed first, then the certificate purchase step opens with the
            // organisation, and this page finishes.
            ARouter.getInstance().build("/pay/OrgSignFlowBuyCertActivity")
                    .withInt("flowType", 1)
                    .withSerializable("bundle_ORG", orgDetailsBean)
                    .navigation();
            finish();
        } else {
            // Outside the seal flow, MainSelectEvent(1) is posted to the main page before
            // returning home.
            EventBus.getDefault().post(new MainSelectEvent(1));
            IntentJumpUtil.getInstance().backToHomePage(this);
        }
    }

    /**
     * 关闭搜索单位页面
     */
    private void finishOrgSearch() {
        Bundle bundle = new Bundle();
        // The event bundle names SearchOrgActivity as the page to close.
        bundle.putString("bundle_class_name", SearchOrgActivity.class.getName());
        EventBus.getDefault().post(EventBusHelper.getInstance("event_finish_page", bundle));
    }

    @Override
    public void VinviteIntoOrg(String response) {
        SPUtils.putString(this, "sp_user_joinedOrg ", "01");
        finishOrgSearch();
        showCallDialog();
    }

    private void showCallDialog() {
        new GXAlertDialog.Builder(this).setTitle("已提交至管理员进行审核，请耐心等待！")
                .setPositiveButton("确定", (dialog1, which) -> {
                    // Confirming the dialog is the only way this path finishes the page.
                    finish();
                }).create().show();
    }

    /**
     * 添加加入页面中未遮挡的字符
     */
    private void addTextView(LinearLayout layout, String realNameTV) {
        //根据屏幕宽度计算字符间距
        int textViewW = (int) ((ScreenUtils.getAppScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 40)) * 0.8 / 22);
        // Worked example: a 1080 px wide screen where 40 dp is 120 px gives (1080 - 120) * 0.8 /
        // 22 = 34.9, cast to 34 px of right margin after each character.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(mContext);
        textView.setText(realNameTV);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        layoutParams.setMargins(0, 0, textViewW, 0);
        textView.setLayoutParams(layoutParams);
        layout.addView(textView);
    }

    /**
     * The box length is the masked run's count; the returned view is stored on the bean so
     * checkInput can read it, and type picks the hint text.
     */
    private CustomInputView addEditText(LinearLayout layout, String type, int length) {
        CustomInputView customInputView = new CustomInputView(mContext, length);
        customInputView.setInputType(type);
        ((TextView) customInputView.findViewById(R.id.et)).setHint("number".equals(type) ? "请输入完整管理员手机号" : "请输入完整管理员姓名");
        layout.addView(customInputView);
        return customInputView;
    }
}

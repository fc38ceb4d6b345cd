/*
 * Edits an organization's code and, for a non-legal-person case, the administrator's name and ID
 * number, pre-filled from the OrgDetailsBean passed as "orgInfo". On submit it checks the fields
 * and sends the upper-cased code and ID number to the presenter. On success it posts
 * RefreshOrgListEvent and shows a dialog. Confirming that dialog writes the new values back into
 * the bean and returns it with RESULT_OK. A pageType of 1 hides the unit section and locks the
 * name field.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.RefreshOrgListEvent;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.ModifyOrgInfoContract;
import com.torsalin.chinabidding.identify.event.PersonalCompleteEvent;
import com.torsalin.chinabidding.presenter.ModifyOrgInfoPresenter;
import com.torsalin.chinabidding.view.dialog.SYDialog;

import org.greenrobot.eventbus.EventBus;

public class ModifyOrgInfoActivity extends BaseActivity<ModifyOrgInfoContract.IPresenter> implements ModifyOrgInfoContract.IView, View.OnClickListener {


    TextView editOrgName;
    EditText editOrgCode;
    Button register;
    EditText editName;
    TextView tv_name;
    EditText editIdNumber;
    LinearLayout llUnitInformation;
    LinearLayout adminLayout;
    TextView tvHint;

    private OrgDetailsBean orgInfo;
    /**
     * True only when the bean's isLegal is "01". When false, the admin section is shown and the
     * name and ID number become required on submit.
     */
    private boolean isLegal;
    /**
     * Read from "bundle_Type". The value 1 switches the screen to the reduced form that only edits
     * the ID number.
     */
    private int pageType = 0;

    @Override
    protected void initPresenter() {
        mPresenter = new ModifyOrgInfoPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        editOrgName = (TextView) findViewById(R.id.editOrgName);
        editOrgCode = (EditText) findViewById(R.id.editOrgCode);
        register = (Button) findViewById(R.id.register);
        editName = (EditText) findViewById(R.id.editName);
        tv_name = (TextView) findViewById(R.id.tv_name);
        editIdNumber = (EditText) findViewById(R.id.editIdNumber);
        llUnitInformation = (LinearLayout) findViewById(R.id.ll_unitInformation);
        adminLayout = (LinearLayout) findViewById(R.id.adminLayout);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        register.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orgInfo = (OrgDetailsBean) bundle.getSerializable("orgInfo");
            pageType = bundle.getInt("bundle_Type", 0);
            if (orgInfo != null) {
                isLegal = StringUtil.sameStr("01", orgInfo.isLegal);
                // An orgType of "01" uses the business-registration-number label. Any other type
                // uses the credit-code label, and verification() repeats the same choice in its
                // toast.
                tvHint.setText("01".equals(orgInfo.orgType) ? "商业登记证号:" : "统一社会信用代码或单位唯一标识:");
                editOrgCode.setHint("01".equals(orgInfo.orgType) ? "请输入商业登记证号" : "请输入统一社会信用代码或单位唯一标识");
            }
            // These lines run whenever extras exist, so callers must pass a non-null orgInfo with
            // a non-null orgCode along with them.
            editOrgName.setText(orgInfo.orgName);
            editOrgCode.setText(orgInfo.orgCode);
            // Puts the cursor at the end of the pre-filled code.
            editOrgCode.setSelection(orgInfo.orgCode.length());
            editName.setText(orgInfo.legalRealName);
            editIdNumber.setText(orgInfo.legalIdNumber);

            if (!isLegal) {
                adminLayout.setVisibility(View.VISIBLE);
            }

            if (pageType == 1) {
                llUnitInformation.setVisibility(View.GONE);
                editName.setFocusable(false);
                // The name is made non-focusable and greyed out, but it is still sent with the
                // request.
                editName.setTextColor(context.getResources().getColor(R.color.gray_text_99));
                tv_name.setTextColor(context.getResources().getColor(R.color.gray_text_99));
                editIdNumber.setSelection(orgInfo.legalIdNumber.length());
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register:
                verification();
                break;
        }
    }


    /**
     * The checks run in order: org name, then code, then, only when isLegal is false, name and ID
     * number. The first failure shows its message and stops before any request.
     */
    private void verification() {
        hideKeyboard();
        if (TextUtils.isEmpty(editOrgName.getText().toString())) {
            showToast(R.string.please_empty_orgname);
            return;
        }
        if (TextUtils.isEmpty(editOrgCode.getText().toString())) {
            String hint = "01".equals(orgInfo.orgType) ? "商业登记证号:" : "统一社会信用代码或单位唯一标识:";
            showToast(hint.concat("不能为空"));
            return;
        }
        if (!isLegal) {
            // Returns early whenever the check reports false.
            if (!CheckUtil.checkEditText(context, editName,editIdNumber)) {
                return;
            }
        }
        showDialog("",false);
        // The code and ID number are upper-cased before sending. The current user id comes from
        // the "sp_user_id" preference.
        mPresenter.orgEidt(orgInfo.registerType, orgInfo.orgId,editOrgName.getText().toString(), editOrgCode.getText().toString().toUpperCase(), editName.getText().toString(), editIdNumber.getText().toString().toUpperCase(), SPUtils.getString(context, "sp_user_id"));
    }

    @Override
    public void VorgEidt() {
        // Presenter success callback. The list refresh event is posted right away, before the user
        // confirms the dialog.
        showTips();
        EventBus.getDefault().post(new RefreshOrgListEvent());
    }

    private void showTips(){
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_tips_text)
                .setBuildChildListener((dialog, view, layoutRes) -> {
                    TextView invitation = (TextView) view.findViewById(R.id.invitation);
                    invitation.setText("修改成功");
                    TextPaint tp = invitation.getPaint();
                    tp.setFakeBoldText(true);
                    view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                        dialog.dismiss();
                        // Stores the same upper-cased values that were sent, so the returned bean
                        // matches the request.
                        orgInfo.setCodeName(editOrgCode.getText().toString().toUpperCase(),editName.getText().toString(),editIdNumber.getText().toString().toUpperCase());
                        if (pageType == 1){
                            // Only the reduced pageType 1 form also posts the personal-completion
                            // event.
                            EventBus.getDefault().post(new PersonalCompleteEvent());
                        }
                        Intent intent = new Intent();
                        intent.putExtra("orgInfo",orgInfo);
                        // If the dialog is cancelled with back instead, this is skipped and the
                        // activity stays open with no result set.
                        setResult(RESULT_OK,intent);
                        finish();
                    });
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifyorginfo;
    }

}

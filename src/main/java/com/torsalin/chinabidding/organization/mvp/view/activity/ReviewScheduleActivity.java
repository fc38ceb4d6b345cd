/*
 * Shows the progress of a request to join an organization. It reads the application record and
 * contact details from the launching intent's extras, sets the two-step progress track by audit
 * status, and fills a container with label/value rows. initView does all the filling and needs
 * binding, which getContentView creates. The call button in initListener reads the phone fields
 * that initView stores.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.dialog.CallDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.databinding.OrgActivityReviewScheduleBinding;

public class ReviewScheduleActivity extends BaseLoadingActivity {

    OrgActivityReviewScheduleBinding binding;

    ApplyOrgRecordBean applyOrgRecordBean;
    String mOrgName;
    boolean isFromUnitDetail;
    String managerName;
    String managerPhone;
    /**
     * initView overwrites this with getString, which returns null when the extra is absent, so the
     * click handler checks for null as well as empty.
     */
    String managerPhoneWithAreaCode = "";


    @Override
    public void initContract() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        showContentPage();
        // Two different extra keys feed two phone fields: "manager_phone" gives the plain number
        // and "managerPhone" gives the number with area code.
        applyOrgRecordBean = (ApplyOrgRecordBean) getIntent().getExtras().getSerializable("recordBean");
        managerName = getIntent().getExtras().getString("orgManageName");
        managerPhone = getIntent().getExtras().getString("manager_phone");
        managerPhoneWithAreaCode = getIntent().getExtras().getString("managerPhone");
        isFromUnitDetail = getIntent().getExtras().getBoolean("isFromUnitDetail");
        mOrgName = getIntent().getExtras().getString("orgName");
        // With no record, the screen keeps its layout defaults and no message rows are added.
        if (applyOrgRecordBean != null) {
            // Only this pending branch greys the second step and leaves it unchecked; the other
            // two branches draw it as reached.
            if (applyOrgRecordBean.auditStatus.equals("00")) {//审核中
                binding.tvCallAdmin.setVisibility(View.VISIBLE);
                binding.tvScheduleMsg.setText("请耐心等待管理员审核");
                binding.line2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.col_999));
                binding.state.setImageResource(R.mipmap.icon_examine);
                binding.iv2.setImageResource(R.mipmap.icon_select_grey);
            } else if (applyOrgRecordBean.auditStatus.equals("01")) {//审核章状态01:同意 02：不同意
                binding.tvCallAdmin.setVisibility(View.GONE);
                binding.tvScheduleMsg.setText(applyOrgRecordBean.auditTime + " 本次审核已通过");
                binding.state.setImageResource(R.mipmap.icon_adopt);
                binding.line2.setBackgroundColor(Color.parseColor("#009BFC"));
                binding.iv2.setImageResource(R.mipmap.icon_done);
            } else {
                binding.tvCallAdmin.setVisibility(View.VISIBLE);
                binding.tvScheduleMsg.setText(applyOrgRecordBean.auditTime + " 本次审核未通过");
                binding.state.setImageResource(R.mipmap.icon_reject);
                binding.line2.setBackgroundColor(Color.parseColor("#009BFC"));
                binding.iv2.setImageResource(R.mipmap.icon_done);
            }
            binding.tvApplyTime.setText(applyOrgRecordBean.createTime + " 您的申请已提交");
            binding.date.setText(applyOrgRecordBean.createTime);


            LinearLayout llMsg = findViewById(R.id.ll_msg);
            // Clears the container first so any rows from the layout or from an earlier call are
            // not shown twice.
            llMsg.removeAllViews();
            // Opened from unit detail, the rows come one per entry in taskAttributeList, so an
            // empty list gives no rows. Otherwise three fixed rows are built: unit name,
            // certificate name and apply reason.
            if (isFromUnitDetail) {
                binding.title.setText(applyOrgRecordBean.taskTitle);
                for (ApplyOrgRecordBean.TswaitReadyTaskVoListBean taskVoListBean : applyOrgRecordBean.taskAttributeList) {
                    View view1 = View.inflate(this, R.layout.org_item_review_message, null);
                    TextView tvAttribute = view1.findViewById(R.id.tv_attribute);
                    TextView tvValue = view1.findViewById(R.id.tv_value);
                    tvAttribute.setText(taskVoListBean.bizAttribute);
                    tvValue.setText(taskVoListBean.bizAttributeValue);
                    llMsg.addView(view1);
                }
            } else {
                binding.title.setText(applyOrgRecordBean.title);
                View view1 = View.inflate(this, R.layout.org_item_review_message, null);
                TextView tvAttribute = view1.findViewById(R.id.tv_attribute);
                TextView tvValue = view1.findViewById(R.id.tv_value);
                tvAttribute.setText("单位名称:");
                tvValue.setText(mOrgName);
                llMsg.addView(view1);

                View view2 = View.inflate(this, R.layout.org_item_review_message, null);
                TextView tvAttribute2 = view2.findViewById(R.id.tv_attribute);
                TextView tvValue2 = view2.findViewById(R.id.tv_value);
                tvAttribute2.setText("证书名称:");
                tvValue2.setText(applyOrgRecordBean.caOrgName);
                llMsg.addView(view2);

                View view3 = View.inflate(this, R.layout.org_item_review_message, null);
                TextView tvAttribute3 = view3.findViewById(R.id.tv_attribute);
                TextView tvValue3 = view3.findViewById(R.id.tv_value);
                tvAttribute3.setText("申请理由:");
                tvValue3.setText(applyOrgRecordBean.applyReason);
                llMsg.addView(view3);
            }
        }


    }

    @Override
    public void initListener() {
        binding.tvCallAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = "";
                // Prefers the number with area code. If it is null or empty, it falls back to
                // managerPhone, which may itself be null.
                if (managerPhoneWithAreaCode != null && !managerPhoneWithAreaCode.isEmpty())
                    phoneNumber = managerPhoneWithAreaCode;
                else
                    phoneNumber = managerPhone;
                new CallDialog(mContext, phoneNumber).show();
            }
        });
    }

    @Override
    protected View getContentView() {
        binding = OrgActivityReviewScheduleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getPageTitle() {
        return "审核进度";
    }
}

/*
 * Binds one organization record per list row: its name, rounded logo, an unread-task badge, and
 * either a member count or a single status hint. convert first hides the member and hint views and
 * the license tag, fills the badge, then picks text from manage power, audit status, legal
 * authorization status and org type. A final block keyed on the business license status can
 * overwrite that choice. Non-managers return early with only a member count or a pending-join
 * hint. Because rows are recycled, each view's visibility is set again on every bind.
 */
package com.torsalin.chinabidding.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AdapterOrgList extends BaseQuickAdapter<OrgDetailsBean, BaseViewHolder> {

    public AdapterOrgList() {
        // The item_orglist layout must contain every view id looked up in convert.
        super(R.layout.item_orglist);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgDetailsBean item) {
        ImageView ivHeadPortrait = helper.getView(R.id.orgLogo);
        TextView tvUnread = helper.getView(R.id.tv_unread_num);
        helper.setText(R.id.orgName, item.orgName);
        ImageUtils.loadRoundedCornersImage(mContext, item.orginfoPortraitUrl, R.mipmap.icon_org_logo, ivHeadPortrait);

        TextView tvMember = helper.getView(R.id.member);
        // Member and hint views start hidden so a recycled row never shows the previous
        // organization's text; later branches reveal at most what they need.
        tvMember.setVisibility(View.GONE);
        TextView tvHint = helper.getView(R.id.hint);
        tvHint.setVisibility(View.GONE);
        // The license tag starts hidden and is shown only when the license status is "01" and the
        // legal authorization status is not "01" or the verification status is not "06".
        helper.setGone(R.id.tvLicense, false);
        //营业执照
        if ("01".equals(item.businessLicenseCertificationStatus)) {
            //法定人认证授权认证不同阶段提示
            if ("01".equals(item.legalAuthorizationStatus) && "06".equals(item.enterpriseVerificationStatus)) {
                helper.setGone(R.id.tvLicense, false);
            } else {
                helper.setGone(R.id.tvLicense, true);
            }
        }
        // A null verification status is written back into the bean as "00". The license-tag check
        // above still saw null. The license block below treats the row as "00" and shows no
        // verification message.
        if (item.enterpriseVerificationStatus == null) {
            item.enterpriseVerificationStatus = "00";
        }
        //通知数量
        if (item.taskCount > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            if (item.taskCount > 99) {
                tvUnread.setText("99+");
            } else {
                tvUnread.setText(String.valueOf(item.taskCount));
            }
        } else {
            tvUnread.setVisibility(View.GONE);
        }
        // A non-manager sees the member count when the audit status is "01", otherwise the
        // pending-join hint. The return skips the license block, so that text is never
        // overwritten.
        if (!item.hasManagePower()) {
            if (StringUtil.sameStr(item.auditStatus, "01")) {
                tvMember.setVisibility(View.VISIBLE);
                tvMember.setText("成员数：" + item.memberNumber+"");
            } else {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("正在申请加入单位，单位管理员审核中");
            }
            return;
        }

        // Managers with approved basic info ("01") go on to legal authorization. "03" means under
        // review and "02" means rejected. Any other audit value leaves both views hidden unless
        // the license block below shows one.
        if ("01".equals(item.auditStatus)) {
            //基本信息
            if ("01".equals(item.legalAuthorizationStatus)) {
                if ("01".equals(item.enterprisePaymentStatus)) {
                    if (StringUtil.sameStr(item.auditStatus, "01")) {
                        tvMember.setVisibility(View.VISIBLE);
                        tvMember.setText("成员数：" + item.memberNumber+"");
                    } else {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("正在申请加入单位，单位管理员审核中");
                    }
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    // Authorized but payment status not "01": the server-supplied verification
                    // message is shown as is.
                    tvHint.setText(item.enterpriseVerificationMessage);
                }
            } else {
                //法定代理人授权认证
                if ("00".equals(item.legalAuthorizationStatus)) {
                    //待认证
                    if ("01".equals(item.orgType)) {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("单位信息尚未认证，请上传单位证明文件");
                    } else {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("法定代表人授权委托书尚未认证，请上传授权委托书");
                    }
                } else if ("02".equals(item.legalAuthorizationStatus)) {
                    //审核不通过
                    if ("01".equals(item.orgType)) {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("单位信息人工认证审核失败，点击查看详情");
                    } else {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("法定代表人授权委托书审核未通过，点击查看详情");
                    }
                } else {
                    //审核中
                    if ("01".equals(item.orgType)) {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("单位信息人工认证正在审核中，请耐心等待");
                    } else {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("法定代表人授权委托书正在审核中，请耐心等待");
                    }
                }
            }
        } else if ("03".equals(item.auditStatus)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("单位基本信息正在人工审核中，请耐心等待");
        } else if ("02".equals(item.auditStatus)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("单位基本信息人工审核未通过，点击查看详情");
        }


//营业执照
        if ("01".equals(item.businessLicenseCertificationStatus)) {
            // With a license status of "01" this block overrides the audit branches: it hides
            // their hint, shows the member count, and may show its own hint instead.
            tvHint.setVisibility(View.GONE);
            tvMember.setVisibility(View.VISIBLE);
            tvMember.setText("成员数：" + item.memberNumber+"");
            // Here only a verification status other than "00" or "06" reveals the message. For
            // example, a null status, already turned into "00", shows nothing.
            if ("00".equals(item.legalAuthorizationStatus) || "01".equals(item.legalAuthorizationStatus) || "01".equals(item.isLegal)) {
                //法定人认证授权认证不同阶段提示
                if (!"00".equals(item.enterpriseVerificationStatus) && !"06".equals(item.enterpriseVerificationStatus)) {
                    tvHint.setText(item.enterpriseVerificationMessage);
                    tvHint.setVisibility(View.VISIBLE);
                }
            } else {
                // Otherwise the same rejected or in-review wording as above is chosen by orgType,
                // and the hint is always made visible.
                if ("02".equals(item.legalAuthorizationStatus)) {
                    //审核不通过
                    if ("01".equals(item.orgType)) {
                        tvHint.setText("单位信息人工认证审核失败，点击查看详情");
                    } else {
                        tvHint.setText("法定代表人授权委托书审核未通过，点击查看详情");
                    }
                } else {
                    //审核中
                    if ("01".equals(item.orgType)) {
                        tvHint.setText("单位信息人工认证正在审核中，请耐心等待");
                    } else {
                        tvHint.setText("法定代表人授权委托书正在审核中，请耐心等待");
                    }
                }
                tvHint.setVisibility(View.VISIBLE);
            }
        } else if ("02".equals(item.businessLicenseCertificationStatus)) {
            // License statuses "02" and "03" prompt identity verification. Any other value keeps
            // the hint chosen by the audit branches.
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("法人身份证件信息未核验，立即核验");
        } else if ("03".equals(item.businessLicenseCertificationStatus)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("法人身份证件信息核验失败，请重新核验");
        }

    }
}

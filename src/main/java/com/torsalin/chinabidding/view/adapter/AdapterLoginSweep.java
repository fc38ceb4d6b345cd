/*
 * Lets the user pick one organization or personal identity for scan login; each row shows a logo,
 * a name and status tags. select keeps the chosen adapter position, with -1 meaning none. Tapping
 * a selectable row reports its orgId through SendOrgId, stores the position and rebinds every row
 * so only that row's checkbox is checked. Non-person rows whose businessLicenseCertificationStatus
 * is "01", but which lack the listed authorization and verification statuses, get a license tag.
 * If the platform info also lacks license support, the row is greyed, its checkbox is hidden and a
 * tap opens the license dialog instead.
 */
package com.torsalin.chinabidding.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.LicenseAuthDialog;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterLoginSweep extends BaseQuickAdapter<OrgDetailsBean, BaseViewHolder> {

    /**
     * Adapter position of the chosen row; -1 means nothing is chosen and 0 preselects the first
     * row.
     */
    public int select = -1;
    public SendOrgId sendOrgId;
    private boolean isGoneBindingView;
    private SupportPlatformBean platformInfo;

    public AdapterLoginSweep(List<OrgDetailsBean> data, SupportPlatformBean platformInfo) {
        super(R.layout.item_login_sweep, data);
        this.platformInfo = platformInfo;
    }

    /**
     * Passing true hides the state tag even on rows whose bingdingStatus is "01"; the other
     * constructor leaves it shown.
     */
    public AdapterLoginSweep(List<OrgDetailsBean> data, boolean isGoneBindingView, SupportPlatformBean platformInfo) {
        super(R.layout.item_login_sweep, data);
        this.isGoneBindingView = isGoneBindingView;
        this.platformInfo = platformInfo;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrgDetailsBean item) {
        CheckBox checkBox = holder.getView(R.id.checkbox);
        ImageView orgLogo = holder.getView(R.id.orgLogo);
        TextView orgName = holder.getView(R.id.orgName);
        TextView state = holder.getView(R.id.state);
        TextView tvLicense = holder.getView(R.id.tvLicense);
        ImageView ivMore = holder.getView(R.id.ivMore);

        if (StringUtil.sameStr(item.bingdingStatus, "01")) {
            if (isGoneBindingView) {
                state.setVisibility(View.GONE);
            } else {
                state.setVisibility(View.VISIBLE);
            }
        } else {
            state.setVisibility(View.GONE);
        }

        // When the first row is preselected, its orgId is sent as soon as that row is bound, so
        // the listener learns the default choice without a tap.
        if (select == 0) {
            if (holder.getAdapterPosition() == select) {
                if (sendOrgId != null) {
                    sendOrgId.sendOrgId(item.orgId);
                }
            }
        }

        // Every view changed below is reset first because holders are recycled, so a greyed row's
        // colors or hidden checkbox do not carry over to the next item.
        orgName.setTextColor(mContext.getColor(R.color.black_text_33));
        holder.setGone(R.id.tvPersonOption, item.isPerson);

        tvLicense.setVisibility(View.GONE);
        holder.setGone(R.id.tvHint, false);
        checkBox.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.GONE);
        if (item.isPerson) {
            ImageUtils.loadRoundedCornersImage(mContext, item.orginfoPortraitUrl, R.mipmap.icon_header_new, orgLogo);
        } else {
            ImageUtils.loadRoundedCornersImage(mContext, item.orginfoPortraitUrl, R.mipmap.icon_org_logo_new, orgLogo);
            if ("01".equals(item.businessLicenseCertificationStatus)) {
                // The tag appears unless legalAuthorizationStatus is "01" and
                // enterpriseVerificationStatus is "06"; for example, "01" with "03" shows it.
                if ("01".equals(item.legalAuthorizationStatus) && "06".equals(item.enterpriseVerificationStatus)) {
                    tvLicense.setVisibility(View.GONE);
                    holder.setGone(R.id.tvHint, false);
                } else {
                    tvLicense.setVisibility(View.VISIBLE);
                    holder.setGone(R.id.tvHint, true);

                    // platformInfo must be non-null for any row that reaches this check.
                    if ("01".equals(platformInfo.supportBusinessLicense)) {
                        tvLicense.setBackgroundResource(R.drawable.org_license_tag_bg_anable);
                        tvLicense.setTextColor(Color.parseColor("#1A90FF"));
                    } else {
                        tvLicense.setBackgroundResource(R.drawable.org_license_tag_bg_disable);
                        tvLicense.setTextColor(Color.parseColor("#C4C4C4"));
                        orgName.setTextColor(Color.parseColor("#C4C4C4"));
                        checkBox.setVisibility(View.GONE);
                        ivMore.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        orgName.setText(item.orgName);

        holder.itemView.setOnClickListener(v -> {
            // A hidden checkbox marks a greyed row, which cannot be selected and shows the dialog
            // instead.
            if (checkBox.getVisibility() != View.VISIBLE) {
                showDialog(item);
                return;
            }
            if (sendOrgId != null) {
                sendOrgId.sendOrgId(item.orgId);
            }

            select = holder.getAdapterPosition();
            notifyDataSetChanged();
        });

        // Check state comes only from select, so a recycled holder cannot keep a stale check.
        if (select != holder.getAdapterPosition()) {
            checkBox.setChecked(false);
        }
        if (select == holder.getAdapterPosition()) {
            checkBox.setChecked(true);
        }
    }

    public void setSendOrgId(SendOrgId sendOrgId) {
        this.sendOrgId = sendOrgId;
    }

    private void showDialog(OrgDetailsBean bean) {
        LicenseAuthDialog licenseAuthDialog = new LicenseAuthDialog(mContext, bean);

        licenseAuthDialog.setTitle("提示")
                .setMessage("当前平台暂未开通电子营业执照“一照通投”，根据《电子营业执照管理规定》暂不支持扫码使用，请提交企业认证材料等待认证通过后重试。")
                .show();
    }

    public interface SendOrgId {
        void sendOrgId(String orgId);
    }
}

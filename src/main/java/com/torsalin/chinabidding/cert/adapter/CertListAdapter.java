/*
 * Binds each CaBean certificate to an item_cert_list row. The row shows the logo, organisation
 * name, algorithm icon and validity range. The change button, the apply button and the not-bought
 * marker appear only when their own status field equals "00". Clicks on the five action views go
 * to the adapter's item-child click listener.
 */
package com.torsalin.chinabidding.cert.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.cert.R;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 证书列表适配器
 */
public class CertListAdapter extends BaseQuickAdapter<CaBean, BaseViewHolder> {

    public CertListAdapter() {
        super(R.layout.item_cert_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaBean item) {
        ImageView ivCertLogo = helper.getView(R.id.iv_cert_logo);
        TextView tvCertName = helper.getView(R.id.tv_cert_name);
        ImageView ivCertType = helper.getView(R.id.iv_cert_type);
        TextView tvCertExpiryDate = helper.getView(R.id.tv_cert_expiry_date);
        TextView btnChange = helper.getView(R.id.btn_change);
        TextView btnApply = helper.getView(R.id.btn_apply);

        ImageUtils.loadImage(mContext, item.caLogoDownUrl, R.mipmap.icon_ca_default, ivCertLogo);
        tvCertName.setText(item.caOrgName);
        // Only "01" selects the RSA icon; any other value, including null, shows the SM2 icon,
        // because the literal-first equals does not throw on null.
        ivCertType.setImageResource("01".equals(item.algorithmType) ? R.mipmap.icon_rsa : R.mipmap.icon_sm2);
        tvCertExpiryDate.setText(String.format("%s - %s", item.startDate, item.endDate));
        // The text is set even when a date is missing, but the view is then hidden; for example,
        // an empty startDate gives " - " plus the end date, which is never shown.
        tvCertExpiryDate.setVisibility(TextUtils.isEmpty(item.startDate) || TextUtils.isEmpty(item.endDate) ? View.GONE : View.VISIBLE);
        // The literal comes first in each comparison, so a null status just hides the view.
        btnChange.setVisibility("00".equals(item.caChangeStatus) ? View.VISIBLE : View.GONE);

        helper.getView(R.id.iv_not_buy).setVisibility("00".equals(item.payStatus) ? View.VISIBLE : View.GONE);

        btnApply.setVisibility("00".equals(item.certificateAuthorizeStatus) ? View.VISIBLE : View.GONE);

        // Registered on every bind so these child views report their own clicks instead of
        // counting as a tap on the whole row.
        helper.addOnClickListener(R.id.btn_operate_record,
                R.id.btn_install_record, R.id.btn_support_platform,
                R.id.btn_change, R.id.btn_apply);
    }

}

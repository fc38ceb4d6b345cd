/*
 * Binds each CaBean to a certificate-manage row. The logo is loaded from caLogoDownUrl through
 * ImageUtils, with icon_org_logo passed in. The org name is set as text, and the algorithm type
 * picks one of two type icons.
 */
package com.torsalin.chinabidding.view.adapter.newpayment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class OrgCertManageAdapter extends ListBaseAdapter<CaBean> {
    public OrgCertManageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_org_cert_manage;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CaBean caBean = mDataList.get(position);
        if (caBean != null) {
            ImageView ivCertLogo = holder.getView(R.id.iv_cert_logo);
            TextView tvCertName = holder.getView(R.id.tv_cert_name);
            ImageView ivCertType = holder.getView(R.id.iv_cert_type);
            ImageUtils.loadImage(mContext, caBean.caLogoDownUrl, R.mipmap.icon_org_logo, ivCertLogo);
            tvCertName.setText(caBean.caOrgName);
            // Only "01" picks the RSA icon. Any other value picks the SM2 icon, and so does null,
            // because "01".equals is null-safe.
            ivCertType.setImageResource("01".equals(caBean.algorithmType) ? R.mipmap.icon_rsa : R.mipmap.icon_sm2);
        }
    }

}

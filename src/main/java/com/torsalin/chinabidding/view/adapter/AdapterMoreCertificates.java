/*
 * Binds each certificate-authority entry of a list to a row showing its logo, organisation name
 * and a count of supported platforms, and makes the row open a screen listing those platforms.
 * ListBaseAdapter supplies mDataList, mContext and the holder, and this class only gives the row
 * layout and fills it per position.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.MoreCertificatesBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.view.activity.pay.CertSupportPlatformActivity;

public class AdapterMoreCertificates extends ListBaseAdapter<MoreCertificatesBean> {

    private String caType;
    private String orgId;

    public AdapterMoreCertificates(Context context, String caType, String orgId) {
        super(context);
        this.caType = caType;
        this.orgId = orgId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_more_certificates;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final MoreCertificatesBean certificatesBean = mDataList.get(position);
        TextView tvCa = holder.getView(R.id.tv_ca);
        TextView tvSupport = holder.getView(R.id.tv_support);
        ImageView imgCa = holder.getView(R.id.img_ca);
        ImageUtils.loadImage(mContext, certificatesBean.caLogoDownUrl, R.mipmap.icon_ca_default, imgCa);
        tvCa.setText(certificatesBean.caOrgName);
        // The count is placed in blue between two grey text runs, so a supportPlatformNum of 12
        // reads as 支持 12 个平台 with only the 12 highlighted.
        tvSupport.setText(Html.fromHtml("<font color='#333333'>支持 " + "</font><font color='#4078F6'>" + certificatesBean.supportPlatformNum + "</font><font color='#333333'> 个平台</font>"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the tapped entry's caOrgType and a fixed title travel in the bundle, under
                // the keys certificates_caorgtype and title.
                Bundle bundle = new Bundle();
                bundle.putString("certificates_caorgtype", certificatesBean.caOrgType);
                bundle.putString("title", "支持的平台");
                IntentJumpUtil.getInstance().startActivity(mContext, CertSupportPlatformActivity.class, bundle);
            }
        });
    }
}

/*
 * Displays cloud certificates as rows with the CA name, a rounded logo and an algorithm icon. The
 * adapter is constructed with a null data list.
 */
package com.torsalin.chinabidding.view.adapter;

import android.widget.ImageView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 云证书列表
 */
public class AdapterCloudCert extends BaseQuickAdapter<CaBean, BaseViewHolder> {
    public AdapterCloudCert() {
        super(R.layout.item_cloud_cert, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaBean item) {
        helper.setText(R.id.certName, item.caOrgName);
        ImageView certImage = helper.getView(R.id.certImage);
        ImageUtils.loadRoundedCornersImage(mContext, item.caLogoDownUrl, R.mipmap.icon_org_logo, certImage);
        ImageView imgCaType = helper.getView(R.id.img_caType);
        // Here "00" selects the SM2 icon and any other value, null included, the RSA icon.
        imgCaType.setImageResource(StringUtil.sameStr(item.algorithmType, "00") ? R.mipmap.icon_sm2 : R.mipmap.icon_rsa);

    }
}

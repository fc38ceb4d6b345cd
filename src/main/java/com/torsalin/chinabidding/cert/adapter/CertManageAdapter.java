/*
 * Binds each OrgDetailsBean to a cert_item_manage_org row: the portrait URL goes to
 * ImageUtils.loadImage with icon_org_logo, and the organisation name and certificate count fill
 * the two text views.
 */
package com.torsalin.chinabidding.cert.adapter;

import android.widget.ImageView;

import com.torsalin.chinabidding.cert.R;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CertManageAdapter extends BaseQuickAdapter<OrgDetailsBean, BaseViewHolder> {
    public CertManageAdapter() {
        super(R.layout.cert_item_manage_org);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgDetailsBean item) {
        ImageUtils.loadImage(mContext, item.orginfoPortraitUrl, R.mipmap.icon_org_logo, (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.orgName);
        helper.setText(R.id.tv_count, item.caCount);
    }
}

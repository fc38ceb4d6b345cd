/*
 * Lists platforms for the electronic business licence, binding each platform's icon, its name and
 * a description marker.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.organization.bean.OrgLicensePlatformBean;

/**
 * @describe EBLSupportPlatformAdapter  ---支持平台列表适配器
 */

public class EBLSupportPlatformAdapter extends ListBaseAdapter<OrgLicensePlatformBean> {

    public EBLSupportPlatformAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.org_item_license;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OrgLicensePlatformBean bean = getDataList().get(position);
        ImageView ivPaytLogo = (ImageView) holder.getView(R.id.ivPhoto);
        // icon_org_logo is passed as the placeholder resource for the platform icon.
        ImageUtils.loadImage(mContext, bean.getPlatformIcon(), R.mipmap.icon_org_logo, ivPaytLogo);
        TextView tvOrgName = (TextView) holder.getView(R.id.tvOrgName);
        tvOrgName.setText(bean.getPlatformName());
        // The description shows only when getSupportBusinessLicense() equals "01". Any other
        // value, null included, hides it, so a recycled row does not keep it.
        holder.getView(R.id.tvOrgDesc).setVisibility("01".equals(bean.getSupportBusinessLicense()) ? View.VISIBLE : View.GONE);
    }
}

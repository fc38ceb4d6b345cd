/*
 * Lists platforms as rows with an icon, a name and a description line. The description is shown
 * only for platforms flagged as supporting a business license.
 */
package com.torsalin.chinabidding.organization.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.bean.OrgLicensePlatformBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrgLicenseAdapter extends BaseQuickAdapter<OrgLicensePlatformBean, BaseViewHolder> {

    public OrgLicenseAdapter(List<OrgLicensePlatformBean> data) {
        super(R.layout.org_item_license, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgLicensePlatformBean item) {
        // Passes R.mipmap.icon_org_logo to ImageUtils.loadImage along with the platform's icon.
        ImageUtils.loadImage(mContext, item.getPlatformIcon(), R.mipmap.icon_org_logo, (ImageView) helper.getView(R.id.ivPhoto));
        helper.setText(R.id.tvOrgName, item.getPlatformName());
        // Only the exact value "01" shows tvOrgDesc. Any other value hides it, and so does null,
        // because equals is called on the literal.
        helper.getView(R.id.tvOrgDesc).setVisibility("01".equals(item.getSupportBusinessLicense()) ? View.VISIBLE : View.GONE);
    }

}

/*
 * Binds organisation entries into item_unit_certificate rows, each showing the organisation name
 * and a rounded-corner logo. Each row is also registered with the base class's child-click
 * handling, using its bound position.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;

/**
 * 单位证书
 */
public class AdapterUnitCertificate extends ListBaseAdapter<OrgDetailsBean> {
    private int pageType;

    public AdapterUnitCertificate(Context context, int pageType) {
        super(context);
        this.pageType = pageType;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // There is no null check here, so every entry in mDataList must be non-null.
        OrgDetailsBean bean = mDataList.get(position);
        TextView orgName = (TextView) holder.getView(R.id.orgName);
        ImageView orgLogo = (ImageView) holder.getView(R.id.orgLogo);

        orgName.setText(bean.orgName);
        ImageUtils.loadRoundedCornersImage(mContext, bean.orginfoPortraitUrl, R.mipmap.icon_org_logo, orgLogo);
        // The whole row view is registered, with the position it had when it was bound.
        registerItemChildClickListener(holder.itemView, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_unit_certificate;
    }
}

/*
 * Binds organization records to selectable list rows. Each row shows the name, a rounded-corner
 * logo with a default icon as placeholder, and a check box that mirrors the record's isSelected
 * flag.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class LegalOrgListAdapter extends ListBaseAdapter<OrgDetailsBean> {


    public LegalOrgListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OrgDetailsBean itemData = mDataList.get(position);
        TextView tv_contract_org = holder.getView(R.id.orgName);
        tv_contract_org.setText(itemData.orgName);
        CheckBox check = holder.getView(R.id.check);
        ImageView headerIcon = holder.getView(R.id.img_ca);
        ImageUtils.loadRoundedCornersImage(mContext, itemData.orginfoPortraitUrl, R.mipmap.icon_org_logo, headerIcon);
        // The check state is read from the record on each bind, so a recycled row never keeps a
        // stale tick. Changing the selection means updating isSelected and rebinding.
        check.setChecked(itemData.isSelected);
        // The whole row, not just the check box, is registered as the clickable child for this
        // position.
        registerItemChildClickListener(holder.itemView, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_org_list;
    }
}

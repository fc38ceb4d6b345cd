/*
 * Shows organization rows with a single-choice check box. The choice is an adapter position kept
 * in the adapter, not in the records. setSelection stores the position and redraws every row.
 * convert then ticks only the row whose adapter position matches, and getSelected returns that
 * position.
 */
package com.torsalin.chinabidding.view.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreOrgAdapter extends BaseQuickAdapter<OrgDetailsBean, BaseViewHolder> {

    /**
     * Adapter position of the ticked row. The initial -1 matches no real position, so nothing is
     * ticked.
     */
    private int selected = -1;

    public MoreOrgAdapter(List<OrgDetailsBean> list) {
        super(R.layout.item_more_org, list);
    }

    public void setSelection(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrgDetailsBean item) {
        holder.setText(R.id.orgName, item.orgName);

        CheckBox check = holder.getView(R.id.check);
        ImageView headerIcon = holder.getView(R.id.img_ca);
        ImageUtils.loadRoundedCornersImage(mContext, item.orginfoPortraitUrl, R.mipmap.icon_org_logo, headerIcon);
        // Both checks are needed because rows are recycled: a reused view may arrive ticked and
        // must be cleared.
        if (selected != holder.getAdapterPosition()){
            check.setChecked(false);
        }
        if (selected == holder.getAdapterPosition()){
            check.setChecked(true);
        }
    }

}

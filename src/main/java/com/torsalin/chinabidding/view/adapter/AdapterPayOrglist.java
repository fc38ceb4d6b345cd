/*
 * A single-choice list of organizations with a checkbox per row. The selected index lives in the
 * adapter: setSelection stores it and redraws the list, and convert ticks only the row whose
 * adapter position matches.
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

public class AdapterPayOrglist extends BaseQuickAdapter<OrgDetailsBean, BaseViewHolder> {
    /**
     * Starts at -1, so no row is ticked until setSelection is called.
     */
    private int selected = -1;


    public AdapterPayOrglist(List<OrgDetailsBean> orgDetailsBean) {
        super(R.layout.item_org_list,orgDetailsBean);
    }

    public void setSelection(int position) {
        this.selected = position;
        // A full refresh is needed so the previously ticked row is redrawn unticked as well.
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, OrgDetailsBean item) {
        helper.setText(R.id.orgName,item.orgName);

        CheckBox check = helper.getView(R.id.check);
        ImageView imgCA = helper.getView(R.id.img_ca);
        ImageUtils.loadRoundedCornersImage(mContext, item.orginfoPortraitUrl, R.mipmap.icon_org_logo, imgCA);

        // Both states are set explicitly because a recycled CheckBox keeps its old checked state.
        if (selected!=  helper.getAdapterPosition()) {
            check.setChecked(false);
        }
        if( selected ==  helper.getAdapterPosition()){
            check.setChecked(true);
        }
    }
}

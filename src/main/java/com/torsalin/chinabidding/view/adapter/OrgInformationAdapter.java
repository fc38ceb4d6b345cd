/*
 * Fills each row with a platform name as the title and that platform's info message as the
 * description. BaseQuickAdapter calls convert once per bound item, and no other state is involved.
 */
package com.torsalin.chinabidding.view.adapter;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgPerformanceStatusBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrgInformationAdapter extends BaseQuickAdapter<OrgPerformanceStatusBean, BaseViewHolder> {


    public OrgInformationAdapter() {
        super(R.layout.item_org_infomation);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgPerformanceStatusBean item) {
        helper.
                setText(R.id.tv_title, item.getPlatName()).
                setText(R.id.tv_desc, item.getPlatInfoMessage());
    }
}

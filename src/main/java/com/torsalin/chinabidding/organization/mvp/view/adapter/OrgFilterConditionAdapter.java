/*
 * Binds a list of filter conditions to rows of the org_item_filter_condition layout and shows each
 * item's typeValue in the text view.
 */
package com.torsalin.chinabidding.organization.mvp.view.adapter;

import com.torsalin.chinabidding.common.bean.FilterConditionBean;
import com.torsalin.chinabidding.organization.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrgFilterConditionAdapter extends BaseQuickAdapter<FilterConditionBean.ListBean, BaseViewHolder> {

    public OrgFilterConditionAdapter(List<FilterConditionBean.ListBean> data) {
        super(R.layout.org_item_filter_condition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterConditionBean.ListBean item) {
        // typeValue is the only field of the item that this adapter shows.
        helper.setText(R.id.text, item.typeValue);
    }

}

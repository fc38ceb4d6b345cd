/*
 * Shows search results as rows of the org_item_search layout, and each row displays the
 * organization's orgName.
 */
package com.torsalin.chinabidding.organization.mvp.view.adapter;

import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.bean.SearchOrgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrgSearchAdapter extends BaseQuickAdapter<SearchOrgBean, BaseViewHolder> {

    public OrgSearchAdapter(List<SearchOrgBean> data) {
        super(R.layout.org_item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchOrgBean item) {
        // orgName is the only field this adapter shows, and it sets no click handling.
        helper.setText(R.id.text, item.orgName);
    }

}

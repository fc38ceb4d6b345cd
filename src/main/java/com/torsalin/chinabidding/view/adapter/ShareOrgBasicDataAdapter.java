/*
 * Shows share-data titles and marks every bound row as selected, both in the view and in the bean.
 */
package com.torsalin.chinabidding.view.adapter;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ScanShareDataListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShareOrgBasicDataAdapter extends BaseQuickAdapter<ScanShareDataListBean, BaseViewHolder> {

    public ShareOrgBasicDataAdapter() {
        super(R.layout.item_scan_multi_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanShareDataListBean item) {

            // Binding a row also writes selected=true into its bean, so the data becomes selected
            // only for rows that have been displayed.
            helper.itemView.setSelected(true);
            item.setSelected(true);


        helper.setText(R.id.tv_name,item.getDataTitle());
    }
}

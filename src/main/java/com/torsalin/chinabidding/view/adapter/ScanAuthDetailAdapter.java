/*
 * Binds the key-value detail pairs of a scan authorization request to two text views per row. The
 * base adapter supplies the list and calls onBindItemHolder for each position.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ScanAuthDetailBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;

/**
 * 扫一扫后请求授权
 */
public class ScanAuthDetailAdapter extends ListBaseAdapter<ScanAuthDetailBean> {

    public ScanAuthDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scan_auth_detail;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ScanAuthDetailBean detailBean = mDataList.get(position);
        // A null entry is skipped, which leaves the row's earlier text in place.
        if (detailBean != null) {
            TextView tv_key = holder.getView(R.id.tv_key);
            TextView tv_value = holder.getView(R.id.tv_value);
            tv_key.setText(detailBean.getKey());
            tv_value.setText(detailBean.getValue());
        }
    }
}

/*
 * Lists certificate install log entries, showing each entry's device name and creation date in its
 * row. No click handling is registered for these rows.
 */
package com.torsalin.chinabidding.view.adapter.newpayment;

import android.content.Context;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.newpayment.CaInstallRecordBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;

public class CertInstallRecordAdapter extends ListBaseAdapter<CaInstallRecordBean.LogListBean> {
    public CertInstallRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cert_install_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        // Entries must be non-null, since the getters below are called without a check.
        CaInstallRecordBean.LogListBean itemBuyRecordContent = mDataList.get(position);

        TextView tvUdid = holder.getView(R.id.tvUdid);
        TextView tvDate = holder.getView(R.id.tvDate);

        tvUdid.setText(itemBuyRecordContent.getDeviceName());
        tvDate.setText(itemBuyRecordContent.getCreateDate());

    }
}

/*
 * Binds record beans to rows of the shared use-record layout for the certificate list. The base
 * adapter supplies mDataList, inflates the row from getLayoutId and calls onBindItemHolder once
 * per position. Each bind copies five string fields straight into five text views.
 */
package com.torsalin.chinabidding.zzl.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordBean;

public class ZZLCertRecordAdapter extends ListBaseAdapter<ZZLRecordBean> {

    public ZZLCertRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zzl_item_use_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // A null entry skips every setText, so a recycled row keeps the text of the item it showed
        // before.
        final ZZLRecordBean data = mDataList.get(position);
        if (data != null) {
            final TextView title = (TextView) holder.getView(R.id.tvTitle);
            final TextView userName = (TextView) holder.getView(R.id.tv_user_name);
            final TextView time = (TextView) holder.getView(R.id.tv_time);
            final TextView platformName = (TextView) holder.getView(R.id.tv_platform);
            final TextView operation = (TextView) holder.getView(R.id.tv_operation);

            // The title comes from caOrgName and the time from createTime, unlike the seal
            // adapter, which fills the same layout from other fields.
            title.setText(data.getCaOrgName());
            // String.format writes a null operation as "null", so the view would show "(null)".
            operation.setText(String.format("(%s)", data.getOperation()));
            platformName.setText(data.getPlatformName());
            userName.setText(data.getRealName());
            time.setText(data.getCreateTime());
        }


    }
}

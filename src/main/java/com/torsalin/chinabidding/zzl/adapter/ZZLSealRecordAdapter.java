/*
 * Binds record beans to the same use-record layout as the certificate adapter but from seal
 * fields. The base adapter calls getLayoutId for the row and onBindItemHolder per position, and
 * each bind copies five strings into the text views.
 */
package com.torsalin.chinabidding.zzl.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordBean;

public class ZZLSealRecordAdapter extends ListBaseAdapter<ZZLRecordBean> {

    public ZZLSealRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zzl_item_use_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // A null entry leaves the recycled row's old text in place.
        final ZZLRecordBean data = mDataList.get(position);
        if (data != null) {
            final TextView title = (TextView) holder.getView(R.id.tvTitle);
            final TextView userName = (TextView) holder.getView(R.id.tv_user_name);
            final TextView time = (TextView) holder.getView(R.id.tv_time);
            final TextView platformName = (TextView) holder.getView(R.id.tv_platform);
            final TextView operation = (TextView) holder.getView(R.id.tv_operation);

            // signTypeValue fills the title, personName the user and signStartTime the time. These
            // replace the caOrgName, realName and createTime used by the certificate list.
            title.setText(data.getSignTypeValue());
            // A null operation prints as "(null)".
            operation.setText(String.format("(%s)", data.getOperation()));
            platformName.setText(data.getPlatformName());
            userName.setText(data.getPersonName());
            time.setText(data.getSignStartTime());
        }


    }
}

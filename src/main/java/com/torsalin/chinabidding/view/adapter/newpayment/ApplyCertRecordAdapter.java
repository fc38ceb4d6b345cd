/*
 * Binds apply-record beans to list rows. Each row shows an audit status icon, a title, a CA name,
 * a reason and a time. The whole row is then registered with the base adapter's child-click
 * mechanism under its position.
 */
package com.torsalin.chinabidding.view.adapter.newpayment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;

public class ApplyCertRecordAdapter extends ListBaseAdapter<ApplyOrgRecordBean> {
    public ApplyCertRecordAdapter(Context context){
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_cert_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        ApplyOrgRecordBean itemBuyRecordContent = mDataList.get(position);
        // A null item skips every set call, so a recycled row keeps whatever the previous binding
        // put in it.
        if (itemBuyRecordContent != null) {
            TextView tv_title = ((TextView) holder.getView(R.id.title));
            ImageView ivState = holder.getView(R.id.state);
            // auditStatus must be non-null here. "00" shows the examine icon and "01" the adopt
            // icon. Any other value, including an empty string, falls through to the reject icon.
            if(itemBuyRecordContent.auditStatus.equals("00")){
                ivState.setImageResource(R.mipmap.icon_examine);
            }else if(itemBuyRecordContent.auditStatus.equals("01")){
                ivState.setImageResource(R.mipmap.icon_adopt);
            }else {
                ivState.setImageResource(R.mipmap.icon_reject);
            }

            tv_title.setText( itemBuyRecordContent.title);

            TextView tvCaName = holder.getView(R.id.tv_ca_name);
            TextView tvApplyReason = holder.getView(R.id.tv_apply_reason);
            TextView tvTime = holder.getView(R.id.tv_apply_time);
            tvCaName.setText(itemBuyRecordContent.caOrgName);
            tvApplyReason.setText(itemBuyRecordContent.applyReason);
            tvTime.setText(itemBuyRecordContent.createTime);

            // Registered on each bind so the listener carries the current position.
            registerItemChildClickListener(holder.itemView, position);
        }
    }
}

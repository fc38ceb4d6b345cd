/*
 * Binds each authorization-record item in a list to an item row: the use time and user name go
 * into two text views, and the item's use status picks the status icon and whether the use block
 * is shown. The base adapter supplies mDataList and the holder; this class supplies only the
 * layout and the per-row binding.
 */
package com.torsalin.chinabidding.view.adapter.newpayment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.newpayment.CaRemainAuthorizeRecord;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;

public class OrgCertInstallRecordAdapter extends ListBaseAdapter<CaRemainAuthorizeRecord.ListBean> {
    public OrgCertInstallRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_org_cert_install_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CaRemainAuthorizeRecord.ListBean listBean = mDataList.get(position);
        if (listBean != null) {
            TextView tvBuyersName = holder.getView(R.id.tvBuyersName);
            TextView tvBuyDate = holder.getView(R.id.tvBuyDate);
            ImageView ivStatus = holder.getView(R.id.iv_status);
            LinearLayout llUse = holder.getView(R.id.ll_use);
            tvBuyDate.setText(listBean.getUseTime());
            tvBuyersName.setText(listBean.getUseUserName());
            // Status "00" hides the use block with INVISIBLE, so the row keeps its height. Every
            // other status, null included, shows the block.
            llUse.setVisibility("00".equals(listBean.getUseStatus()) ? View.INVISIBLE : View.VISIBLE);
            // A null status is switched on as the text "null", so it falls to the default branch;
            // the visibility check above is null-safe too.
            switch (String.valueOf(listBean.getUseStatus())) {
                // Example: "00" gives icon three, "01" gives icon two, and "02" or any other value
                // gives icon one.
                case "00":
                    ivStatus.setImageResource(R.mipmap.icon_remian_status_three);
                    break;
                case "01":
                    ivStatus.setImageResource(R.mipmap.icon_remian_status_two);
                    break;
                default:
                    ivStatus.setImageResource(R.mipmap.icon_remian_status_one);
                    break;
            }


        }
    }

}

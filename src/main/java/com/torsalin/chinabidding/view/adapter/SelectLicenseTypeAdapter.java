/*
 * Shows license types as rows with an icon, a name and a check mark, and the check mark appears
 * only on the row at index select.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.view.bean.LicenseType;

public class SelectLicenseTypeAdapter extends ListBaseAdapter<LicenseType> {
    /**
     * Index of the checked row, starting at 0, which is the first row. Changing it has no visible
     * effect until the rows are bound again.
     */
    public int select = 0;

    public SelectLicenseTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_license_type;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ((ImageView) holder.getView(R.id.ivIcon)).setImageResource(mDataList.get(position).icon);
        ((TextView) holder.getView(R.id.tvName)).setText(mDataList.get(position).name);
        View selView = holder.getView(R.id.vSelect);
        if (select == position) {
            selView.setBackgroundResource(R.mipmap.icon_check_select);
        } else {
            selView.setBackgroundResource(R.mipmap.icon_check_unselect);
        }
        // The whole row is registered with its position, so a tap on the row reaches the base
        // adapter's item-child click handling.
        registerItemChildClickListener(holder.itemView, position);
    }
}

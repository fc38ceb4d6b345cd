/*
 * Shows authorization categories, each with a title, an expand arrow and a wrapping grid of tag
 * views built from the item's sub-item strings. The expand state lives on the item. Tapping the
 * arrow flips it and redraws the list, and convert then shows or hides the grid and swaps the
 * arrow icon.
 */
package com.torsalin.chinabidding.view.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.app.widget.FixGridLayout;
import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScanAuthAdapter extends BaseQuickAdapter<ShareRegisterAuthBean.SelectInfo, BaseViewHolder> {


    public ScanAuthAdapter() {
        super(R.layout.item_scan_auth);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShareRegisterAuthBean.SelectInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        FixGridLayout gv_detail = helper.getView(R.id.gv_detail);
        ImageView iv_expand = helper.getView(R.id.iv_expand);
        // The expanded state shows the collapse arrow; the collapsed state shows the expand arrow.
        iv_expand.setImageResource(item.isExpand()? R.mipmap.icon_arrow_collapse : R.mipmap.icon_arrow_expand);
        gv_detail.setVisibility(item.isExpand()? View.VISIBLE: View.GONE);
        helper.getView(R.id.iv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setExpand(!item.isExpand());
                // The whole-list refresh rebinds this row too, which applies the new state.
                notifyDataSetChanged();
            }
        });
        helper.itemView.setSelected(item.isSelected());
        // Clearing first is required because recycled rows keep tags from earlier binds; without
        // it, tags would pile up.
        gv_detail.removeAllViews();
        for (String title: item.getSubItems()){
            TextView subItem = new TextView(mContext);
            subItem.setText(title);
            // Sizes are in dp: 10dp text, 10dp horizontal and 5dp vertical padding, converted to
            // pixels for the current screen.
            subItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            subItem.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_66));
            subItem.setPadding(ScreenUtils.dp2px(mContext, 10),ScreenUtils.dp2px(mContext, 5),ScreenUtils.dp2px(mContext, 10),ScreenUtils.dp2px(mContext, 5));
            subItem.setBackgroundResource(R.drawable.bg_share_register_tag);
            gv_detail.addView(subItem);
        }
    }
}

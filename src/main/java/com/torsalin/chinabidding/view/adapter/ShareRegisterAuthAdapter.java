/*
 * Shows selectable permission cards. Each card has a title and a wrapping grid of small tag
 * labels, one label per sub-item string.
 */
package com.torsalin.chinabidding.view.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.app.widget.FixGridLayout;
import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShareRegisterAuthAdapter extends BaseQuickAdapter<ShareRegisterAuthBean.SelectInfo, BaseViewHolder> {

    public ShareRegisterAuthAdapter() {
        super(R.layout.item_share_register_auth);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareRegisterAuthBean.SelectInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        FixGridLayout gvDetail = helper.getView(R.id.gv_detail);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and the row's selected state are updated together, without notifying
                // the adapter, so only this row's appearance changes.
                item.setSelected(!item.isSelected());
                helper.itemView.setSelected(item.isSelected());
            }
        });
        helper.itemView.setSelected(item.isSelected());
        // Recycled rows still hold the previous item's tags, so the grid is cleared before new
        // ones are added.
        gvDetail.removeAllViews();
        for (String s : item.getSubItems()) {
            TextView tag = new TextView(mContext);
            tag.setText(s);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
            tag.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_66));
            // The tag padding is 10dp horizontally and 5dp vertically, converted to pixels for the
            // current screen.
            tag.setPadding(ScreenUtils.dp2px(mContext, 10), ScreenUtils.dp2px(mContext, 5), ScreenUtils.dp2px(mContext, 10), ScreenUtils.dp2px(mContext, 5));
            tag.setBackgroundResource(R.drawable.bg_share_register_tag);
            gvDetail.addView(tag);
        }
    }
}

/*
 * Shows condition items as chips labelled by district name, with the highlight following each
 * bean's isSelect flag rather than its preview-dialog flag. Build it with true for a delete marker
 * on every chip, or with false for highlightable chips.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ConditionSecondBean;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;

import java.util.List;

public class SelectConditionAddAdapter extends RecyclerAdapter<ConditionSecondBean> {
    /**
     * Fixed at construction for all rows; the background is set only when this is false.
     */
    private boolean isSelected;

    public SelectConditionAddAdapter(Context context, List<ConditionSecondBean> datas, boolean isSelected) {
        super(context, datas, R.layout.item_select_condition);
        this.isSelected = isSelected;
    }

    @Override
    public void onBindView(RecyclerHolder holder, ConditionSecondBean bean, int i) {
        View view_del = holder.getView(R.id.view_del);
        TextView tv_condition = holder.getTextView(R.id.tv_condition);
        tv_condition.setText(bean.getDistrict_name());
        if (isSelected) {
            view_del.setVisibility(View.VISIBLE);
        } else {
            view_del.setVisibility(View.GONE);
            // bg_screen_on marks a bean whose isSelect is true and bg_screen the rest.
            tv_condition.setBackgroundResource(bean.isSelect() ? R.drawable.bg_screen_on : R.drawable.bg_screen);
        }
    }
}

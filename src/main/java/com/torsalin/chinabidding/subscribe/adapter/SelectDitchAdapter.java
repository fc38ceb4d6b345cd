/*
 * Shows platforms as chips labelled with their short name. With isSelected true each chip shows a
 * delete marker; otherwise the marker is gone and the background follows the bean's isSelect flag.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.subscribe.bean.TerraceBean;

import java.util.List;

public class SelectDitchAdapter extends RecyclerAdapter<TerraceBean> {
    /**
     * Applies to every row and cannot change after construction.
     */
    private boolean isSelected;

    public SelectDitchAdapter(Context context, List<TerraceBean> datas, boolean isSelected) {
        super(context, datas, R.layout.item_select_condition);
        this.isSelected = isSelected;
    }

    @Override
    public void onBindView(RecyclerHolder holder, TerraceBean bean, int i) {
        View view_del = holder.getView(R.id.view_del);
        TextView tv_condition = holder.getTextView(R.id.tv_condition);
        tv_condition.setText(bean.getPlatformShortname());
        if (isSelected) {
            view_del.setVisibility(View.VISIBLE);
        } else {
            view_del.setVisibility(View.GONE);
            // Both backgrounds are set explicitly, so a recycled chip never keeps the previous
            // row's highlight.
            tv_condition.setBackgroundResource(bean.isSelect() ? R.drawable.bg_screen_on : R.drawable.bg_screen);
        }
    }
}

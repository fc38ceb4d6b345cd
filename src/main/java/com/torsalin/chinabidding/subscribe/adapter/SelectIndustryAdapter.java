/*
 * Shows industries as chips labelled with their industry name. With isSelected true each chip
 * shows a delete marker; otherwise the marker is gone and the background follows the bean's
 * isSelect flag.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.subscribe.bean.IndustryBean;

import java.util.List;

public class SelectIndustryAdapter extends RecyclerAdapter<IndustryBean> {
    /**
     * One mode for the whole list, set at construction.
     */
    private boolean isSelected;

    public SelectIndustryAdapter(Context context, List<IndustryBean> datas, boolean isSelected) {
        super(context, datas, R.layout.item_select_condition);
        this.isSelected = isSelected;
    }

    @Override
    public void onBindView(RecyclerHolder holder, IndustryBean bean, int i) {
        View view_del = holder.getView(R.id.view_del);
        TextView tv_condition = holder.getTextView(R.id.tv_condition);
        tv_condition.setText(bean.getIndustry_name());
        if (isSelected) {
            view_del.setVisibility(View.VISIBLE);
        } else {
            view_del.setVisibility(View.GONE);
            // A background is set in both cases, which keeps a recycled chip from showing another
            // row's highlight.
            tv_condition.setBackgroundResource(bean.isSelect() ? R.drawable.bg_screen_on : R.drawable.bg_screen);
        }
    }
}

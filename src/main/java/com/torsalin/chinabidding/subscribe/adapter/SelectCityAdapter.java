/*
 * Shows cities as chips, with either a delete marker or a highlight that follows each bean's
 * isSelectedPreviewDialog flag. When the list has more than one entry, the first chip reads "全部"
 * instead of its own name.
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

public class SelectCityAdapter extends RecyclerAdapter<ConditionSecondBean> {
    /**
     * True shows the delete marker and leaves the background unset.
     */
    private boolean isSelected;
    private boolean isShowAll;

    public SelectCityAdapter(Context context, List<ConditionSecondBean> datas, boolean isSelected) {
        super(context, datas, R.layout.item_select_condition);
        this.isSelected = isSelected;
        // Worked out once from the size at construction: with three cities item 0 reads "全部" and
        // items 1 and 2 show their names, while a lone city shows its own name.
        isShowAll = datas.size()>1;
    }

    @Override
    public void onBindView(RecyclerHolder holder, ConditionSecondBean bean, int i) {
        View view_del = holder.getView(R.id.view_del);
        TextView tv_condition = holder.getTextView(R.id.tv_condition);
        tv_condition.setText(isShowAll&&i==0 ? "全部" : bean.getDistrict_name());
        if (isSelected) {
            view_del.setVisibility(View.VISIBLE);
        } else {
            view_del.setVisibility(View.GONE);
            tv_condition.setBackgroundResource(bean.isSelectedPreviewDialog() ? R.drawable.bg_screen_on : R.drawable.bg_screen);
        }
    }
}

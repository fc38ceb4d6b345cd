/*
 * Lists subscription groups by name, drawing the row at index selNum in the accent colour and
 * every other row in gray.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.subscribe.bean.SubscribeBean;

import java.util.List;

public class PopSelectSubAdapter extends RecyclerAdapter<SubscribeBean> {
    /**
     * Public and read on each bind, starting at 0; a new value shows only once rows are rebound,
     * for example after notifyDataSetChanged.
     */
    public int selNum;

    public PopSelectSubAdapter(Context c, List<SubscribeBean> mData) {
        super(c, mData, R.layout.item_sub_title_pop);
    }

    @Override
    public void onBindView(RecyclerHolder holder, SubscribeBean bean, int i) {
        TextView name = holder.getTextView(R.id.text);
        name.setText(bean.getGroupName());
        name.setTextColor(context.getResources().getColor(selNum == i ? R.color.col_sub_app : R.color.gray_text_33));
    }
}

/*
 * Shows filter options as toggleable chips whose background follows each bean's temporary state.
 * setChecked flips one option and redraws the list, so several options can be on at the same time.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.subscribe.bean.ScreenBean;

import java.util.List;

public class DrawScreenAdapter extends RecyclerAdapter<ScreenBean> {
    public DrawScreenAdapter(Context context, List<ScreenBean> list) {
        super(context, list, R.layout.item_channel_type);
    }

    /**
     * Toggles rather than sets: calling it twice with the same index returns the option to its
     * first state.
     */
    public void setChecked(int i) {
        ScreenBean bean = mData.get(i);
        bean.setTemporaryState(!bean.isTemporaryState());
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(RecyclerHolder holder, ScreenBean bean, int i) {
        TextView name = holder.getTextView(R.id.tv_name);
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        name.setText(bean.getContent());
        ll.setBackgroundResource(bean.isTemporaryState() ? R.drawable.bg_screen_on : R.drawable.bg_screen);
    }
}

/*
 * Binds a single-choice list of screening options. The row at the stored selected position shows
 * its marker image and the highlight text color, and every other row hides the marker and uses the
 * plain color.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.subscribe.bean.ScreenBean;

import java.util.List;

public class SubScreenAdapter extends RecyclerAdapter<ScreenBean> {

    /**
     * Index of the highlighted row. It starts at 0, so the first option appears selected until
     * setSelNul is called.
     */
    private int selNul;

    /**
     * Rebinds every row so the previous highlight is cleared and the new one drawn.
     */
    public void setSelNul(int selNul) {
        this.selNul = selNul;
        notifyDataSetChanged();
    }

    public SubScreenAdapter(Context context, List<ScreenBean> mData, int... role) {
        super(context, mData, R.layout.item_sub_screen);
    }

    @Override
    public void onBindView(RecyclerHolder holder, ScreenBean bean, int position) {
        ImageView img = holder.getImageView(R.id.img);
        TextView tv = holder.getTextView(R.id.text);
        tv.setText(bean.getContent());
        // Both branches set visibility and color, so a recycled holder never keeps the previous
        // row's highlight.
        if (selNul == position){
            img.setVisibility(View.VISIBLE);
            tv.setTextColor(context.getResources().getColor(R.color.col_sub_app));
        }else {
            img.setVisibility(View.GONE);
            tv.setTextColor(context.getResources().getColor(R.color.gray_text_33));
        }
    }

}

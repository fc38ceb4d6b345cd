/*
 * Binds each subscription group to a card. The card shows the group name, its platform, area and
 * industry names, up to three keyword labels, and an update count rendered from an HTML string
 * resource. The edit and delete icons both carry the row position as a tag and share the base
 * adapter's onItemClick listener.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.subscribe.bean.SubscribeBean;

import java.util.ArrayList;
import java.util.List;

public class SubTypeAdapter extends RecyclerAdapter<SubscribeBean> {

    public SubTypeAdapter(Context context, List<SubscribeBean> mData) {
        super(context, mData, R.layout.item_sub_type);
    }

    @Override
    public void onBindView(RecyclerHolder holder, SubscribeBean bean, int position) {
        TextView title = holder.getTextView(R.id.tv_title);
        ImageView edit = holder.getImageView(R.id.img_edit);
        ImageView delete = holder.getImageView(R.id.img_delete);
        TextView channel = holder.getTextView(R.id.tv_channel);
        TextView region = holder.getTextView(R.id.tv_area);
        TextView industry = holder.getTextView(R.id.tv_industry);
        TextView messageNum = holder.getTextView(R.id.tv_messageNum);

        List<TextView> list = new ArrayList<>();
        list.add(holder.getTextView(R.id.tv1));
        list.add(holder.getTextView(R.id.tv2));
        list.add(holder.getTextView(R.id.tv3));

        // All three keyword labels are hidden first, because a recycled holder may still show
        // labels from a group with more keywords.
        for (TextView tv : list) {
            tv.setVisibility(View.GONE);
        }

        // Only the first three keywords fit. With 2 keywords, tv1 and tv2 are shown and tv3 stays
        // hidden; with 5, only the first three are shown.
        for (int i = 0; i < bean.getKeyArray().length; i++) {
            if (i < 3) {
                list.get(i).setText(bean.getKeyArray()[i]);
                list.get(i).setVisibility(View.VISIBLE);
            }
        }
        title.setText(bean.getGroupName());
        channel.setText(bean.getPlatformNameStr());
        region.setText(bean.getAreaNameStr());
        industry.setText(bean.getIndustryNameStr());
        // The string resource is formatted with the update count and then parsed as HTML, so
        // markup in that resource styles the number.
        messageNum.setText(Html.fromHtml(context.getString(R.string.str_messageNum, bean.getUpdateNum())));

        // Edit and delete share one listener, so the position stored under recycler_item_tag is
        // what tells the handler which row was tapped. It is reset on every bind to match the row
        // the holder now shows.
        edit.setTag(R.id.recycler_item_tag, Integer.valueOf(position));
        edit.setOnClickListener(onItemClick);

        delete.setTag(R.id.recycler_item_tag, Integer.valueOf(position));
        delete.setOnClickListener(onItemClick);

    }
}

/*
 * Binds each notice bean to one list row: a platform image, a title and a remaining-days line both
 * rendered from HTML, the area, a date, a tender-method label and a reading count. The
 * remaining-days line is hidden for one bulletin type.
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
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;

import java.util.List;

public class AfficheAdapter extends RecyclerAdapter<NoticeDetailsBean> {

    public AfficheAdapter(Context context, List<NoticeDetailsBean> datas) {
        super(context, datas, R.layout.item_affich);
    }

    @Override
    public void onBindView(RecyclerHolder holder, NoticeDetailsBean bean, int i) {
        ImageView im = holder.getImageView(R.id.img_pic);
        TextView tvTitle = holder.getTextView(R.id.tv_title);
        TextView tvRemainingDays = holder.getTextView(R.id.tv_remainingDays);
        TextView tvArea = holder.getTextView(R.id.tv_area);
        TextView tvData = holder.getTextView(R.id.tv_data);
        TextView tvStatus = holder.getTextView(R.id.tv_status);
        TextView tvRead = holder.getTextView(R.id.tv_read);
        ImageUtils.loadImage(context, bean.getPlatformImage(), R.mipmap.icon_platformlogo, im);
        // The title is parsed as HTML, so any tags in it render as styling instead of appearing as
        // literal text.
        tvTitle.setText(Html.fromHtml(bean.getTitle()));
        // The rest time is formatted into the str_remainingDays string resource and the result is
        // then parsed as HTML, so markup in the resource is rendered.
        tvRemainingDays.setText(Html.fromHtml(context.getString(R.string.str_remainingDays, bean.getRestTime())));
        tvArea.setText(bean.getProjectAreaName());
        tvData.setText(bean.getBulletinCreateNoYearTime());
        tvStatus.setText(bean.getTenderMethodStr());
        tvRead.setText(String.format("阅读：%s", bean.getCountNum()));
        // INVISIBLE rather than GONE keeps the line's space when the bulletin type is "03", so
        // those rows keep the same layout as the others.
        tvRemainingDays.setVisibility(StringUtil.sameStr(bean.getBulletinType(), "03") ? View.INVISIBLE : View.VISIBLE);
    }
}

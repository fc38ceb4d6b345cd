/*
 * Binds seal-use record beans to rows showing platform name, person name, a labelled use date and
 * an avatar image. The base adapter calls getLayoutId for the row and onBindItemHolder per
 * position. The avatar is loaded through ImageUtils with an organization logo resource as its
 * fallback.
 */
package com.torsalin.chinabidding.zzl.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordBean;

public class ZZLUseRecordAdapter extends ListBaseAdapter<ZZLRecordBean> {

    public ZZLUseRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_seal_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // A null entry skips all updates, so a recycled row keeps its previous text and image.
        final ZZLRecordBean data = mDataList.get(position);
        if(data!=null){
            final TextView titleText = (TextView) holder.getView(R.id.platformName);
            final TextView useName = (TextView) holder.getView(R.id.useName);
            final TextView useDate = (TextView) holder.getView(R.id.useData);
            final ImageView header = (ImageView) holder.getView(R.id.header);

            titleText.setText(data.getPlatformName());
            useName.setText(data.getPersonName());
            // The fixed date label is joined with signStartTime, so a null time shows the label
            // followed by "null".
            useDate.setText("使用日期："+data.getSignStartTime());
            // Passes the head portrait URL, R.mipmap.icon_org_logo as the fallback resource, and
            // the target view to ImageUtils.
            ImageUtils.loadImage(mContext,data.getHeadPortraitUrl(),R.mipmap.icon_org_logo,header);
        }



    }
}

/*
 * Fills main_item_video_list rows from HomeMp4ListBean: the name and description go to two text
 * views, and the picture URL is loaded into ivPhotoFir.
 */
package com.torsalin.chinabidding.main.adapter;

import android.widget.ImageView;

import com.torsalin.chinabidding.common.tools.GlideEngine;
import com.torsalin.chinabidding.main.R;
import com.torsalin.chinabidding.main.bean.HomeMp4ListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeVideoListAdapter extends BaseQuickAdapter<HomeMp4ListBean, BaseViewHolder> {

    public HomeVideoListAdapter() {
        super(R.layout.main_item_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMp4ListBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_desc, item.getDesc());

        // The engine comes from createGlideEngine on each bind and loads with the adapter's
        // mContext after both texts are set.
        GlideEngine.createGlideEngine().loadImage(mContext, item.getPicUrl(), ((ImageView) helper.getView(R.id.ivPhotoFir)));
    }
}

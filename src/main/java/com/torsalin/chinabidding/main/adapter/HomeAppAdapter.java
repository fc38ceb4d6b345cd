/*
 * Binds each HomeAppListBean into a main_item_home_app row: the service icon is loaded through
 * ImageUtils with a placeholder image, and the service name and the new-badge visibility are set
 * on the holder.
 */
package com.torsalin.chinabidding.main.adapter;

import android.widget.ImageView;

import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.main.R;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAppAdapter extends BaseQuickAdapter<HomeAppListBean, BaseViewHolder> {

    public HomeAppAdapter() {
        super(R.layout.main_item_home_app);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAppListBean item) {

        ImageUtils.loadImage(mContext,
                item.getServiceIconUrl(),
                R.mipmap.icon_app_place_holder,
                ((ImageView) helper.getView(R.id.iv_app_icon)));

        // The visibility of the iv_is_new badge follows the isNewCorner flag through setGone,
        // chained on the same holder after the title is set.
        helper.setText(R.id.tv_app_title, item.getServiceName())
                .setGone(R.id.iv_is_new, item.isNewCorner());
    }
}

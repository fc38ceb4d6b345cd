/*
 * Binds one app entry per grid cell: an icon loaded from its URL with a placeholder, the service
 * name, and a badge whose visibility follows isNewCorner(). AppCenterListAdapter creates one of
 * these for each category row and handles its clicks.
 */
package com.torsalin.chinabidding.view.adapter;

import android.widget.ImageView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @describe HomeAppAdapter  首页应用列表适配器
 */

public class HomeAppAdapter extends BaseQuickAdapter<HomeAppListBean, BaseViewHolder> {

    public HomeAppAdapter() {
        super(R.layout.main_item_home_app);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAppListBean item) {
        //加载图片
        ImageUtils.loadImage(mContext, item.getServiceIconUrl(), R.mipmap.icon_app_place_holder,
                (ImageView) helper.getView(R.id.iv_app_icon));
        helper.setText(R.id.tv_app_title, item.getServiceName());

        helper.setGone(R.id.iv_is_new, item.isNewCorner());

    }
}

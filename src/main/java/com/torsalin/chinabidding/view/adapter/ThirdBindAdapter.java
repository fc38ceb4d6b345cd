/*
 * Lists third-party accounts with name, icon and a bind button whose label and background depend
 * on the bind state.
 */
package com.torsalin.chinabidding.view.adapter;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ThirdBindListBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThirdBindAdapter extends BaseQuickAdapter<ThirdBindListBean, BaseViewHolder> {

    public ThirdBindAdapter(List<ThirdBindListBean> data) {
        super(R.layout.item_third_bind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdBindListBean item) {
        helper.setText(R.id.tv_name, item.getSocialName());
        ImageUtils.loadImage(mContext,item.getSocialImage(),helper.getView(R.id.iv_icon));
        // Only socialState "00" shows the "去绑定" button. Every other value, including null, shows
        // the "已绑定" button.
        if ("00".equals(item.getSocialState())) {
            helper.setText(R.id.tv_bind, "去绑定")
                    .setBackgroundRes(R.id.tv_bind, R.drawable.btn_blue_stoke_5dp);
        } else {
            helper.setText(R.id.tv_bind, "已绑定")
                    .setBackgroundRes(R.id.tv_bind, R.drawable.btn_blue_stoke_selected);
        }
        // Taps on the button go to the adapter's item-child click listener, which the owner
        // registers to handle binding.
        helper.addOnClickListener(R.id.tv_bind);
    }
}

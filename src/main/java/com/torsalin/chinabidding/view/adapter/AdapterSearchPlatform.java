/*
 * Shows cloud platform search results: name, logo and three certification badges drawn as
 * CheckBoxes. Each badge is checked only when its field is exactly "01", so null or any other
 * value leaves it unchecked. A row tap opens CloudDetailsActivity with the platform code under the
 * key PlatformCode.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.PlatformBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.view.activity.CloudDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 云平台搜索适配器
 */

public class AdapterSearchPlatform extends BaseQuickAdapter<PlatformBean, BaseViewHolder> {

    public AdapterSearchPlatform(List<PlatformBean> data) {
        super(R.layout.item_search_platform, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformBean item) {
        helper.setText(R.id.name, item.platformName);
        //认证图片信息
        CheckBox img_eds = helper.getView(R.id.img_eds);
        CheckBox img_ca = helper.getView(R.id.img_ca);
        CheckBox img_link = helper.getView(R.id.img_link);
        // Each badge is set in both branches because a recycled row keeps the last row's checked
        // state.
        if ("01".equals(item.checkCertification)) {
            img_eds.setChecked(true);
        } else {
            img_eds.setChecked(false);
        }
        if ("01".equals(item.caCertification)) {
            img_ca.setChecked(true);
        } else {
            img_ca.setChecked(false);
        }
        if ("01".equals(item.publicChainCertification)) {
            img_link.setChecked(true);
        } else {
            img_link.setChecked(false);
        }

        //图标信息
        ImageUtils.loadImage(mContext, item.platformIcon, R.mipmap.icon_org_logo, (ImageView) helper.getView(R.id.iv_logo));
        //点击事件，跳转页面
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The code comes from the item captured when this row was bound.
                bundle.putString("PlatformCode", item.platformCode);
                mContext.startActivity(new Intent(mContext, CloudDetailsActivity.class).putExtras(bundle));
            }
        });
    }

}

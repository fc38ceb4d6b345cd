/*
 * Binds supported platforms into item_support_platform rows. Each row gets the platform name, and
 * platformDownUrl is loaded as a rounded-corner logo, with icon_platformlogo passed as the
 * resource.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;

/**
 * 支持平台
 */
public class AdapterSupportPlatform extends ListBaseAdapter<SupportPlatformBean> {
    public AdapterSupportPlatform(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
      // Entries are read without a null check, so every item in mDataList must be non-null.
      SupportPlatformBean bean=  mDataList.get(position);
      TextView tv_ca=holder.getView(R.id.tv_ca);
      ImageView img_ca=holder.getView(R.id.img_ca);
      tv_ca.setText(bean.platformName);
      ImageUtils.loadRoundedCornersImage(mContext,bean.platformDownUrl,R.mipmap.icon_platformlogo,img_ca);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_support_platform;
    }
}

/*
 * Shows each authorised platform as a row with its name and a rounded-corner logo, and opens
 * CloudDetailsActivity for that platform on tap, passing only its platformCode.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.AuthorizedPlatformBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.view.activity.CloudDetailsActivity;

public class AdapterNetPlatform extends ListBaseAdapter<AuthorizedPlatformBean> {

    public AdapterNetPlatform(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_net_platform;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The bean is captured as a final local so the listener set on this recycled row acts on
        // the entry bound at this position, not a later one.
        final AuthorizedPlatformBean bean = mDataList.get(position);
        ImageView platformImg = holder.getView(R.id.platformImg);
        TextView tv_orgName = holder.getView(R.id.tv_platform_name);
        // A null entry leaves the row's name and logo as they were instead of failing, and its tap
        // is ignored below.
        if (bean != null) {
            tv_orgName.setText(bean.platformName);
            ImageUtils.loadRoundedCornersImage(App.getActivity(), bean.platformDownUrl,R.mipmap.icon_org_logo, platformImg);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail screen gets nothing but the platform code, under the key
                // PlatformCode.
                bundle.putString("PlatformCode", bean.platformCode);
                mContext.startActivity(new Intent(mContext, CloudDetailsActivity.class).putExtras(bundle));
            }
        });
    }
}

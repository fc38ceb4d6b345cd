/*
 * Lists authorized services with name, authorization time and logo. Tapping a row opens the
 * authorization detail screen with that service's bean.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.view.activity.ServiceAuthorizationDetailActivity;

public class ServiceAuthGrantAdapter extends ListBaseAdapter<ServiceListBean> {

    public ServiceAuthGrantAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ServiceListBean item = mDataList.get(position);
        ((TextView) holder.getView(R.id.tv_service_name)).setText(item.getServiceName());
        ((TextView) holder.getView(R.id.tv_auth_time)).setText(String.format("授权时间：%s", item.getUpdateTime()));
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        // icon_app_place_holder serves as the placeholder image while the service icon loads.
        ImageUtils.loadImage(mContext, item.getServiceIconUrl(), R.mipmap.icon_app_place_holder, ivLogo);
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The whole bean is passed as a Serializable under the key "bundle_service_data",
            // which the detail screen must read with the same key.
            bundle.putSerializable("bundle_service_data", item);
            IntentJumpUtil.getInstance().startActivity(mContext, ServiceAuthorizationDetailActivity.class, bundle);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_authorization;
    }
}

/*
 * Shows certificate operation records with platform logo and name, time, operation text, the
 * optional CA organization and an algorithm icon.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class UserRecordAdapter extends ListBaseAdapter<CertRecordBean> {

    public UserRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CertRecordBean item = mDataList.get(position);
        // Null entries leave the recycled views as they were.
        if (item != null) {
            ImageView platformImg = holder.getView(R.id.platformImg);
            TextView platformName = holder.getView(R.id.platformName);
            ImageView typeIv = holder.getView(R.id.iv_cert_type);
            TextView date = holder.getView(R.id.date);
            TextView operate = holder.getView(R.id.operate);
            // The platform logo loads with rounded corners, and icon_org_logo is the placeholder.
            ImageUtils.loadRoundedCornersImage(mContext, item.platformDownUrl, R.mipmap.icon_org_logo, platformImg);
            platformName.setText(item.platformName);
            date.setText(item.createTime);
            operate.setText(item.operation);

            TextView caOrgName = holder.getView(R.id.tv_ca_name);
            // The cert-info block is removed from the layout whenever caOrgName is null or empty.
            holder.getView(R.id.ll_cert_info).setVisibility(TextUtils.isEmpty(item.caOrgName) ? View.GONE : View.VISIBLE);
            caOrgName.setText(item.caOrgName);
            // algorithmType "01" selects the RSA icon. Any other value, including null, selects
            // the SM2 icon.
            typeIv.setImageResource("01".equals(item.algorithmType)? R.mipmap.icon_rsa : R.mipmap.icon_sm2);
        }
    }
}

/*
 * Lists the platforms a certificate supports, each with tags, a validity range and a buy button
 * shown only for certain status codes. Buy-button taps go to the base adapter's child-click
 * listener. Taps elsewhere on the row open CloudDetailsActivity with the platform's code, except
 * when App reports isLegalApp, where they do nothing.
 */
package com.torsalin.chinabidding.view.adapter.newpayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.utils.DisplayUtil;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.view.activity.CloudDetailsActivity;

public class CertRemainSupportPlatformAdapter extends ListBaseAdapter<SupportPlatformBean> {
    public CertRemainSupportPlatformAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cert_support_platform;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        SupportPlatformBean itemBuyRecordContent = mDataList.get(position);
        // The layout params are cast to LinearLayout.LayoutParams, so ll_item_content's parent in
        // the layout must be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.ll_item_content).getLayoutParams();
        // Sets a 10dp gap above the first row only. The margin is assigned for every row, so a
        // recycled first-row view drops it again when reused lower down.
        layoutParams.topMargin = position == 0 ? DisplayUtil.dip2px(mContext, 10) : 0;

        if (itemBuyRecordContent != null) {
            ImageView ivPlatformLogo = holder.getView(R.id.iv_platform_logo);
            TextView tvPlatformName = holder.getView(R.id.tv_platform_name);
            TextView tvValidDate = holder.getView(R.id.tv_valid_date);
            TextView btnBuy = holder.getView(R.id.btn_buy);
            TextView iv_hl_tag = holder.getView(R.id.iv_hl_tag);
            TextView tv_gxhr_tag = holder.getView(R.id.tv_gxhr_tag);
            // Each tag is shown only when its flag is "01"; null or any other value hides it.
            tv_gxhr_tag.setVisibility("01".equals(itemBuyRecordContent.certRoamPermission) ? View.VISIBLE : View.GONE);
            iv_hl_tag.setVisibility("01".equals(itemBuyRecordContent.caCertification) ? View.VISIBLE : View.GONE);
            // Buy is shown only when validStatus is "01" or "02", payStatus is "01" and
            // sellPlatformCert is "01". For example, validStatus "02" with payStatus "00" hides
            // it.
            btnBuy.setVisibility(("01".equals(itemBuyRecordContent.validStatus) || "02".equals(itemBuyRecordContent.validStatus))
                    && "01".equals(itemBuyRecordContent.payStatus) && "01".equals(itemBuyRecordContent.sellPlatformCert) ?
                    View.VISIBLE : View.GONE);
            // The text is built even when a date is missing, but the next line hides the view
            // whenever either date is null or empty.
            tvValidDate.setText(String.format("平台有效期：%s - %s", itemBuyRecordContent.startDate, itemBuyRecordContent.endDate));
            tvValidDate.setVisibility(TextUtils.isEmpty(itemBuyRecordContent.startDate) || TextUtils.isEmpty(itemBuyRecordContent.endDate) ? View.GONE : View.VISIBLE);

            ImageUtils.loadImage(mContext, itemBuyRecordContent.platformDownUrl, R.mipmap.icon_org_logo, ivPlatformLogo);
            tvPlatformName.setText(itemBuyRecordContent.platformName);
            registerItemChildClickListener(btnBuy, position);
        }

        // Set for every row, including null items, so the null test lives inside the handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBuyRecordContent != null) {
                    // When isLegalApp is true, row taps return before any navigation.
                    if (App.getInstance().isLegalApp()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("PlatformCode", itemBuyRecordContent.platformCode);

                    mContext.startActivity(new Intent(mContext, CloudDetailsActivity.class).putExtras(bundle));
                }
            }
        });
    }
}

/*
 * Lists platforms that support a certificate, each row showing a logo, a name, an optional
 * validity range, two tags and a buy button whose visibility follows the item's status fields.
 * Taps on the buy button go to the adapter's child-click listener through addOnClickListener. A
 * tap elsewhere on the row opens CloudDetailsActivity for that platform, unless App.isLegalApp()
 * returns true.
 */
package com.torsalin.chinabidding.view.adapter;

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
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.view.activity.CloudDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterSearchSupportPlatform extends BaseQuickAdapter<SupportPlatformBean, BaseViewHolder> {

    public AdapterSearchSupportPlatform(List<SupportPlatformBean> data) {
        super(R.layout.item_cert_support_platform, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportPlatformBean item) {
        View llContent = helper.getView(R.id.ll_item_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        // Only position 0 gets a 10dp top margin. Every other position is set back to 0, because a
        // recycled row keeps its old params.
        params.topMargin = helper.getAdapterPosition() == 0 ? DisplayUtil.dip2px(mContext, 10.0F) : 0;

        // With a null item the row keeps its previous contents, and the row click does nothing.
        if (item != null) {
            ImageView platformLogo = helper.getView(R.id.iv_platform_logo);
            TextView platformName = helper.getView(R.id.tv_platform_name);
            TextView validDate = helper.getView(R.id.tv_valid_date);
            TextView buy = helper.getView(R.id.btn_buy);
            TextView hlTag = helper.getView(R.id.iv_hl_tag);
            TextView gxhrTag = helper.getView(R.id.tv_gxhr_tag);

            // Each tag shows only when its field is exactly "01".
            gxhrTag.setVisibility("01".equals(item.certRoamPermission) ? View.VISIBLE : View.GONE);
            hlTag.setVisibility("01".equals(item.caCertification) ? View.VISIBLE : View.GONE);
            // Buy shows only when validStatus is "01" or "02", payStatus is "01" and
            // sellPlatformCert is "01". For example, validStatus "02", payStatus "01" and
            // sellPlatformCert "00" hide it.
            buy.setVisibility((("01".equals(item.validStatus) || "02".equals(item.validStatus)) && "01".equals(item.payStatus)) && "01".equals( item.sellPlatformCert) ? View.VISIBLE : View.GONE);
            validDate.setText(String.format("平台有效期：%s - %s", item.startDate, item.endDate));
            // The range line is hidden when either date is null or empty, so a half-filled range
            // is never shown.
            validDate.setVisibility(TextUtils.isEmpty(item.startDate) || TextUtils.isEmpty(item.endDate) ? View.GONE : View.VISIBLE);

            ImageUtils.loadImage(mContext, item.platformDownUrl, R.mipmap.icon_org_logo, platformLogo);
            platformName.setText(item.platformName );
            // Registers btn_buy so that its clicks reach the listener set with
            // setOnItemChildClickListener rather than the row click below.
            helper.addOnClickListener(R.id.btn_buy);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    App.getInstance();
                    // When isLegalApp returns true, the tap is ignored and no page opens.
                    if (App.isLegalApp()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("PlatformCode", item.platformCode);
                    mContext.startActivity(new Intent(mContext, CloudDetailsActivity.class).putExtras(bundle));
                }
            }
        });
    }

}

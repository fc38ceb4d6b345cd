/*
 * Binds the same platform row as the list-based platform adapter, but on BGARecyclerViewAdapter,
 * and adds helpers for a letter index. getPositionForCategory returns the first row whose
 * belongLetter starts with a given letter. isCategoryFistItem tells whether a row begins a new
 * letter group. It compares each row only with the one before it, so a letter forms one group only
 * when rows sharing belongLetter are adjacent. registerItemChildClickListener is defined here to
 * forward child taps to mOnItemChildClickListener with the bound position.
 */
package com.torsalin.chinabidding.view.adapter.newpayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.view.activity.CloudDetailsActivity;

public class CertSupportPlatformAdapter extends BGARecyclerViewAdapter<SupportPlatformBean> {

    public CertSupportPlatformAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_cert_support_platform);
    }


    /**
     * The char is compared with the int by its code, and belongLetter is upper-cased first. For
     * example, 'B' (66) matches a belongLetter of "b". belongLetter must be non-null and non-empty
     * for charAt(0). Returns -1 when no row matches.
     */
    public int getPositionForCategory(int category) {
        for (int i = 0; i < getItemCount(); i++) {
            String name = getItem(i).belongLetter.toUpperCase();
            char firstChar = name.charAt(0);
            if (firstChar == category) {
                return i;
            }
        }
        return -1;
    }

    //第一个首字母单独显示出来
    public boolean isCategoryFistItem(int position) {
        // The first row always starts a group, and this check also keeps position - 1 in range.
        if (position == 0) {
            return true;
        }
        String curr = getItem(position).belongLetter;
        String pre = getItem(position - 1).belongLetter;
        // TextUtils.equals counts two nulls as equal and compares case-sensitively, unlike the
        // upper-cased match in getPositionForCategory.
        return (!TextUtils.equals(curr, pre));
    }

    @Override
    protected void fillData(final BGAViewHolderHelper holder, int position, final SupportPlatformBean itemBuyRecordContent) {
        if (itemBuyRecordContent != null) {
            ImageView ivPlatformLogo = holder.getView(R.id.iv_platform_logo);
            TextView tvPlatformName = holder.getView(R.id.tv_platform_name);
            TextView tvValidDate = holder.getView(R.id.tv_valid_date);
            TextView btnBuy = holder.getView(R.id.btn_buy);
            TextView iv_hl_tag = holder.getView(R.id.iv_hl_tag);
            TextView tv_gxhr_tag = holder.getView(R.id.tv_gxhr_tag);
            iv_hl_tag.setVisibility("01".equals(itemBuyRecordContent.caCertification) ? View.VISIBLE : View.GONE);
            tv_gxhr_tag.setVisibility("01".equals(itemBuyRecordContent.certRoamPermission) ? View.VISIBLE : View.GONE);
            // Same rule as the list adapter: validStatus "01" or "02", with payStatus and
            // sellPlatformCert both "01".
            btnBuy.setVisibility(("01".equals(itemBuyRecordContent.validStatus) || "02".equals(itemBuyRecordContent.validStatus))
                               && "01".equals(itemBuyRecordContent.payStatus) && "01".equals(itemBuyRecordContent.sellPlatformCert) ?
                               View.VISIBLE : View.GONE);
            tvValidDate.setText(String.format("平台有效期：%s - %s", itemBuyRecordContent.startDate, itemBuyRecordContent.endDate));
            // Hidden when either date is null or empty, so any "null" text built above is never
            // visible.
            tvValidDate.setVisibility(TextUtils.isEmpty(itemBuyRecordContent.startDate) || TextUtils.isEmpty(itemBuyRecordContent.endDate) ? View.GONE : View.VISIBLE);

            ImageUtils.loadImage(mContext, itemBuyRecordContent.platformDownUrl, R.mipmap.icon_org_logo, ivPlatformLogo);
            tvPlatformName.setText(itemBuyRecordContent.platformName);
            registerItemChildClickListener(btnBuy, position);
        }

        // The listener goes on the whole row view and is replaced on each bind, keeping it tied to
        // the current item.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBuyRecordContent != null) {
                    // As in the list adapter, a legal-app build ignores row taps.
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

    /**
     * The listener reads mOnItemChildClickListener at tap time, so one set after binding still
     * gets called. It reports the position captured when this row was bound.
     */
    protected void registerItemChildClickListener(final View childView, final int position) {
        childView.setOnClickListener(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(mRecyclerView, childView, position);
            }
        });
    }
}

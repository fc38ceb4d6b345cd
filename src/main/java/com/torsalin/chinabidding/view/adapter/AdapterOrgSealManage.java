/*
 * Lists an organization's seals with their image and type name. Tapping a row opens
 * SealRecordManagerActivity. The extras carry that seal's id, image URL, organization id, type and
 * use status, plus the organization name given to the constructor.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.view.activity.record.SealRecordManagerActivity;

public class AdapterOrgSealManage extends ListBaseAdapter<SealImageInfoBean> {

    /**
     * Supplied once at construction and added to every row's click extras.
     */
    private String orgName;

    public AdapterOrgSealManage(Context context, String orgName) {
        super(context);
        this.orgName = orgName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_org_seal_manage;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SealImageInfoBean item = mDataList.get(position);
        if (item != null) {
            ImageView ivSeal = holder.getView(R.id.sealImg);
            TextView tvSealName = holder.getView(R.id.sealName);
            ImageUtils.loadImage(mContext, item.sealUrl, R.mipmap.icon_contract_seal, ivSeal);
            tvSealName.setText(item.signTypeValue);

            // The listener is replaced on each bind, so a recycled row opens the seal now at its
            // position; the lambda captures this bind's item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(mContext, SealRecordManagerActivity.class);
                    // These bundle keys are the names the receiving activity must use to read the
                    // values back.
                    bundle.putString("sealToOrgId", item.id);
                    bundle.putString("sealImage", item.sealUrl);
                    bundle.putString("orgId", item.orgId);
                    bundle.putString("orgName", orgName);
                    bundle.putString("sealType", item.signTypeValue);
                    bundle.putString("bundle_seal_status", item.useStatus);
                    mContext.startActivity(intent.putExtras(bundle));
                }
            });
        }
    }
}

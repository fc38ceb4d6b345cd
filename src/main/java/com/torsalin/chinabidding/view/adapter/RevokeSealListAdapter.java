/*
 * Binds revoked organization seal records to rows. Each row shows the organization name with the
 * signature type, the revocation date and a rounded seal image. Tapping a row opens
 * SealRecordManagerActivity with the record's ids, image, names, status and revocation time. It
 * reuses the personal revoked-signature row layout but reads a different bean type.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.view.activity.record.SealRecordManagerActivity;

public class RevokeSealListAdapter extends ListBaseAdapter<SealImageInfoBean> {


    public RevokeSealListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        ImageView sealImg = holder.getView(R.id.sealImg);
        TextView tvSealType = holder.getView(R.id.sealType);
        TextView tvSealDate = holder.getView(R.id.sealDate);
        SealImageInfoBean item = mDataList.get(position);
        if (item != null){
            // For example, orgName A and type B render as "A (B)"; a null field prints as "null".
            tvSealType.setText(String.format("%s (%s)", item.orgName, item.signTypeValue));
            // An empty or null revokeTime shows "--" after the label instead of a blank.
            tvSealDate.setText(String.format("作废日期：%s",TextUtils.isEmpty(item.revokeTime)? "--": item.revokeTime));
            ImageUtils.loadRoundedCornersImage(mContext,item.sealUrl,R.mipmap.icon_contract_seal_number,sealImg);

            // The handler captures this bind's record, so a recycled row opens the record it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(mContext, SealRecordManagerActivity.class);
                    bundle.putString("sealToOrgId",item.id);
                    bundle.putString("sealImage",item.sealUrl);
                    bundle.putString("orgId",item.orgId);
                    bundle.putString("orgName",item.orgName);
                    bundle.putString("sealType",item.signTypeValue);
                    bundle.putString("bundle_seal_status",item.useStatus);
                    // revokeTime is passed raw, so the next screen may receive null or an empty
                    // string where this row showed "--".
                    bundle.putString("bundle_seal_time",item.revokeTime);
                    mContext.startActivity(intent.putExtras(bundle));
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_revoke_seal_list;
    }
}

/*
 * Binds revoked personal signature records to rows showing the signature type, a void-time line
 * and the signature image. Tapping a row opens SealOperationRecordActivity for that record.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.view.activity.record.SealOperationRecordActivity;

public class PersonalSealHistoryAdapter extends ListBaseAdapter<SignImageBean> {


    public PersonalSealHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        ImageView sealImg = holder.getView(R.id.sealImg);
        TextView tvSealType = holder.getView(R.id.sealType);
        TextView tvSealDate = holder.getView(R.id.sealDate);
        SignImageBean item = mDataList.get(position);
        if (item != null){
            tvSealType.setText(item.signTypeValue);
            // The time string is inserted as-is after the fixed label, so a null time prints as
            // "null".
            tvSealDate.setText(String.format("作废时间：%s",item.sealDropTime));
            ImageUtils.loadImage(mContext,item.signUrl,sealImg);
        }

        // The listener is set on every bind and replaces the one from the view's previous item, so
        // a tap uses the record currently shown.
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle= new Bundle();
            // Same extras as the active signature list: the record id under "bundle_id" and
            // usertype 1.
            bundle.putString("bundle_id",item.id);
            bundle.putInt("usertype", 1);
            mContext.startActivity(new Intent(mContext, SealOperationRecordActivity.class)
                    .putExtras(bundle));
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_revoke_seal_list;
    }
}

/*
 * Lists personal signature images with drill-down and delete actions. convert loads the image and
 * shows the signature type only when App.isLegalApp() returns false. A row tap opens
 * SealOperationRecordActivity for that signature. Delete-button taps are throttled, their
 * positions are corrected for header rows, and they are then forwarded to the adapter's item-child
 * click listener.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.view.activity.record.SealOperationRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.concurrent.TimeUnit;

public class PersonSealAdapter extends BaseQuickAdapter<SignImageBean, BaseViewHolder> {

    public PersonSealAdapter() {
        super(R.layout.item_person_seal);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignImageBean item) {
        ImageView headerIcon = helper.getView(R.id.iv_seal_image);
        ImageUtils.loadImage(mContext, item.signUrl, headerIcon);
        // Without braces, this condition covers only the setText chain that follows.
        if (!App.getInstance().isLegalApp())
        helper.
                setText(R.id.tv_sign_type,item.signTypeValue);
        helper.itemView.setOnClickListener(v -> {
            Bundle bundle= new Bundle();
            // The record screen receives the signature id under "bundle_id" and a fixed usertype
            // of 1.
            bundle.putString("bundle_id",item.id);
            bundle.putInt("usertype", 1);
            mContext.startActivity(new Intent(mContext, SealOperationRecordActivity.class)
                    .putExtras(bundle));
        });
        RxView.clicks(helper.getView(R.id.btn_del_sign))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (getOnItemChildClickListener() != null) {
                        // The position is read at tap time, not bind time, so it stays correct
                        // after items above are inserted or removed. NO_POSITION means the row is
                        // no longer bound to a position.
                        int layoutPosition = helper.getAdapterPosition();
                        if (layoutPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Subtracting the header count turns the adapter position into a data-list
                        // index. For example, adapter position 3 with one header gives item 2.
                        layoutPosition = layoutPosition - getHeaderLayoutCount();
                        getOnItemChildClickListener().onItemChildClick(PersonSealAdapter.this, helper.getView(R.id.btn_del_sign), layoutPosition);
                    }
                });

    }
}

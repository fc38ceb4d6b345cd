/*
 * Shows one personal seal use per row: platform name, operation, a "使用日期：" line with the creation
 * time, and a portrait image. The portrait uses the organization logo as placeholder while loading
 * or on failure.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.PersonalSealRecordBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class AdapterPersonalSealUseRecord extends ListBaseAdapter<PersonalSealRecordBean> {

    public AdapterPersonalSealUseRecord(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_seal_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        PersonalSealRecordBean item = mDataList.get(position);
        // Null entries are skipped, leaving the recycled row's previous content in place.
        if (item != null) {
            TextView platformName = holder.getView(R.id.platformName);
            TextView useName = holder.getView(R.id.useName);
            TextView useData = holder.getView(R.id.useData);
            ImageView imgPlatform = holder.getView(R.id.header);

            platformName.setText(item.platformName);
            useName.setText(item.operation);
            useData.setText("使用日期：" + item.createTime);
            ImageUtils.loadImage(mContext,item.headPortraitUrl,R.mipmap.icon_org_logo,imgPlatform);

        }
    }
}

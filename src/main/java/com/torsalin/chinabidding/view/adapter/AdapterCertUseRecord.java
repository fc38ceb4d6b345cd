/*
 * Binds certificate usage records, one per row: the platform logo, platform name, creation time,
 * operation and the operator's real name, all taken from the CertRecordBean at that position.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class AdapterCertUseRecord extends ListBaseAdapter<CertRecordBean> {


    public AdapterCertUseRecord(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cert_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CertRecordBean bean = mDataList.get(position);
        // A null entry leaves the recycled row's earlier content in place, since no view is
        // updated.
        if (bean != null) {
            ImageView platformImg = holder.getView(R.id.platformImg);
            TextView platformName = holder.getView(R.id.platformName);
            TextView date = holder.getView(R.id.date);
            TextView operate = holder.getView(R.id.operate);
            TextView name = holder.getView(R.id.name);
            ImageUtils.loadImage(mContext,bean.platformDownUrl,R.mipmap.icon_org_logo,platformImg);
            platformName.setText(bean.platformName);
            date.setText(bean.createTime);
            operate.setText(bean.operation);
            name.setText(bean.realName);
        }
    }
}

/*
 * Shows one certificate-use record per row: platform logo and name, a "name:time" line, and the
 * operation text. Rows come from the base adapter's mDataList and the layout from getLayoutId.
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

public class AdapterOrgManagerCertUseRecord extends ListBaseAdapter<CertRecordBean> {

    public AdapterOrgManagerCertUseRecord(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_org_manager_cert_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CertRecordBean item = mDataList.get(position);
        // A null entry binds nothing, so a recycled row would keep the previous record's content.
        if (item != null) {
            ImageView imgPlatform = holder.getView(R.id.platformImg);//地方平台信息
            TextView tvPlatformName = holder.getView(R.id.platformName);//地方平台信息
            TextView tvUseDate = holder.getView(R.id.date);//时间
            TextView tvOperate = holder.getView(R.id.operate);//操作
            ImageUtils.loadRoundedCornersImage(mContext, item.platformDownUrl, R.mipmap.icon_org_logo, imgPlatform);
            tvPlatformName.setText(item.platformName);
            String userName=item.realName;
            // For example, realName "A" and createTime "T" display as "A:T"; a null part prints as
            // "null".
            tvUseDate.setText(userName+":"+item.createTime);
            tvOperate.setText(item.operation);
        }
    }
}

/*
 * Lists certificate operation records, each row with a rounded platform logo, the platform name,
 * the record time and a label for the kind of operation. The label comes from operationType codes
 * "01" through "06", which map in turn to the login, encrypt, decrypt, sign, withdraw-seal and
 * withdraw-bid labels.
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

/**
 * @describe CertRecordAdapter  证书操作记录列表适配器
 */

public class CertRecordAdapter extends ListBaseAdapter<CertRecordBean> {

    public CertRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cert_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CertRecordBean bean = mDataList.get(position);
        // A null record is skipped, leaving the row's views untouched.
        if (bean != null) {

            ImageView platformImg = holder.getView(R.id.platformImg);
            TextView platformName = holder.getView(R.id.platformName);
            TextView date = holder.getView(R.id.date);
            TextView operate = holder.getView(R.id.operate);

            // icon_org_logo is passed as the placeholder resource for the platform logo.
            ImageUtils.loadRoundedCornersImage(mContext, bean.platformDownUrl, R.mipmap.icon_org_logo, platformImg);
            platformName.setText(bean.platformName);
            date.setText(bean.createTime);

            // Each code is compared with the constant first, so a null operationType matches
            // nothing. A code outside "01" to "06" sets no text here.
            if ("01".equals(bean.operationType)) {
                operate.setText("登录");
            } else if ("02".equals(bean.operationType)) {
                operate.setText("加密");
            } else if ("03".equals(bean.operationType)) {
                operate.setText("解密");
            } else if ("04".equals(bean.operationType)) {
                operate.setText("签章");
            } else if ("05".equals(bean.operationType)) {
                operate.setText("撤章");
            } else if ("06".equals(bean.operationType)) {
                operate.setText("撤标");
            }


        }
    }
}

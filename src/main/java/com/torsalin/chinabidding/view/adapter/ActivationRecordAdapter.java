/*
 * Binds one activation record per list row in the item_activation_record layout, filling each text
 * field straight from the ActivationRecodeBean found at that position in the inherited mDataList.
 * ListBaseAdapter supplies the layout through getLayoutId and calls onBindItemHolder for each
 * visible row. No state is kept between bindings.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ActivationRecodeBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;

/**
 * description：激活管理
 */
public class ActivationRecordAdapter extends ListBaseAdapter<ActivationRecodeBean> {


    public ActivationRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activation_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ActivationRecodeBean item = mDataList.get(position);
        TextView tvCode = holder.getView(R.id.tv_code);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_userName = holder.getView(R.id.tv_userName);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_validity = holder.getView(R.id.tv_validity);

        TextView tv_ca_type = holder.getView(R.id.tv_ca_type);
        LinearLayout ll_orgName = holder.getView(R.id.ll_orgName);
        TextView tv_orgName = holder.getView(R.id.tv_orgName);

        // Because the literal comes first, a null caType does not throw: "00" shows 单位证书, and any
        // other value, null included, shows 个人证书.
        tv_ca_type.setText("00".equals(item.getCaType()) ? "单位证书" : "个人证书");
        tvCode.setText(item.getCardNo());
        tv_name.setText(item.getPlatformName());
        tv_type.setText(item.getCaOrgName());
        tv_userName.setText(item.getUserName());
        tv_date.setText(item.getUseTime());
        tv_validity.setText(item.getEffectiveDate());
        // Visibility is set in both directions on every bind, so a recycled row does not keep the
        // organisation block of an earlier item.
        ll_orgName.setVisibility(item.isOrgName() ? View.VISIBLE : View.GONE);
        tv_orgName.setText(item.getOrgName());
    }
}

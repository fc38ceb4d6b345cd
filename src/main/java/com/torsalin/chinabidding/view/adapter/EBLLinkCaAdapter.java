/*
 * Lists certificates of the CA linked to the electronic business licence, each row showing the
 * application date and, in manage mode, the applicant. Each row has three click targets. The whole
 * row opens the certificate detail for its certSn. The support-platform area opens the supported
 * platform list. The operate-record area opens the record manager with a CaBean built on the spot,
 * plus the constructor's orgId and isManage.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.view.activity.EBLLinkCaDetailActivity;
import com.torsalin.chinabidding.view.activity.EBLSupportPlatformListActivity;
import com.torsalin.chinabidding.view.activity.record.CertRecordManagerActivity;
import com.torsalin.chinabidding.view.bean.EBLLinkCaBean;

/**
 * @describe EBLLinkCaAdapter  —— 接入电子营业执照cA列表适配器
 */
public class EBLLinkCaAdapter extends ListBaseAdapter<EBLLinkCaBean> {
    private String orgId;

    public boolean isManage;

    public EBLLinkCaAdapter(Context context, String orgId, boolean isManage) {
        super(context);
        this.isManage = isManage;
        this.orgId = orgId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ebl_link_ca;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        TextView tvTime = (TextView) holder.getView(R.id.tvTime);
        String applyDate = getDataList().get(position).applyDate;
        String[] split = applyDate.split(" ");
        // Only the part before the first space is kept, so "day time" shows as "day". The length
        // check falls back to the whole string when splitting yields no parts, as happens for a
        // string made only of spaces.
        tvTime.setText("申领时间：" + (split.length > 0 ? split[0] : applyDate));
        TextView tvPerson = (TextView) holder.getView(R.id.tvPerson);
        // isManage is public and read at bind time, so a change shows at the next bind.
        if (isManage) {
            tvPerson.setVisibility(View.VISIBLE);
            tvPerson.setText("申领人：" + getDataList().get(position).applyPersonName);
        } else {
            tvPerson.setVisibility(View.GONE);
        }
        //证书详情
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("certsn", getDataList().get(position).certSn);
            IntentJumpUtil.getInstance().startActivity(mContext, EBLLinkCaDetailActivity.class, bundle);
        });
        //支持平台
        holder.getView(R.id.ll_support_platform).setOnClickListener(v -> {
            IntentJumpUtil.getInstance().startActivity(mContext, EBLSupportPlatformListActivity.class);
        });
        //操作记录
        holder.getView(R.id.ll_operate_record).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEBLLinkCA", true);
            bundle.putString("orgId", orgId);
            bundle.putBoolean("isManager", isManage);
            // The scope type follows isManage: "00" in manage mode, "01" otherwise.
            bundle.putString("bundle_scope_type", isManage ? "00" : "01");
            CaBean bean = new CaBean();
            // The name comes from whatever tvName currently shows, since this method never sets
            // that view.
            bean.caOrgName = tvName.getText().toString();
            // The remaining type fields are fixed values; only the name and certSn vary per row.
            bean.caOrgType = "000000";
            bean.caType = "00";
            bean.algorithmType = "00";
            bean.certSn = getDataList().get(position).certSn;
            bundle.putSerializable("cert_data", bean);
            IntentJumpUtil.getInstance().startActivity(mContext, CertRecordManagerActivity.class, bundle);
        });
    }

}

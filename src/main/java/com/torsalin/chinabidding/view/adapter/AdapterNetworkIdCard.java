/*
 * Lists the user's organisation identity cards, one row per OrgDetailsBean, showing issue date,
 * transaction code, organisation name and code, and the authoriser, with grey labels and black
 * values built as HTML. Tapping a row opens OrgIdCardDetailActivity with the whole bean, but only
 * when its audit status is 01; any other status gets a waiting message instead.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.view.activity.OrgIdCardDetailActivity;

import top.lanreno.wzm_sdk.tools.T;

public class AdapterNetworkIdCard extends ListBaseAdapter<OrgDetailsBean> {

    public AdapterNetworkIdCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_netword;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final OrgDetailsBean dataBean = mDataList.get(position);
        // For a null entry nothing is bound and no click listener is set.
        if (dataBean != null) {
            TextView name = holder.getView(R.id.name);
            TextView code = holder.getView(R.id.code);
            TextView adminName = holder.getView(R.id.adminName);
            TextView orgName = holder.getView(R.id.orgName);
            TextView awardDate = holder.getView(R.id.awardDate);
            TextView numberView = holder.getView(R.id.number);
            awardDate.setText("颁发日期:" + dataBean.effectiveDate);
            code.setText("交易码：" + dataBean.userOrgCard);
            orgName.setText(Html.fromHtml("<font color='#99A5B4'>单位名称： </font><font color='#000000'>" + dataBean.orgName + "</font>"));
            // The name comes from the saved preference sp_user_real_name, not from the bean, so
            // every row shows the same person.
            name.setText(Html.fromHtml("<font color='#99A5B4'>姓　　名： </font><font color='#000000'>" + SPUtils.getString(mContext, "sp_user_real_name") + "</font>"));
            adminName.setText(Html.fromHtml("<font color='#99A5B4'>授 权 人： </font><font color='#000000'>" + dataBean.manageName + "</font>"));
            numberView.setText(Html.fromHtml("<font color='#99A5B4'>单位编码：</font><font color='#000000'>" + dataBean.orgCode + "</font>"));


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any status other than exactly 01, null included, calls T.s with the
                    // wait_org_examine string and stops here.
                    if (!"01".equals(dataBean.auditStatus)) {
                        T.s(R.string.wait_org_examine);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The full bean goes across under orgInfo via putSerializable, which requires
                    // OrgDetailsBean to be Serializable.
                    bundle.putSerializable("orgInfo", dataBean);
                    IntentJumpUtil.getInstance().startActivity(mContext, OrgIdCardDetailActivity.class, bundle);
                }
            });
        }
    }
}

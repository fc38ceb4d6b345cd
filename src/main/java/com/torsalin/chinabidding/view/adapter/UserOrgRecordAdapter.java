/*
 * Extends the user record row with an organization name, using a layout that must still contain
 * every view the parent binds.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;

public class UserOrgRecordAdapter extends UserRecordAdapter {
    public UserOrgRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_org_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The parent fills the shared views first, and the code below then overrides cert-info
        // visibility.
        super.onBindItemHolder(holder, position);
        CertRecordBean item = mDataList.get(position);
        if (item != null) {
            TextView orgName = (TextView) holder.getView(R.id.orgName);
            orgName.setVisibility(View.VISIBLE);
            orgName.setText(item.orgName);
            // INVISIBLE keeps the cert-info area's space when the CA name is empty, unlike the
            // GONE used by the parent, so rows stay aligned.
            holder.getView(R.id.ll_cert_info).setVisibility(TextUtils.isEmpty(item.caOrgName) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}

/*
 * Lists policy items, each showing a title, a release date formatted by DateUtils.getDateY and the
 * creator. Tapping a row opens PolicyActivity with the policy's content and title as "content" and
 * "title" extras.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.view.activity.PolicyActivity;

public class AdapterPolicy extends ListBaseAdapter<PolicyBean> {

    public AdapterPolicy(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_policy;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Declared final so the anonymous click listener can capture this row's policy.
        final PolicyBean policyBean = mDataList.get(position);
        if (policyBean != null) {
            TextView title = holder.getView(R.id.title);
            TextView date = holder.getView(R.id.data);
            TextView type = holder.getView(R.id.type);

            title.setText(policyBean.title);
            // The raw relDate is passed to DateUtils.getDateY for display rather than shown as
            // stored.
            date.setText(DateUtils.getDateY(policyBean.relDate));
            type.setText(policyBean.createUser);

            // Reset on every bind so a recycled row opens the policy currently at its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PolicyActivity.class);
                    intent.putExtra("content", policyBean.content);
                    intent.putExtra("title", policyBean.title);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}

/*
 * Binds organization authorization entries to rows that show a title, detail text and apply date.
 * The entries come from the base adapter's data list through onBindItemHolder.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgAuthorizationListBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;

public class OrgAuthorizationAdapter extends ListBaseAdapter<OrgAuthorizationListBean> {

    public OrgAuthorizationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_org_authorization;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        OrgAuthorizationListBean bean = mDataList.get(position);
        // A null entry leaves the three views untouched, so a recycled row would keep the previous
        // entry's text.
        if (bean != null) {
            tv_content.setText(bean.getDetail());
            tv_title.setText(bean.getTitle());
            tv_time.setText(bean.getApplyDate());
        }
    }
}

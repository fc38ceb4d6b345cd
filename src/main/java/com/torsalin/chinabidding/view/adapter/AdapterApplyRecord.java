/*
 * Shows each organisation application record as a row with a status icon, title, creation time and
 * a variable list of attribute/value lines. onBindItemHolder reads the bean at the position from
 * mDataList and skips null entries. It picks the icon from auditStatus, then rebuilds the
 * attribute block by inflating one item_unit_message view per entry in taskAttributeList. Last, it
 * registers the row for child-click callbacks.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;

public class AdapterApplyRecord extends ListBaseAdapter<ApplyOrgRecordBean> {

    public AdapterApplyRecord(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ApplyOrgRecordBean bean = mDataList.get(position);
        if (bean != null) {
            TextView title = holder.getView(R.id.title);
            ImageView ivState = holder.getView(R.id.state);
            TextView date = holder.getView(R.id.date);


            // Three-way mapping: "00" gives the examining icon, "01" the adopted icon, and every
            // other status falls through to the reject icon.
            if (bean.auditStatus.equals("00")) {
                ivState.setImageResource(R.mipmap.icon_examine);
            } else if (bean.auditStatus.equals("01")) {
                ivState.setImageResource(R.mipmap.icon_adopt);
            } else {
                ivState.setImageResource(R.mipmap.icon_reject);
            }
            title.setText(bean.taskTitle);
            date.setText(bean.createTime);

            LinearLayout llMsg = holder.getView(R.id.ll_msg);
            // Rows are recycled, so the container is emptied first; without this the attribute
            // lines of earlier items would pile up under the new ones.
            llMsg.removeAllViews();
            for (ApplyOrgRecordBean.TswaitReadyTaskVoListBean attribute : bean.taskAttributeList) {
                View msgView = View.inflate(mContext, R.layout.item_unit_message, null);
                TextView tvAttribute = msgView.findViewById(R.id.tv_attribute);
                TextView tvValue = msgView.findViewById(R.id.tv_value);
                tvValue.setMaxLines(3);
                // valueOf("END") resolves to TruncateAt.END, so a value longer than three lines
                // ends with an ellipsis.
                tvValue.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tvAttribute.setText(attribute.bizAttribute);
                tvValue.setText(attribute.bizAttributeValue);
                llMsg.addView(msgView);
            }

            registerItemChildClickListener(holder.itemView, position);
        }
    }
}

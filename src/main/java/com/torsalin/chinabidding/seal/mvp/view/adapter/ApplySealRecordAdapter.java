/*
 * Binds application records. Each row gets a status icon chosen from auditStatus, a title and a
 * creation time. It also gets a list of attribute and value lines, built by inflating one small
 * view per entry of taskAttributeList into ll_msg.
 */
package com.torsalin.chinabidding.seal.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.seal.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApplySealRecordAdapter
    extends BaseQuickAdapter<ApplyOrgRecordBean, BaseViewHolder> {

  public ApplySealRecordAdapter() {
    super(R.layout.seal_item_apply_record);
  }

  @Override protected void convert(BaseViewHolder helper, ApplyOrgRecordBean item) {
    TextView title = (TextView) helper.getView(R.id.title);
    ImageView state = (ImageView) helper.getView(R.id.state);
    TextView date = (TextView) helper.getView(R.id.date);
    // Status "00" shows the examine icon and "01" the adopt icon; any other value, including an
    // empty string, falls through to the reject icon.
    if (item.auditStatus.equals("00")) { //待审核
      state.setImageResource(R.mipmap.icon_examine);
    } else if (item.auditStatus.equals("01")) { //审核通过
      state.setImageResource(R.mipmap.icon_adopt);
    } else {
      state.setImageResource(R.mipmap.icon_reject); //未通过
    }
    title.setText(item.taskTitle);
    date.setText(item.createTime);
    LinearLayout ll_msg = (LinearLayout) helper.getView(R.id.ll_msg);
    // Recycled holders still contain the previous item's lines; without clearing, attribute lines
    // would pile up on every rebind.
    ll_msg.removeAllViews(); //每次刷新前清空一次
    for (ApplyOrgRecordBean.TswaitReadyTaskVoListBean msgItem : item.taskAttributeList) {
      View view = View.inflate(mContext, R.layout.seal_item_record_message, null);
      TextView tv_attribute = view.findViewById(R.id.tv_attribute);
      TextView tv_value = view.findViewById(R.id.tv_value);
      tv_value.setMaxLines(3);
      // Same as TruncateAt.END: values longer than three lines are cut off with a trailing
      // ellipsis.
      tv_value.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
      tv_attribute.setText(msgItem.bizAttribute);
      tv_value.setText(msgItem.bizAttributeValue);
      ll_msg.addView(view);
    }
  }
}

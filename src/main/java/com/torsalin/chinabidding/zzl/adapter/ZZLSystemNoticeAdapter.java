/*
 * Lists user messages with title, date and content, and styles each row by its read type. A click
 * on a row hands the row's bean and position to the SendMsgId callback. The owner of the adapter
 * registers that callback through setSendMsgId. setSendMsgId must be called before any row can be
 * clicked.
 */
package com.torsalin.chinabidding.zzl.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;

public class ZZLSystemNoticeAdapter extends ListBaseAdapter<UserAllMessageBean> {
    /**
     * Null until setSendMsgId is called. The click handler calls it without a check, so a click
     * before registration throws a NullPointerException.
     */
    private SendMsgId sendMsgId;

    public ZZLSystemNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_messge;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final UserAllMessageBean data = mDataList.get(position);
        // For a null entry no listener is set, so a recycled row keeps the listener and text of
        // its previous item.
        if (data != null) {
            final TextView title = (TextView) holder.getView(R.id.title);
            final TextView date = (TextView) holder.getView(R.id.date);
            final TextView text = (TextView) holder.getView(R.id.text);
            final TextView tvMore = (TextView) holder.getView(R.id.more);
            title.setText(data.getMsgTitle());
            date.setText(data.getCreateTime());
            text.setText(data.getMsgContent());
            // Only readType "01" gets gray text. Any other value, null included, gets black. Both
            // branches set both colors, so a recycled row never keeps the previous item's color.
            if (!"01".equals(data.getReadType())) {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_00));
                text.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_00));
            } else {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_99));
                text.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_99));
            }
            // A new listener replaces the old one on every bind. Each click therefore reports the
            // bean and position captured at this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMsgId.sendMsg(data, position);
                }
            });

        }


    }

    /**
     * Call this before the list can be clicked. A later call replaces the earlier callback.
     */
    public void setSendMsgId(SendMsgId sendMsgId) {
        this.sendMsgId = sendMsgId;
    }

    /**
     * Receives the clicked message bean and the position it was bound at.
     */
    public interface SendMsgId {
        void sendMsg(UserAllMessageBean bean, int position);
    }
}

/*
 * Binds message rows with title, creation time and content. Messages whose read type is not "01"
 * get darker text and those that are "01" get grey text. A tap on a row passes the bean and its
 * bound position to the SendMsgId callback, which setSendMsgId must have registered first.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;

public class AdapterMessage extends ListBaseAdapter<UserAllMessageBean> {

    private SendMsgId sendMsgId;

    public AdapterMessage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_messge;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // mDataList and mContext come from ListBaseAdapter. A null entry binds nothing, so the
        // recycled row keeps its old content and gets no new click listener.
        final UserAllMessageBean bean = mDataList.get(position);
        if (bean != null) {

            TextView title = (TextView) holder.getView(R.id.title);
            TextView date = (TextView) holder.getView(R.id.date);
            TextView text = (TextView) holder.getView(R.id.text);

            title.setText(bean.getMsgTitle());
            date.setText(bean.getCreateTime());
            text.setText(bean.getMsgContent());

            // Any value other than "01", including null, is styled as unread.
            if (!"01".equals(bean.getReadType())) {
                //未读
                title.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_00));
                text.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_00));
            } else {
                //已读
                title.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_99));
                text.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_99));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed at bind time, so after inserts or removals without a
                    // rebind it can differ from the row's current index.
                    sendMsgId.sendMsg(bean, position);
                }
            });
        }
    }

    public void setSendMsgId(SendMsgId sendMsgId) {
        this.sendMsgId = sendMsgId;
    }

    public interface SendMsgId {
        void sendMsg(UserAllMessageBean bean, int position);
    }
}

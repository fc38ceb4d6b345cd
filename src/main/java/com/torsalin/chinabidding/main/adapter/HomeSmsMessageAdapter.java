/*
 * Shows each SmsInfoDataBean as a row holding only its message content; unlike the other home
 * adapters, the caller supplies the row layout, which needs a tv_message view.
 */
package com.torsalin.chinabidding.main.adapter;

import com.torsalin.chinabidding.main.R;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeSmsMessageAdapter extends BaseQuickAdapter<SmsMessageBean.SmsInfoDataBean, BaseViewHolder> {

    public HomeSmsMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsMessageBean.SmsInfoDataBean item) {
        helper.setText(R.id.tv_message, item.getMsgContent());
    }
}

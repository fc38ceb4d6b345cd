/*
 * Lists payment methods with a logo, a name and a check mark on the chosen row, using
 * BaseQuickAdapter. selNum holds the chosen index; setSelNum redraws the list and getBean returns
 * the bean at that index.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayModelAdapter extends BaseQuickAdapter<PayModeBean, BaseViewHolder> {
    /**
     * Index of the chosen method; as an int field it starts at 0, so the first method counts as
     * chosen until setSelNum is called.
     */
    private int selNum;

    public PayModelAdapter(List<PayModeBean> list) {
        super(R.layout.item_pay_model, list);
    }

    public void setSelNum(int selNum) {
        this.selNum = selNum;
        notifyDataSetChanged();
    }

    public PayModeBean getBean() {
        return mData.get(selNum);
    }

    @Override
    protected void convert(BaseViewHolder holder, PayModeBean bean) {

        ImageView img_payLogo = (ImageView) holder.getView(R.id.img_payLogo);
        TextView tv_pay_name = (TextView) holder.getView(R.id.tv_pay_name);
        ImageView img_sel = (ImageView) holder.getView(R.id.img_sel);

        // Pay mode "01" sets the Alipay logo and name and "04" the WeChat ones; other codes set
        // neither view.
        switch (bean.payMode) {
            case "01":
                img_payLogo.setImageResource(R.mipmap.pay_new_alipay);
                tv_pay_name.setText("支付宝");
                break;
            case "04":
                img_payLogo.setImageResource(R.mipmap.pay_new_wechat);
                tv_pay_name.setText("微信");
                break;

        }
        img_sel.setImageResource(selNum == holder.getAdapterPosition() ? R.mipmap.icon_check_select : R.mipmap.icon_check_unselect);

    }
}

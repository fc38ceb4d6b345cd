/*
 * Lists the available payment channels with a check mark on the row at index selNum. Callers
 * change the choice through setSelNum and read the chosen bean through getBean.
 */
package com.torsalin.chinabidding.payment.mvp.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PayModelAdapter extends BaseQuickAdapter<PayModeBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is checked until setSelNum is called. It is compared with
     * adapter positions.
     */
    private int selNum;

    public PayModelAdapter() {
        super(R.layout.item_pay_model);
    }

    public void setSelNum(int selNum){
        this.selNum=selNum;
        // Rebinds every row so that the old check mark is cleared along with the new one being
        // drawn.
        notifyDataSetChanged();
    }

    public PayModeBean getBean(){
        // selNum must be a valid index into the current data; an empty list or an out-of-range
        // value throws IndexOutOfBoundsException.
        return getData().get(selNum);
    }

    @Override protected void convert(BaseViewHolder helper, PayModeBean item) {
        ImageView img_payLogo = (ImageView) helper.getView(R.id.img_payLogo);
        TextView tv_payMode = (TextView) helper.getView(R.id.tv_pay_name);
        ImageView img_check = (ImageView) helper.getView(R.id.img_sel);
        // Only the codes "01" and "04" set an icon and a name; any other code sets neither.
        switch (item.payMode) {
            case "01":
                img_payLogo.setImageResource(R.mipmap.pay_new_alipay);
                tv_payMode.setText("支付宝");
                break;
            case "04":
                img_payLogo.setImageResource(R.mipmap.pay_new_wechat);
                tv_payMode.setText("微信");
                break;

        }
        img_check.setImageResource(selNum==helper.getAdapterPosition()?R.mipmap.icon_check_select:R.mipmap.icon_check_unselect);

    }
}

/*
 * Binds the list of promotion coupon codes. For each row it shows the amount, code, spending
 * threshold, expiry date and used/remaining counts, then restyles the row by its use-status code.
 * "01", "02" and "03" each get their own style, and any other code, including "00", gets the
 * active style. Every helper sets all the colors and visibilities it touches, because holders are
 * recycled and would otherwise keep the previous row's look. The status button and the view button
 * both report to one listener, which must be set with the setter before either can be tapped.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.tencentx5.WebTools;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionListBean;
import com.luck.picture.lib.tools.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

public class SubPromotionListAdapter extends RecyclerAdapter<SubPromotionListBean> {

    /**
     * A single callback receives both the status-toggle and the view button clicks. The clicked
     * View is passed along so the receiver can tell which button was pressed.
     */
    private OnBtnClickListener mOnChangeStatusBtnClickListener;

    public SubPromotionListAdapter(Context context, List<SubPromotionListBean> mData) {
        super(context, mData, R.layout.item_promotion_list);
    }

    @Override
    public void onBindView(RecyclerHolder holder, SubPromotionListBean dataBean, final int position) {
        TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
        TextView tv_code = (TextView) holder.getView(R.id.tv_code);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        ImageView iv_status = (ImageView) holder.getView(R.id.iv_status);
        TextView btn_status = (TextView) holder.getView(R.id.btn_status);
        TextView btn_look = (TextView) holder.getView(R.id.btn_look);
        TextView tv_unit = (TextView) holder.getView(R.id.tv_unit);
        TextView tv_code_hint = (TextView) holder.getView(R.id.tv_code_hint);
        TextView btn_copy = (TextView) holder.getView(R.id.btn_copy);
        LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);
        TextView tv_restrict = (TextView) holder.getView(R.id.tv_restrict);
        TextView tv_count = (TextView) holder.getView(R.id.tv_count);

        // Shows total and remaining code counts, for example "优惠码共 10 个  剩余 3 个" (10 codes in
        // total, 3 left).
        tv_count.setText(String.format("优惠码共 %s 个  剩余 %s 个", dataBean.getCouponTotalQuantity(), dataBean.getCouponRemainingQuantity()));

        // Wrapping the amount in a BigDecimal and stripping trailing zeros drops useless decimals.
        // 50.00 becomes 5E+1, and toPlainString renders it as "50" rather than in exponent form.
        // 12.50 shows as "12.5".
        tv_amount.setText(new BigDecimal(dataBean.getCouponAmount()).stripTrailingZeros().toPlainString());
        tv_code.setText(dataBean.getCouponCode());
        tv_restrict.setText(String.format("满%s可用", dataBean.getCouponRestrictAmount()));
        tv_date.setText(String.format("有效期至 %s", dataBean.getValidityTime()));
        // The status is compared as a string code. Only the three listed codes get special styles,
        // and anything else falls through to the active style.
        switch (dataBean.getUseStatus()) {
            case "01":
                // 已使用
                showUsedView(iv_status, btn_status, tv_amount, tv_unit, tv_code, tv_code_hint, btn_copy, ll_content, tv_restrict, btn_look, tv_date, tv_count);
                break;
            case "02":
                // 已禁用
                showInvalidView(iv_status, btn_status, tv_amount, tv_unit, tv_code, tv_code_hint, btn_copy, ll_content, tv_restrict, btn_look, tv_date, tv_count);
                break;
            case "03":
                // 已过期
                showPastView(iv_status, btn_status, tv_amount, tv_unit, tv_code, tv_code_hint, btn_copy, ll_content, tv_restrict, btn_look, tv_date, tv_count);
                break;
            default:
                showValidView(iv_status, btn_status, tv_amount, tv_unit, tv_code, tv_code_hint, btn_copy, ll_content, tv_restrict, btn_look, tv_date, tv_count);
                break;
        }

        // Copying works only for status "00" or "02". For "01" (used) and "03" (expired) the tap
        // does nothing, even though the listener stays attached. For "02" the copy still works
        // although the disabled style hides the copy label.
        holder.getView(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("00".equals(dataBean.getUseStatus()) || "02".equals(dataBean.getUseStatus())) {
                    WebTools.copy(dataBean.getCouponCode());
                    ToastUtils.s(context, "复制成功");
                }
            }
        });

        // Forwards this row's bean and position together with the pressed view. The same callback
        // also receives the view button's clicks.
        btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChangeStatusBtnClickListener.onClick(dataBean, position, v);
            }
        });

        // Uses the same callback as the status button; the receiver distinguishes the two by the
        // View argument.
        btn_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChangeStatusBtnClickListener.onClick(dataBean, position, v);
            }
        });
    }

    /**
     * Style for a disabled code ("02"). The status button offers "启用" (enable) on the background
     * the active style does not use, and the amount stays in the highlight color. The copy label
     * is hidden.
     */
    private void showInvalidView(ImageView iv_status, TextView btn_status, TextView tv_amount,
                                 TextView tv_unit, TextView tv_code, TextView tv_code_hint, TextView btn_copy,
                                 LinearLayout ll_content, TextView tv_restrict, TextView btn_look, TextView tv_date, TextView tv_count) {
        iv_status.setImageResource(R.mipmap.icon_coupon_invalid);
        btn_status.setBackgroundResource(R.drawable.bg_promotion_action_valid);
        btn_status.setText("启用");
        btn_status.setTextColor(Color.parseColor("#72A324"));
        btn_status.setVisibility(View.VISIBLE);

        tv_amount.setTextColor(Color.parseColor("#F86157"));
        tv_unit.setTextColor(Color.parseColor("#F86157"));
        tv_restrict.setTextColor(Color.parseColor("#999999"));
        tv_count.setTextColor(Color.parseColor("#999999"));
        tv_code.setTextColor(Color.parseColor("#000000"));
        tv_code_hint.setTextColor(Color.parseColor("#000000"));
        btn_copy.setVisibility(View.GONE);
        tv_date.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Style for a used code ("01"). Every text is drawn in one color, and both the status button
     * and the copy label are hidden, so the row offers no action except the view button.
     */
    private void showUsedView(ImageView iv_status, TextView btn_status, TextView tv_amount,
                              TextView tv_unit, TextView tv_code, TextView tv_code_hint, TextView btn_copy,
                              LinearLayout ll_content, TextView tv_restrict, TextView btn_look, TextView tv_date, TextView tv_count) {
        int color = Color.parseColor("#999999");

        iv_status.setImageResource(R.mipmap.icon_coupon_used);
        btn_status.setVisibility(View.GONE);

        tv_amount.setTextColor(color);
        tv_unit.setTextColor(color);
        tv_restrict.setTextColor(color);
        tv_code.setTextColor(color);
        tv_code_hint.setTextColor(color);
        btn_copy.setVisibility(View.GONE);
        tv_date.setTextColor(color);
        tv_count.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Style for an expired code ("03"). It works like the used style but with its own single
     * color, also applied to the count line, and with the expired icon.
     */
    private void showPastView(ImageView iv_status, TextView btn_status, TextView tv_amount,
                              TextView tv_unit, TextView tv_code, TextView tv_code_hint, TextView btn_copy,
                              LinearLayout ll_content, TextView tv_restrict, TextView btn_look, TextView tv_date, TextView tv_count) {
        int color = Color.parseColor("#BBBBBB");

        iv_status.setImageResource(R.mipmap.icon_coupon_past);
        btn_status.setVisibility(View.GONE);

        tv_amount.setTextColor(color);
        tv_unit.setTextColor(color);
        tv_restrict.setTextColor(color);
        tv_code.setTextColor(color);
        tv_code_hint.setTextColor(color);
        btn_copy.setVisibility(View.GONE);
        tv_date.setTextColor(color);
        tv_count.setTextColor(color);
    }

    /**
     * Style for an active code, used for "00" and any unrecognised status. The status button
     * offers "禁用" (disable), and the copy label is the only one shown among the four styles.
     */
    private void showValidView(ImageView iv_status, TextView btn_status, TextView tv_amount,
                               TextView tv_unit, TextView tv_code, TextView tv_code_hint, TextView btn_copy,
                               LinearLayout ll_content, TextView tv_restrict, TextView btn_look, TextView tv_date, TextView tv_count) {
        iv_status.setImageResource(R.mipmap.icon_coupon_valid);
        btn_status.setBackgroundResource(R.drawable.bg_promotion_action_invalid);
        btn_status.setText("禁用");
        btn_status.setVisibility(View.VISIBLE);
        btn_status.setTextColor(Color.parseColor("#F86157"));

        tv_amount.setTextColor(Color.parseColor("#F86157"));
        tv_unit.setTextColor(Color.parseColor("#F86157"));
        tv_restrict.setTextColor(Color.parseColor("#999999"));
        tv_code.setTextColor(Color.parseColor("#000000"));
        tv_code_hint.setTextColor(Color.parseColor("#000000"));
        btn_copy.setVisibility(View.VISIBLE);
        tv_count.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Must be called before any status or view button is tapped, since the click handlers call the
     * listener directly.
     */
    public void setmOnChangeStatusBtnClickListener(OnBtnClickListener mOnChangeStatusBtnClickListener) {
        this.mOnChangeStatusBtnClickListener = mOnChangeStatusBtnClickListener;
    }

    /**
     * Callback for row buttons; bean and position identify the row, and v identifies which button
     * was pressed.
     */
    public interface OnBtnClickListener {
        void onClick(SubPromotionListBean bean, int position, View v);
    }
}

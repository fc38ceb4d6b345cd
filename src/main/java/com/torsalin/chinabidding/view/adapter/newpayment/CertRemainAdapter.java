/*
 * Shows remaining certificates as a single-choice list. mSelectedIndex holds the chosen position.
 * A tap on an unselected item not marked "00" stores that position, redraws every row and calls
 * the optional OnCertSelectedListener. Each bind marks its row selected when its position matches,
 * and getSelectedCert maps the index back to its item. clearSelectedCert and setSelectedIndex
 * change the index from outside and also redraw.
 */
package com.torsalin.chinabidding.view.adapter.newpayment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class CertRemainAdapter extends ListBaseAdapter<CaRemainBean.CaRemainListBean> {

    /**
     * -1 means nothing is selected; any other value is a position in mDataList.
     */
    private int mSelectedIndex = -1;
    private OnCertSelectedListener mOnCertSelectedListener;

    public CertRemainAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cert_remain;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        CaRemainBean.CaRemainListBean itemOrgCert = mDataList.get(position);
        if (itemOrgCert != null) {
            ImageView ivCertLogo = holder.getView(R.id.iv_cert_logo);//电子证书logo
            TextView tvCertName = holder.getView(R.id.tv_cert_name);//电子证书名
            ImageView ivCertType = holder.getView(R.id.iv_cert_type);//证书类型icon显示
            TextView tvValidTerm = holder.getView(R.id.tv_valid_term);//有效期(年)
            // %d requires getValidTerm to return an integer type; for example, 3 gives "3年期".
            tvValidTerm.setText(String.format("%d年期", itemOrgCert.getValidTerm()));
            TextView tvPlatformName = holder.getView(R.id.tv_platform_name);//平台名称
            TextView tv_unavailable_reason = holder.getView(R.id.tv_unavailable_reason);//不可用原因
            LinearLayout ll_unavailable_reason = holder.getView(R.id.ll_unavailable_reason);//不可用原因区域
            TextView tvRemainCount = holder.getView(R.id.tv_remain_count);//剩余数量
            ImageUtils.loadImage(mContext, itemOrgCert.getCaLogoDownUrl(), R.mipmap.icon_org_logo, ivCertLogo);
            tvCertName.setText(itemOrgCert.getCaOrgName());
            ivCertType.setImageResource("01".equals(itemOrgCert.getAlgorithmType()) ? R.mipmap.icon_rsa : R.mipmap.icon_sm2);
            tvPlatformName.setText(itemOrgCert.getPlatformName());
            tv_unavailable_reason.setText(itemOrgCert.getTips());
            // Only "01" counts as available here. Any other value, null included, greys both names
            // to #999999 and shows the reason area.
            if ("01".equals(itemOrgCert.getAvailable())) {
                ll_unavailable_reason.setVisibility(View.GONE);
                tvPlatformName.setTextColor(Color.BLACK);
                tvCertName.setTextColor(Color.BLACK);
            } else {
                ll_unavailable_reason.setVisibility(View.VISIBLE);
                tvPlatformName.setTextColor(Color.parseColor("#999999"));
                tvCertName.setTextColor(Color.parseColor("#999999"));
            }
            tvRemainCount.setText("x" + itemOrgCert.getRemainNum());
            // INVISIBLE rather than GONE keeps the checkbox's space, so unavailable rows line up
            // with the rest.
            holder.getView(R.id.cb_cert).setVisibility("01".equals(itemOrgCert.getAvailable()) ? View.VISIBLE : View.INVISIBLE);
            ImageView ivLinkTag = holder.getView(R.id.iv_link_tag);

            // A caRemainType of "02" shows the hl cert icon; anything else shows the platform cert
            // icon.
            ivLinkTag.setImageResource("02".equals(itemOrgCert.getCaRemainType()) ? R.mipmap.icon_hl_cert : R.mipmap.icon_platform_cert);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps on the row already selected and on items marked "00". Available
                    // values other than "01" and "00" pass this test even though they are drawn
                    // greyed.
                    if (mSelectedIndex != position && !"00".equals(itemOrgCert.getAvailable())) {
                        mSelectedIndex = position;
                        // A full redraw is needed so the previously selected row also loses its
                        // selected state.
                        notifyDataSetChanged();
                        if (mOnCertSelectedListener != null) {
                            mOnCertSelectedListener.onCertSelected();
                        }
                    }
                }
            });
        }
        // Runs even for null items, so a recycled row's selected state always tracks this
        // position.
        holder.itemView.setSelected(position == mSelectedIndex);
    }

    public CaRemainBean.CaRemainListBean getSelectedCert() {
        // -1 gives null. Any other index is used as stored, so it must still fit mDataList after
        // the data changes.
        return mSelectedIndex != -1 ? mDataList.get(mSelectedIndex) : null;
    }

    public void clearSelectedCert() {
        mSelectedIndex = -1;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        // Any int is accepted; -1 clears the selection, as clearSelectedCert does.
        this.mSelectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setOnCertSelectedListener(OnCertSelectedListener certSelectedListener) {
        this.mOnCertSelectedListener = certSelectedListener;
    }

    /**
     * Only signals that the selection changed; call getSelectedCert to get the item.
     */
    public interface OnCertSelectedListener {
        void onCertSelected();
    }
}

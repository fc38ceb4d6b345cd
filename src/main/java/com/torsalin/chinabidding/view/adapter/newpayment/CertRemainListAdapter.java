/*
 * Lists purchased certificate balances with term, buy date, buyer, remaining count, platform and
 * CA details. mIsManager, fixed at construction, labels the action button "分配" and always shows
 * it. Otherwise it is labelled "使用" and shown only for self-purchased items. A remaining count of
 * zero or less hides the button in both cases. The action button and the support-platform button
 * are registered for child clicks with the row position.
 */
package com.torsalin.chinabidding.view.adapter.newpayment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class CertRemainListAdapter extends ListBaseAdapter<CaRemainBean.CaRemainListBean> {

    private boolean mIsManager;

    public CertRemainListAdapter(Context context, boolean mIsManager) {
        super(context);
        this.mIsManager = mIsManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_org_cert_remain;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        CaRemainBean.CaRemainListBean itemBuyRecordContent = mDataList.get(position);
        if (itemBuyRecordContent != null) {
            //有效期(年)
            TextView ca_name = ((TextView) holder.getView(R.id.tv_valid_term));
            // For example, a term of 2 gives "2年期".
            ca_name.setText(itemBuyRecordContent.getValidTerm() + "年期");
            //购买日期
            TextView buyDate = ((TextView) holder.getView(R.id.tvBuyDate));
            buyDate.setText("购买日期：" + itemBuyRecordContent.getBuyDate());
            //购买人
            TextView buyersName = ((TextView) holder.getView(R.id.tvBuyersName));
            buyersName.setText("购 买 人：" + itemBuyRecordContent.getBuyUserName());
            //剩余数量
            TextView remainNum = ((TextView) holder.getView(R.id.tvRemainNum));
            // %d requires getRemainNum to return an integer type.
            remainNum.setText(String.format("%d", itemBuyRecordContent.getRemainNum()));
            //平台名称
            TextView name = ((TextView) holder.getView(R.id.tvName));
            name.setText(itemBuyRecordContent.getPlatformName());

            ImageView ivCertLogo = holder.getView(R.id.iv_cert_logo);//电子证书logo
            TextView tvCertName = holder.getView(R.id.tv_cert_name);//电子证书名
            ImageView ivCertType = holder.getView(R.id.iv_cert_type);//证书类型icon显示
            ImageUtils.loadImage(mContext, itemBuyRecordContent.getCaLogoDownUrl(), R.mipmap.icon_org_logo, ivCertLogo);
            tvCertName.setText(itemBuyRecordContent.getCaOrgName());
            ivCertType.setImageResource("01".equals(itemBuyRecordContent.getAlgorithmType()) ? R.mipmap.icon_rsa : R.mipmap.icon_sm2);
            ImageView ivType = holder.getView(R.id.ivType);
            // getCaRemainType is compared null-safely, like the check
            // in CertRemainAdapter.
            ivType.setImageResource("02".equals(itemBuyRecordContent.getCaRemainType()) ? R.mipmap.icon_hl_cert : R.mipmap.icon_platform_cert);
        }
        // This runs outside the null check above, so the item must be non-null by here, because
        // its getters are called.
        TextView btn_use = holder.getView(R.id.btn_use);
        if (mIsManager) {
            btn_use.setText("分配");
            btn_use.setVisibility(View.VISIBLE);
        } else {
            btn_use.setText("使用");
            // Only a selfPurchase value of "01" shows the use button; null or any other value
            // hides it.
            btn_use.setVisibility("01".equals(itemBuyRecordContent.getSelfPurchase()) ? View.VISIBLE : View.GONE);
        }
        // Checked after the role branch so it overrides the VISIBLE set there. For example, a
        // manager row with 0 remaining shows no button.
        if(itemBuyRecordContent.getRemainNum() <= 0){
            btn_use.setVisibility(View.GONE);
        }
        // Both buttons are registered on every bind so their listeners carry the current position.
        registerItemChildClickListener(btn_use, position);
        registerItemChildClickListener(holder.getView(R.id.btn_support_platform), position);
    }
}

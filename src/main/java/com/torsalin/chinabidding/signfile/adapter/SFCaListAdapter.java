/*
 * Binds CaBean rows for a CA picker list and marks each row against the serial numbers of
 * certificates handed to the constructor. Those serial numbers are collected once, so every
 * onBindItemHolder call compares the bean's certSn against that fixed list. Certificates added
 * later appear only if the list is changed or a new adapter is built. Each row also shows an
 * algorithm icon, expiry text, its selection state and a payment button.
 */
package com.torsalin.chinabidding.signfile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cfca.mobile.scap.CFCACertificate;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SFCaListAdapter extends ListBaseAdapter<CaBean> {

    /**
     * Serial numbers gathered in the constructor. The list is public and mutable, and each bind
     * reads it to decide the tv_already_installed visibility.
     */
    public List<String> certSn = new ArrayList<>();

    public SFCaListAdapter(Context context, List<CFCACertificate> list) {
        super(context);
        // Adds one entry per certificate, in list order. Duplicates are harmless because the list
        // is only queried with contains.
        for (CFCACertificate certificate : list) {
            certSn.add(certificate.getSerialNumber());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sf_ca_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CaBean bean = mDataList.get(position);
        ImageUtils.loadImage(mContext, bean.caLogoDownUrl, R.mipmap.icon_ca_default, (ImageView) holder.getView(R.id.img_ca));
        TextView tv_ca = (TextView) holder.getView(R.id.tv_ca);
        tv_ca.setText(bean.caOrgName);
        // Only a value equal to "01" picks icon_rsa; any other value picks icon_sm2.
        int algarithmType = StringUtil.sameStr(bean.algorithmType, "01") ? R.mipmap.icon_rsa : R.mipmap.icon_sm2;
        tv_ca.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, algarithmType, 0);
        TextView tvAlreadyInstalled = (TextView) holder.getView(R.id.tv_already_installed);
        // The tv_already_installed view is hidden when the bean's serial number matches one of the
        // constructor's certificates, and shown otherwise.
        if (certSn.contains(bean.certSn)) {
            tvAlreadyInstalled.setVisibility(View.GONE);
        } else {
            tvAlreadyInstalled.setVisibility(View.VISIBLE);
        }
        TextView tv_data = (TextView) holder.getView(R.id.tv_data);
        tv_data.setVisibility(TextUtils.isEmpty(bean.endDate) ? View.GONE : View.VISIBLE);
        // A validStatus of "01" gives "将于<endDate>过期" and any other value gives "已于<endDate>过期".
        // The text is still set when endDate is empty, but the line above hides the view in that
        // case.
        tv_data.setText(String.format(("01".equals(bean.validStatus) ? "将于" : "已于").concat("%s过期"), bean.endDate));
        ((ImageView) holder.getView(R.id.img_sel)).setImageResource(bean.isSelected ? R.mipmap.icon_check_select : R.mipmap.icon_check_unselect);
        // The btn_pay_status view is shown only when payStatus is "00" and hidden for every other
        // value.
        holder.getView(R.id.btn_pay_status).setVisibility("00".equals(bean.payStatus) ? View.VISIBLE : View.GONE);
    }
}

/*
 * Certificate chooser that lists CaBean entries with one selected row and compares them with
 * certificates already on the device. The constructor records each CFCACertificate serial in
 * certSn in the same order, so indexOf on certSn gives the position of the matching certificate.
 * Tapping a row stores its adapter position in select and redraws the list, and the getters read
 * mData at select. roamCertType decides whether the payment-status button may appear at all.
 */
package com.torsalin.chinabidding.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cfca.mobile.scap.CFCACertificate;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 证书列表
 */
public class AdapterChoseCertificateV1 extends BaseQuickAdapter<CaBean, BaseViewHolder> {

    public int select;
    /**
     * When true, getItemCount caps the list at one row; for example, three items show as one.
     */
    public boolean mIsShowOnlyOne = false;

    public List<String> certSn = new ArrayList<>();

    public List<CFCACertificate> certificates;

    private boolean isRoamCert;

    /**
     * Only "00" allows the payment button; null or any other value keeps it hidden on every row.
     */
    private String roamCertType;

    public AdapterChoseCertificateV1(List<CaBean> data, List<CFCACertificate> certificates, int select, boolean isRoamCert,String roamCertType) {
        super(R.layout.item_chose_certificate, data);
        this.select = select;
        this.certificates = certificates;
        this.isRoamCert = isRoamCert;
        this.roamCertType = roamCertType;
        for (CFCACertificate certificate : certificates) {
            certSn.add(certificate.getSerialNumber());
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CaBean item) {
        ImageView imgLeftPic = helper.getView(R.id.img_ca);
        TextView tvAlreadyInstalled = helper.getView(R.id.tv_already_installed);
        ImageView imgSel = helper.getView(R.id.img_sel);
        TextView tv_certName = helper.getView(R.id.tv_ca);

        tv_certName.setText(item.caOrgName);
        // algorithmType "01" gives the RSA end icon; anything else, null included, gives the SM2
        // icon.
        tv_certName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, StringUtil.sameStr(item.algorithmType, "01") ? R.mipmap.icon_rsa : R.mipmap.icon_sm2, 0);
        ImageUtils.loadImage(mContext, item.caLogoDownUrl, R.mipmap.icon_ca_default, imgLeftPic);
        // The label is shown when the item's certSn is not among the device serials and hidden
        // when it is.
        if (certSn.contains(item.certSn)) {
            tvAlreadyInstalled.setVisibility(View.GONE);
        } else {
            tvAlreadyInstalled.setVisibility(View.VISIBLE);
        }
        // A full refresh is needed so the row selected before redraws with the unselected icon.
        helper.itemView.setOnClickListener((v -> {
            select = helper.getAdapterPosition();
            notifyDataSetChanged();
        }));

        TextView tvData = helper.getView(R.id.tv_data);
        tvData.setVisibility(TextUtils.isEmpty(item.endTime) ? View.GONE : View.VISIBLE);
        // validStatus "01" yields 将于<endTime>过期 and any other value 已于<endTime>过期; an empty or
        // null endTime hides the line.
        String gq = "01".equals(item.validStatus) ? "将于" : "已于";
        tvData.setText(String.format(gq.concat("%s过期"), item.endTime));

        imgSel.setImageResource(helper.getAdapterPosition() == select ? R.mipmap.icon_check_select : R.mipmap.icon_check_unselect);

        // The button is visible only when both roamCertType and the item's payStatus are "00".
        // Both comparisons put the literal first, so nulls fall through to hidden.
        if ("00".equals(roamCertType)){
            helper.getView(R.id.btn_pay_status).setVisibility("00".equals(item.payStatus) ? View.VISIBLE : View.GONE);
        }else {
            helper.getView(R.id.btn_pay_status).setVisibility(View.GONE);
        }

    }

    public CaBean getCaBean() {
        return mData.get(select);
    }


    public String getCaOrgType() {
        return mData.get(select).caOrgType;
    }

    public String getAlgorithmType() {
        return mData.get(select).algorithmType;
    }

    public boolean getCertState() {
        return certSn.contains(mData.get(select).certSn);
    }

    public CaBean getCertSn() {
        return mData.get(select);
    }

    public String getCaType() {
        return mData.get(select).caType;
    }

    public ArrayList<String> getCertSnList() {
        ArrayList<String> list = new ArrayList<>();
        for (CFCACertificate bean : certificates) {
            list.add(bean.getSerialNumber());
        }
        return list;
    }

    public CaBean getAdapterCaTypeListBean() {
        return mData.get(select);
    }

    /**
     * 获取签名证书
     */
    public CFCACertificate getSignCert() {
        // The selected certSn must be installed (getCertState true); otherwise indexOf returns -1
        // and get throws IndexOutOfBoundsException.
        return certificates.get(certSn.indexOf(mData.get(select).certSn));
    }

    /**
     * 获取加密证书
     */
    public CFCACertificate getEncCert() {
        // Same lookup for encCertSn, which must likewise appear in certSn.
        return certificates.get(certSn.indexOf(mData.get(select).encCertSn));
    }


    /**
     * 免费证书状态
     */
    public String getFreeCertificateStatus() {
        return mData.get(select).freeCertificateStatus;
    }


    @Override
    public int getItemCount() {
        if (mIsShowOnlyOne && super.getItemCount() > 1) {
            return 1;
        }
        return super.getItemCount();
    }

}

/*
 * Certificate chooser that lists CaBean entries with one selected row and matches them against
 * certificates already on the device. The constructor copies each CFCACertificate's serial number
 * into certSn in the same order, so an index found in certSn is also the index of that certificate
 * in certificates. A row tap stores its adapter position in select and redraws the list to move
 * the check icon. The getters then read mData at select to report the chosen CA data or its
 * matching local certificate.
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
public class AdapterChoseCertificate extends BaseQuickAdapter<CaBean, BaseViewHolder> {

    /**
     * Index into mData of the chosen row, starting from the constructor argument; every getter
     * assumes it is in range.
     */
    public int select;
    public boolean mIsShowOnlyTwo = false;

    /**
     * Serial numbers kept parallel to certificates; they are filled once in the constructor and
     * not rebuilt if certificates changes later.
     */
    public List<String> certSn = new ArrayList<>();

    public List<CFCACertificate> certificates;

    private boolean isRoamCert;

    public AdapterChoseCertificate(List<CaBean> data, List<CFCACertificate> certificates, int select,boolean isRoamCert) {
        super(R.layout.item_chose_certificate, data);
        this.select = select;
        this.certificates = certificates;
        this.isRoamCert = isRoamCert;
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
        // algorithmType "01" puts the RSA icon at the end of the name; any other value, null
        // included, shows the SM2 icon.
        tv_certName.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, StringUtil.sameStr(item.algorithmType, "01") ? R.mipmap.icon_rsa :R.mipmap. icon_sm2 ,0);
        ImageUtils.loadImage(mContext, item.caLogoDownUrl, R.mipmap.icon_org_logo, imgLeftPic);
        ImageUtils.loadImage(mContext, item.caLogoDownUrl, R.mipmap.icon_ca_default, imgLeftPic);
        // The label is shown only when the item's serial is absent from the device serials.
        if (certSn.contains(item.certSn)) {
            tvAlreadyInstalled.setVisibility(View.GONE);
        } else {
            tvAlreadyInstalled.setVisibility(View.VISIBLE);
        }
        helper.itemView.setOnClickListener((v -> {
            select = helper.getAdapterPosition();
            notifyDataSetChanged();
        }));

        TextView tvData = helper.getView(R.id.tv_data);
        tvData.setVisibility(TextUtils.isEmpty(item.endTime) ? View.GONE : View.VISIBLE);
        // With validStatus "01" the text reads 将于<endTime>过期, otherwise 已于<endTime>过期; an empty or
        // null endTime hides the line.
        String gq = "01".equals(item.validStatus) ? "将于" : "已于";
        tvData.setText(String.format(gq.concat("%s过期"), item.endTime));

        imgSel.setImageResource(helper.getAdapterPosition() == select ? R.mipmap.icon_check_select : R.mipmap.icon_check_unselect);

        // The payment-status button appears only when payStatus is "00"; a null payStatus hides
        // it.
        helper.getView(R.id.btn_pay_status).setVisibility("00".equals(item.payStatus) ? View.VISIBLE :View.GONE);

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

    @Override
    public int getItemCount() {
        // With mIsShowOnlyTwo set, five items show as two rows, while a single item still shows as
        // one.
        if (mIsShowOnlyTwo && super.getItemCount() > 2) {
            return 2;
        }
        return super.getItemCount();
    }

}

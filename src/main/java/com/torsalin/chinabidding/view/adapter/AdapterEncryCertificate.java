/*
 * Lists CA certificates for encryption and marks each one against the certificates already
 * installed on the device. The constructor reads the installed certificates from the SCAP instance
 * once and caches their serial numbers in certSn. Both convert and getNeedDownloadCert test
 * item.certSn against that cache, so certificates installed later are not seen until a new adapter
 * is built. The query methods match rows to EncryptInfoListBean requirements by caOrgType, and an
 * empty algorithmType matches any algorithm.
 */
package com.torsalin.chinabidding.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.EncryptInfoBean.EncryptInfoListBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdapterEncryCertificate extends BaseQuickAdapter<CaBean, BaseViewHolder> {

    public List<CFCACertificate> certificates;
    public List<String> certSn = new ArrayList<>();
    private List<EncryptInfoListBean> caOrgType;
    private boolean isRoamCert;

    public AdapterEncryCertificate(List<CaBean> dataList, List<EncryptInfoListBean> caOrg, boolean isRoamCert) {
        super(R.layout.item_chose_certificate, dataList);

        // Runs only at construction, and certSn is filled in the same order as certificates.
        certificates = SCAP.getInstance(mContext).getCertificates();
        caOrgType = caOrg;
        for (CFCACertificate certificate : certificates) {
            certSn.add(certificate.getSerialNumber());
        }
        this.isRoamCert = isRoamCert;
    }

    @Override
    protected void convert(BaseViewHolder holder, CaBean item) {
        ImageView yesNo = holder.getView(R.id.img_ca);
        TextView tvAlready = holder.getView(R.id.tv_already_installed);
        ImageView imgSel = holder.getView(R.id.img_sel);

        TextView tvCa = holder.getView(R.id.tv_ca);
        tvCa.setText(item.caOrgName);

        // An algorithmType of "01" puts the icon_rsa drawable at the end of the label; any other
        // value, including null, gets icon_sm2.
        tvCa.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, StringUtil.sameStr(item.algorithmType, "01") ? R.mipmap.icon_rsa : R.mipmap.icon_sm2, 0);

        ImageUtils.loadImage(mContext, item.caLogoDownUrl, R.mipmap.icon_ca_default, yesNo);

        // The tv_already_installed label is hidden when the item's serial is among the installed
        // serials, and shown otherwise.
        if (certSn.contains(item.certSn)) {

            tvAlready.setVisibility(View.GONE);
        } else {
            tvAlready.setVisibility(View.VISIBLE);
        }
        TextView tvData = holder.getView(R.id.tv_data);
        tvData.setVisibility(TextUtils.isEmpty(item.endTime) ? View.GONE : View.VISIBLE);
        // A validStatus of "01" gives the will-expire wording and any other value gives the
        // has-expired wording. The date text is hidden when endTime is empty.
        tvData.setText(String.format(("01".equals(item.validStatus) ? "将于" : "已于").concat("%s过期"), item.endTime));

        imgSel.setImageResource(R.mipmap.icon_check_select);

        holder.getView(R.id.btn_pay_status).setVisibility(View.GONE);
    }

    /**
     * Returns each row's caOrgType in list order, keeping duplicates.
     */
    public ArrayList<String> getCaOrgType() {
        ArrayList<String> list = new ArrayList<>();
        for (CaBean datum : mData) {
            list.add(datum.caOrgType);
        }
        return list;
    }

    /**
     * Returns a row when three things hold: some requirement has the same caOrgType, that
     * requirement's algorithmType is empty or the same, and the row's certSn is not installed. For
     * example, requirement (X, "") picks any uninstalled X row. The caOrg list given to the
     * constructor must be non-null here.
     */
    public ArrayList<CaBean> getNeedDownloadCert() {
        ArrayList<CaBean> list = new ArrayList<>();
        for (CaBean datum : mData) {
            boolean isInclude = false;
            for (EncryptInfoListBean encryptInfoListBean : caOrgType) {
                if (encryptInfoListBean.caOrgType.equals(datum.caOrgType)) {
                    if (TextUtils.isEmpty(encryptInfoListBean.algorithmType) || encryptInfoListBean.algorithmType.equals(datum.algorithmType)) {
                        if (!certSn.contains(datum.certSn))
                            isInclude = true;
                    }
                }
            }
            if (isInclude) {
                list.add(datum);
            }
        }
        return list;
    }

    /**
     * Returns the index of the first row that meets the requirement under the same rule, or -1
     * when none does.
     */
    public int getEncryCaIndex(EncryptInfoListBean bean) {
        for (int i = 0; i < mData.size(); i++) {
            CaBean itemSelectCa = mData.get(i);
            if (bean.caOrgType.equals(itemSelectCa.caOrgType)) {
                if (TextUtils.isEmpty(bean.algorithmType) || bean.algorithmType.equals(itemSelectCa.algorithmType)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * An empty algorithmType returns every row of that caOrgType; otherwise only rows whose
     * algorithmType equals it.
     */
    public List<CaBean> getCaListByCaOrgType(String caOrgType, String algorithmType) {
        List<CaBean> list = new ArrayList<>();
        for (CaBean datum : mData) {
            if (datum.caOrgType.equals(caOrgType)) {
                if (TextUtils.isEmpty(algorithmType) || algorithmType.equals(datum.algorithmType)) {
                    list.add(datum);
                }
            }
        }
        return list;
    }
}

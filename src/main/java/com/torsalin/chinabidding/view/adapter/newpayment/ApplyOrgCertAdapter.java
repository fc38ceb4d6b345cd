/*
 * Shows a multi-select list of CA beans, one checkbox per row. Selection lives in booleanList, one
 * flag per index, filled with false in the constructor. Both the row tap and the checkbox listener
 * write to it, and each bind copies it back to the recycled checkbox. getSelectData and getSelect
 * read the flags, setSelect writes one, and cleanSelect resets all of them and redraws. Rows whose
 * caApplyStatus is "00" are made unclickable and show a state icon in place of the checkbox.
 * showChecked hides checkboxes and row taps on the other rows.
 */
package com.torsalin.chinabidding.view.adapter.newpayment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.view.activity.pay.CertSupportPlatformActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ApplyOrgCertAdapter extends BaseQuickAdapter<CaBean, BaseViewHolder> {
    /**
     * Indexed by adapter position. Its size is set to data.size() only in the constructor, so it
     * must match the data list for the indexing here to stay in range.
     */
    private ArrayList<Boolean> booleanList = new ArrayList<>();
    public Context context;
    private String orgId;

    /**
     * Read at bind time, so a change only affects rows bound afterwards.
     */
    public Boolean showChecked = true;

    public ApplyOrgCertAdapter(Context context, List<CaBean> data,String orgId) {
        super(R.layout.item_apply_org_cert, data);
        this.context = context;
        this.orgId = orgId;

        for (int i = 0; i < data.size(); i++) {
            booleanList.add(false);
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, CaBean item) {
        ImageView ivCaLogo = helper.getView(R.id.img_ca);
        TextView tvCaName = (TextView)helper.getView(R.id.tv_ca);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        CheckBox ivUnCheck = helper.getView(R.id.ivUnCheck);
        ImageView ivApplyState = helper.getView(R.id.ivApplyState);

        tvCaName.setText(item.caOrgName);

        ImageUtils.loadImage(mContext, item.caLogoDownUrl, R.mipmap.icon_ca_default, ivCaLogo);

        // An algorithmType of "01" puts the RSA icon at the end of the name; any other value gets
        // the SM2 icon.
        int drawableId = StringUtil.sameStr(item.algorithmType,"01")?R.mipmap.icon_rsa:R.mipmap.icon_sm2;
        tvCaName.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,drawableId,0);
        helper.itemView.setOnClickListener(v -> {
            // Stores the inverse of the box's current state, then applies it to the box. That
            // fires the checked-change listener below, which writes the same value again.
            booleanList.set(helper.getAdapterPosition(), !checkBox.isChecked());
            checkBox.setChecked(booleanList.get(helper.getAdapterPosition()));
        });
        if("00".equals(item.caApplyStatus)){//锁定
            //改为禁用
            helper.itemView.setClickable(false);
            checkBox.setVisibility(View.GONE);
            ivUnCheck.setVisibility(View.VISIBLE);
            ivApplyState.setVisibility(View.VISIBLE);


        }else {
            //改为可用
            helper.itemView.setClickable(showChecked);
            checkBox.setVisibility(showChecked?View.VISIBLE:View.GONE);
            ivUnCheck.setVisibility(View.GONE);
            ivApplyState.setVisibility(View.INVISIBLE);

        }
        helper.getView(R.id.btn_support_platform).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("cert_data", item);
                // orgId is a String, added through putSerializable.
                bundle.putSerializable("orgId", orgId);
                bundle.putString("title", "支持的平台");
                IntentJumpUtil.getInstance().startActivity(context, CertSupportPlatformActivity.class, bundle);
            }
        });


        // Re-applying the stored value inside the listener does not loop, since setChecked with an
        // unchanged state fires no further change.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            booleanList.set(helper.getAdapterPosition(), b);
            checkBox.setChecked(booleanList.get(helper.getAdapterPosition()));
        });
        // Restores this position's flag, because a recycled checkbox still carries the previous
        // row's state. The new listener is already in place, so the write-back goes to this
        // position.
        checkBox.setChecked(booleanList.get(helper.getAdapterPosition()));
    }

    /**
     * 获取选中的数据
     */
    public String getSelectData() {
        // Appends "caOrgType##algorithmType," for each set flag. For example, flags
        // [true,false,true] give two entries, each ending in a comma, including the last. With
        // nothing selected it returns an empty string.
        StringBuffer selectBuffer = new StringBuffer();
        for (int i = 0; i < booleanList.size(); i++) {
            if (booleanList.get(i)) {
                selectBuffer.append(mData.get(i).caOrgType+"##"+mData.get(i).algorithmType + ",");
            }
        }
        return selectBuffer.toString();
    }


    /**
     * 获取已经选择的个数
     */
    public int getSelect() {
        // Counts the true flags, e.g. [true,false,true] gives 2.
        int count = 0;
        for (boolean ischeck : booleanList) {
            if (ischeck) {
                count++;
            }
        }
        return count;
    }

    /**
     * 设置是否选中
     */
    public void setSelect(int p, Boolean b) {
        // Does not redraw, so the caller must notify the adapter. p must be within booleanList's
        // size.
        booleanList.set(p, b);
    }


    /**
     * 清除数据
     */
    public void cleanSelect() {
        for (int i = 0; i < booleanList.size(); i++) {
            booleanList.set(i, false);
        }
        // Redraws so every checkbox picks up the cleared flags on rebind.
        notifyDataSetChanged();
    }
}

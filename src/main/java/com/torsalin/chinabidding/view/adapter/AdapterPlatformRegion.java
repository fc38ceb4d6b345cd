/*
 * Lists platforms grouped by areaCode, with three checkboxes mirroring certification flags and a
 * logo. isCategoryFistItem and getPositionForCategory support a sectioned index over that
 * grouping. booleanlist is a public per-row flag list filled by initboolean.
 */
package com.torsalin.chinabidding.view.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.PlatformBean;
import com.torsalin.chinabidding.common.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterPlatformRegion extends BGARecyclerViewAdapter<PlatformBean> {
    /**
     * initboolean appends one false per item without clearing, so calling it twice leaves twice as
     * many entries as rows.
     */
    public List<Boolean> booleanlist = new ArrayList<>();
    public AdapterPlatformRegion(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_index_lgrsdev);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, PlatformBean model) {
        helper.setText(R.id.name, model.platformName);
        
        CheckBox edsCheckBox = (CheckBox) helper.getView(R.id.img_eds);
        CheckBox caCheckBox = (CheckBox) helper.getView(R.id.img_ca);
        CheckBox linkCheckBox = (CheckBox) helper.getView(R.id.img_link);

        // Only "01" checks a box; null or any other value unchecks it. Every box is set either way
        // because views are recycled.
        if ("01".equals(model.checkCertification)) {
            edsCheckBox.setChecked(true);
        } else {
            edsCheckBox.setChecked(false);
        }
        if ("01".equals(model.caCertification)) {
            caCheckBox.setChecked(true);
        } else {
            caCheckBox.setChecked(false);
        }
        if ("01".equals(model.publicChainCertification)) {
            linkCheckBox.setChecked(true);
        } else {
            linkCheckBox.setChecked(false);
        }

        ImageView iv = (ImageView) helper.getView(R.id.iv_logo);
        ImageUtils.loadImage(mContext, model.platformIcon, R.mipmap.icon_org_logo, iv);

    }

    /**
     * A row starts a section when it is first or its areaCode differs from the previous row's.
     * This assumes equal codes are adjacent; for example, codes A, A, B give true, false, true.
     */
    public boolean isCategoryFistItem(int position) {
        if (position == 0) {
            return true;
        }

        return !TextUtils.equals(getItem(position).areaCode, getItem(position - 1).areaCode);
    }

    /**
     * Compares the upper-cased first character of each areaCode with category as a char code and
     * returns the first match, or -1. An empty areaCode makes charAt(0) throw.
     */
    public int getPositionForCategory(int category) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).areaCode.toUpperCase().charAt(0) == category) {
                return i;
            }
        }
        return -1;
    }
    public void initboolean(){
        for (int i=0;i<getData().size();i++){
            booleanlist.add(false);
        }
    }
}

/*
 * Lists platforms grouped by letter for an alphabetical index, each row with a logo, a name and
 * three certification checkboxes. getFirstLetterFormat normalises a row's belongLetter.
 * isCategoryFistItem uses that result to find where a letter group starts, and
 * getPositionForCategory uses it to jump to the first row of a chosen letter. booleanlist holds
 * one flag per item once initboolean has run.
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

/**
 * @describe IgrsDevCloudAdapter  支持平台
 */

public class IgrsDevCloudAdapter extends BGARecyclerViewAdapter<PlatformBean> {
    public IgrsDevCloudAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_index_lgrsdev);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, PlatformBean model) {
        helper.setText(R.id.name, model.platformName);
        CheckBox img_eds = (CheckBox) helper.getView(R.id.img_eds);
        CheckBox img_ca = (CheckBox) helper.getView(R.id.img_ca);
        CheckBox img_link = (CheckBox) helper.getView(R.id.img_link);
        // Each box is checked only when its flag equals "01". Setting the box either way clears
        // state left over from a recycled row.
        if ("01".equals(model.checkCertification)) {
            img_eds.setChecked(true);
        } else {
            img_eds.setChecked(false);
        }
        if ("01".equals(model.caCertification)) {
            img_ca.setChecked(true);
        } else {
            img_ca.setChecked(false);
        }
        if ("01".equals(model.publicChainCertification)) {
            img_link.setChecked(true);
        } else {
            img_link.setChecked(false);
        }
        //加载图片
        ImageUtils.loadImage(this.mContext, (model.platformIcon), R.mipmap.icon_org_logo, (ImageView) helper.getView(R.id.iv_logo));
    }

    public boolean isCategoryFistItem(int position) {
        if (position == 0) {
            return true;
        }
        // A row starts a group when its normalised letter differs from the row above. Rows whose
        // letters are missing or are not letters all fall together under "#".
        return !TextUtils.equals(getFirstLetterFormat(getItem(position).belongLetter), getFirstLetterFormat(getItem(position - 1).belongLetter));
    }

    public int getPositionForCategory(int place) {
        for (int i = 0; i < getItemCount(); i++) {
            // place is compared as a character code after upper-casing, so place 'B' matches a row
            // whose belongLetter is "b", and '#' finds the first row without a letter. The scan is
            // linear and returns -1 when no row matches.
            if (getFirstLetterFormat(getItem(i).belongLetter).toUpperCase().charAt(0) == place) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the input unchanged when it is one or more ASCII letters, and "#" otherwise. For
     * example, "ab" stays "ab", while "3", "" or null becomes "#".
     */
    public String getFirstLetterFormat(String firstLetter) {
        if (TextUtils.isEmpty(firstLetter)) {
            return "#";
        } else if (firstLetter.matches("[a-zA-Z]+")) {
            return firstLetter;
        } else {
            return "#";
        }
    }

    public List<Boolean> booleanlist = new ArrayList<>();

    public void initboolean() {
        // Appends one false per item without clearing first, so each call adds getData().size()
        // more entries.
        for (int i = 0; i < getData().size(); i++) {
            booleanlist.add(false);
        }
    }
}

/*
 * Backs a letter-indexed member list with single selection. fillData shows the name and avatar,
 * and ticks and marks as selected only the row equal to the stored selection. isCategoryFistItem
 * and getPositionForCategory find where each letter group starts, which only makes sense when
 * members are ordered by belongLetter.
 */
package com.torsalin.chinabidding.view.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.organization.bean.MemberBean;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class RvStickyAdapter extends BGARecyclerViewAdapter<MemberBean> {

    /**
     * -1 selects no row.
     */
    private int selected = -1; //记录选中

    public RvStickyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_index_admin);
    }

    public void setSelection(int position) {
        this.selected = position;
        // All rows are redrawn, so both the old and the new selection refresh.
        notifyDataSetChangedWrapper();
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, MemberBean model) {
        helper.setText(R.id.name, model.userName);
        ImageView headerIcon = helper.getImageView(R.id.header);
        ImageUtils.loadRoundedCornersImage(mContext, model.imgUrl, R.mipmap.icon_member_header, headerIcon);
        CheckBox check = (CheckBox) helper.getView(R.id.check);
        // Clearing is needed because views are reused. setSelected on the row view drives any
        // selected-state drawable.
        if (selected != position) {
            check.setChecked(false);
            helper.getConvertView().setSelected(false);
        }
        if (selected == position) {
            check.setChecked(true);
            helper.getConvertView().setSelected(true);
        }
    }

    /**
     * 判断当前位置是否是当前分类的第一次出现
     */
    public boolean isCategoryFistItem(int position) {
        if (position == 0) {
            return true;
        } else {
            // TextUtils.equals treats two nulls as equal. A letter that differs from the previous
            // row marks a group start.
            if (TextUtils.equals(getItem(position).belongLetter, getItem(position - 1).belongLetter)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 获取当前分类第一次出现的位置
     */
    public int getPositionForCategory(int category) {
        for (int i = 0; i < getItemCount(); i++) {
            // category is compared as a character code. For example, 'B' (66) matches the first
            // member whose letter upper-cases to B. The method returns -1 if none matches.
            if (getItem(i).belongLetter.toUpperCase().charAt(0) == category) {
                return i;
            }
        }
        return -1;
    }
}

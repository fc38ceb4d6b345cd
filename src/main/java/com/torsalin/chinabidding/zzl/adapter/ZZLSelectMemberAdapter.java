/*
 * Shows selectable members grouped by letter. fillData mirrors each model's isSelected flag into
 * the checkbox and the row's selected state. The two helper methods read belongLetter to find
 * group boundaries and jump targets. Both assume the list is sorted so that each letter forms one
 * contiguous run.
 */
package com.torsalin.chinabidding.zzl.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.organization.bean.MemberBean;
import com.torsalin.chinabidding.common.util.ImageUtils;

public class ZZLSelectMemberAdapter extends BGARecyclerViewAdapter<MemberBean> {

    public ZZLSelectMemberAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_index_admin);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, MemberBean model) {
        helper.setText(R.id.name, model.userName);
        ImageView header = helper.getImageView(R.id.header);
        ImageUtils.loadRoundedCornersImage(mContext, model.imgUrl, R.mipmap.icon_member_header, header);
        CheckBox cb = helper.getView(R.id.check);
        // The checkbox only reflects the model. Selection must be changed on the model and the row
        // rebound for it to show.
        cb.setChecked(model.isSelected);
        // Setting the row's selected state lets a state-based background follow the same flag.
        helper.getConvertView().setSelected(model.isSelected);
    }

    /**
     * Returns true when the item starts a new letter group. With letters A, A, B, positions 0 and
     * 2 return true and position 1 returns false.
     */
    public boolean isCategoryFistItem(int position) {
        if (position == 0) {
            return true;
        } else {
            // TextUtils.equals treats two null letters as equal, so consecutive null-letter items
            // form one group.
            return !TextUtils.equals(getItem(position).belongLetter, getItem(position - 1).belongLetter);
        }
    }

    /**
     * Returns the first position whose letter matches category, compared as a char code. For
     * example, category 'B' (66) matches an item whose belongLetter is "b", because the letter is
     * upper-cased first.
     */
    public int getPositionForCategory(int category) {
        for (int i = 0; i < getItemCount(); i++) {
            String belongLetter = getItem(i).belongLetter;
            // Every belongLetter scanned must be non-null and non-empty, since toUpperCase and
            // charAt(0) are called on it directly.
            if (belongLetter.toUpperCase().charAt(0) == category) {
                return i;
            }
        }
        // -1 means no item starts with that letter, and callers must check for it before
        // scrolling.
        return -1;
    }
}

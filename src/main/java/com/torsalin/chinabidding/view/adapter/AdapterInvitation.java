/*
 * Shows members to invite as a list grouped by each member's belongLetter. Helpers find where each
 * section starts and the first row for a given letter. Tapping a row's checkbox never leaves it
 * checked; it only reports the member's imgUrl, with spaces removed, to the InvitationClick set
 * through setClick.
 */
package com.torsalin.chinabidding.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.organization.bean.MemberBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.view.adapter.clickinterface.InvitationClick;

import java.util.ArrayList;
import java.util.List;

public class AdapterInvitation extends BGARecyclerViewAdapter<MemberBean> {

    private InvitationClick click;
    //  每个item的选中状态
    public List<Boolean> booleanlist = new ArrayList<>();

    public AdapterInvitation(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_index_invitation);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, final int position, final MemberBean model) {

        helper.setText(R.id.name, model.userName);
        ImageView header = helper.getView(R.id.header);
        ImageUtils.loadRoundedCornersImage(mContext, model.headerUrl, R.mipmap.icon_member_header, header);

        CheckBox checkBox = helper.getView(R.id.check);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is reset at once, so the checkbox acts as a button rather than holding a
                // selection.
                checkBox.setChecked(false);
                click.onItemClick(model.imgUrl.replaceAll(" ", ""));
            }
        });
    }

    /**
     * Row 0 always starts a section, and any other row starts one when its belongLetter differs
     * from the previous row's. For example, letters A, A, B give true, false, true.
     */
    public boolean isCategoryFistItem(int position) {
        if (position == 0) {
            return true;
        }
        MemberBean currentItem = getItem(position);
        MemberBean lastItem = getItem(position - 1);
        if (TextUtils.equals(currentItem.belongLetter, lastItem.belongLetter)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * category is compared as a character code with the upper-cased first character of
     * belongLetter, so 'B' matches "b"; returns the first matching index, or -1 if none matches.
     */
    public int getPositionForCategory(int category) {

        for (int i = 0; i < getItemCount(); i++) {
            MemberBean person = getItem(i);
            String firstChar = person.belongLetter;
            if (firstChar.toUpperCase().charAt(0) == category) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends one false per data item without clearing, so each call adds getData().size() more
     * entries.
     */
    public void initboolean() {
        for (int i = 0; i < getData().size(); i++) {
            booleanlist.add(false);
        }
    }

    public void setClick(InvitationClick click) {
        this.click = click;
    }
}

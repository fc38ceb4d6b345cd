/*
 * Renders invitation search results as a name, a rounded avatar and a checkbox. A tap that leaves
 * the box checked is undone at once and reports the member's imgUrl, with spaces removed, to the
 * InvitationClick set through setClick. A tap that leaves the box unchecked does nothing.
 */
package com.torsalin.chinabidding.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.organization.bean.MemberBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.view.adapter.clickinterface.InvitationClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdapterInvitationSearch extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    private InvitationClick click;
    //  每个item的选中状态
    public List<Boolean> booleanlist = new ArrayList<>();

    public AdapterInvitationSearch(List<MemberBean> data) {
        super(R.layout.item_search_invitation, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberBean item) {
        holder.setText(R.id.name, item.userName);
        CheckBox checkBox = holder.getView(R.id.check);
        ImageView header = holder.getView(R.id.header);
        ImageUtils.loadRoundedCornersImage(mContext, item.headerUrl, R.mipmap.icon_member_header, header);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked is the state after the tap.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    click.onItemClick(item.imgUrl.replaceAll(" ", ""));
                }
            }
        });
    }

    /**
     * Must be set before the first tap that leaves a box checked, since the listener calls it
     * without a check.
     */
    public void setClick(InvitationClick click) {
        this.click = click;
    }
}

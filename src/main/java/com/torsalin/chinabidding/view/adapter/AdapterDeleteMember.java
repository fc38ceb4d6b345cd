/*
 * Backs a single-choice member list: each row shows a member's name and rounded avatar with a
 * checkbox, and the select list holds at most one userId because every selection clears it first.
 * Both the checkbox and a tap on the whole row change select and username, then refresh all rows
 * and call the OnClick callback. The host reads the choice through getSelectUserId, getUsername or
 * getSelectSize. Each row's check state is redrawn from select at the end of convert.
 */
package com.torsalin.chinabidding.view.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdapterDeleteMember extends BaseQuickAdapter<OrgMemberListBean, BaseViewHolder> {

    /**
     * Holds zero or one userId; a new choice replaces the old one, so ["a"] becomes ["b"] when row
     * b is picked.
     */
    public ArrayList<String> select = new ArrayList<>();
    public String username = "";
    private OnClick click;

    private final RecyclerView mRecyclerView;

    public AdapterDeleteMember(RecyclerView recyclerView, List<OrgMemberListBean> data) {
        super(R.layout.item_delete_member, data);
        mRecyclerView = recyclerView;
    }

    public int getSelectSize() {
        return select.size();
    }

    /**
     * Returns the only selected userId, or an empty string when nothing is selected.
     */
    public String getSelectUserId() {
        if (select.size() > 0) {
            return select.get(0);
        }
        return "";
    }

    public String getUsername() {
        return username;
    }

    public ArrayList<String> getSelectId() {
        return select;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgMemberListBean item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        helper.setText(R.id.userName, item.realName);
        ImageView header = helper.getView(R.id.header);

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!select.contains(item.userId)) {
                    select.clear();
                    select.add(item.userId);
                    username = item.realName;
                }
            } else {
                select.remove(item.userId);
            }
            // RecyclerView rejects notifyDataSetChanged while it is computing a layout, so in that
            // case the refresh is deferred by 100 ms.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.postDelayed(this::notifyDataSetChanged, 100);
            } else {
                notifyDataSetChanged();
            }

            // setClick must have been called before any row is toggled, since the callback is
            // invoked without a check.
            click.onClick();
        });
        helper.itemView.setOnClickListener(v -> {
            // Toggles the row: a checked row is deselected and an unchecked row becomes the only
            // selection. The checkbox is then updated by the rebinding.
            if (checkBox.isChecked()) {
                select.remove(item.userId);
            } else {
                if (!select.contains(item.userId)) {
                    select.clear();
                    select.add(item.userId);
                    username = item.realName;
                }
            }
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.postDelayed(this::notifyDataSetChanged, 100);
            } else {
                notifyDataSetChanged();
            }

            click.onClick();
        });

        ImageUtils.loadRoundedCornersImage(mContext, item.headPortraitUrl, R.mipmap.icon_member_header, header, 127, 127, 15);

        if (select.contains(item.userId)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    public void setClick(OnClick click) {
        this.click = click;
    }

    public interface OnClick {
        void onClick();
    }
}

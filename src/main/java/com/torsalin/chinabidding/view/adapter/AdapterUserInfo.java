/*
 * Single-choice list of strings: the row whose adapter position equals selected is checked and
 * every other row is unchecked. setSelection moves the mark and redraws the list.
 */
package com.torsalin.chinabidding.view.adapter;

import android.widget.CheckBox;

import com.torsalin.chinabidding.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterUserInfo extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means no row is checked.
     */
    private int selected = -1;

    public AdapterUserInfo(List<String> data) {
        super(R.layout.item_set_user_info, data);
    }

    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.education, s);
        CheckBox checkBox = baseViewHolder.getView(R.id.check);
        // Together these two checks uncheck recycled boxes and check only the selected row.
        if (selected != baseViewHolder.getAdapterPosition()) {
            checkBox.setChecked(false);
        }

        if (selected == baseViewHolder.getAdapterPosition()) {
            checkBox.setChecked(true);
        }
    }
}

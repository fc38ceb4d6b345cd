/*
 * Multi-choice filter list: each row is a CheckBox labelled with the item's typeValue, and a
 * parallel list of booleans keeps the checked state by adapter position, so recycled rows show the
 * right state. Row clicks and checkbox toggles both write into that list. getSelectData and
 * getSelect read it, and cleanSelect resets it and redraws.
 */
package com.torsalin.chinabidding.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdapterScreen extends BaseQuickAdapter<FilterConditionBean.ListBean, BaseViewHolder> {
    /**
     * Entry i holds the checked state of data item i; it is filled once, to the size of the
     * constructor's data, and nothing here resizes it.
     */
    private ArrayList<Boolean> booleanList = new ArrayList<>();

    public AdapterScreen(List<FilterConditionBean.ListBean> data) {
        super(R.layout.item_screem, data);
        for (int i = 0; i < data.size(); i++) {
            booleanList.add(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterConditionBean.ListBean item) {
        CheckBox checkBox = helper.getView(R.id.checkBox);
        checkBox.setText(item.typeValue);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row click stores the opposite of the box's current state. setChecked then
                // fires the checked-change listener, which writes the same value again.
                booleanList.set(helper.getAdapterPosition(), !checkBox.isChecked());
                checkBox.setChecked(booleanList.get(helper.getAdapterPosition()));
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                booleanList.set(helper.getAdapterPosition(), isChecked);
                checkBox.setChecked(booleanList.get(helper.getAdapterPosition()));
            }
        });
        // Restores the stored state for this position. The listener is already attached, so any
        // change made here calls it, and it writes back the value just read.
        checkBox.setChecked(booleanList.get(helper.getAdapterPosition()));
    }


    //将选中的项目的type用逗号拼接在一起
    public String getSelectData() {
        // Joins the type of every checked item in position order, each followed by a comma:
        // checked types A and C give "A,C,", and nothing checked gives an empty result.
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < booleanList.size(); i++) {
            if (booleanList.get(i)) {
                str.append( mData.get(i).type+",");
            }
        }
        return str.toString();
    }

    //统计被选中的项目数量
    public int getSelect() {
        int select = 0;
        for (Boolean b : booleanList) {
            if (b) {
                select++;
            }
        }
        return select;
    }

    public void cleanSelect(){
        for (int i =0;i<booleanList.size();i++){
            booleanList.set(i,false);
        }
        // The redraw is needed so that visible boxes pick up the cleared state.
        notifyDataSetChanged();
    }


}

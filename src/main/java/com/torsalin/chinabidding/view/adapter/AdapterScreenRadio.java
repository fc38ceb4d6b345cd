/*
 * Single-choice filter list: select holds the one checked adapter position, or -1 for none, and
 * convert checks only the row at that position. Tapping a row's box passes its position to the
 * OnItemClickLitener and leaves select unchanged. The selection changes only through setSelect,
 * which redraws, and getSelect maps it to that item's type.
 */
package com.torsalin.chinabidding.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 自定义的单选框适配器
 */
public class AdapterScreenRadio extends BaseQuickAdapter<FilterConditionBean.ListBean, BaseViewHolder> {

    private int select=-1;

    public AdapterScreenRadio(List<FilterConditionBean.ListBean> data) {
        super(R.layout.item_screem_radio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterConditionBean.ListBean item) {
        CheckBox radio = helper.getView(R.id.radio);
        // Both branches are needed because a recycled view keeps the previous row's checked state.
        if (helper.getAdapterPosition() == select) {
            radio.setChecked(true);
        } else {
            radio.setChecked(false);
        }
        radio.setText(item.typeValue);

        radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set with setOnItemClickLitener before any box is tapped.
                mOnItemClickLitener.onItemClick(helper.getAdapterPosition());
            }
        });
    }

    public void setSelect(int select){
        this.select =select;
        notifyDataSetChanged();
    }
    public String getSelect() {
        // Returns the selected item's type, or an empty string while select is -1.
        if (select != -1){
            return mData.get(select).type;
        }else {
            return "";
        }
    }

    public void cleanSelect(){
        select=-1;
        notifyDataSetChanged();
    }
    public interface OnItemClickLitener {
        void onItemClick(int position);
    }
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        mOnItemClickLitener = listener;
    }


}

/*
 * Renders a list of filter groups, each holding its own nested RecyclerView of options. The nested
 * adapter and layout are chosen from the group's flags. Each option adapter flips
 * isSelectedPreview on the option beans it is given and then redraws. Option taps reach
 * onFilterCheck through the shared base class. The static moreItemClickListener is the single
 * callback shared by the outer adapter and the record adapter, so whichever instance set it last
 * receives every "more" event.
 */
package com.torsalin.chinabidding.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SealFilterAdapter extends BaseQuickAdapter<FilterConditionBean, BaseViewHolder> {

    /**
     * The field is static, so every SealFilterAdapter and every nested RecordFilterAdapter reads
     * the same listener. Setting it on one instance replaces it for all of them.
     */
    public static OnMoreItemClickListener moreItemClickListener;

    public SealFilterAdapter() {
        super(R.layout.item_filter);
    }

    public void setMoreItemClickListener(OnMoreItemClickListener moreItemClickListener) {
        SealFilterAdapter.moreItemClickListener = moreItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterConditionBean item) {
        helper.setText(R.id.tv_type_name, item.desc);
        RecyclerView rv = helper.getView(R.id.rv_filter_child);
        SealFilterChildAdapter adapter;
        // isRecord takes precedence over isRadio. Record and radio groups use a three-column grid,
        // and all other groups use a vertical multi-select list. A new child adapter is created on
        // each bind, so option state lives only in the ListBean objects, not in the adapter.
        if (item.isRecord) {
            rv.setLayoutManager(new GridLayoutManager(mContext, 3));
            adapter = new RecordFilterAdapter();
        } else {
            if (item.isRadio) {
                rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                adapter = new SealFilterChildRadioAdapter();
            } else {
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new SealFilterChildMultipleAdapter();
            }
        }
        // The button is visible only when isOpenAll is true and gone otherwise. Its tap goes to
        // the static listener when one is set.
        helper.setGone(R.id.btn_all_platform, item.isOpenAll);
        helper.getView(R.id.btn_all_platform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreItemClickListener != null) {
                    moreItemClickListener.onMoreClick();
                }
            }
        });
        rv.setAdapter(adapter);
        // The option beans are passed to the child adapter, so toggling isSelectedPreview there
        // changes the same objects held in item.list.
        adapter.setNewData(item.list);
    }


    public interface OnMoreItemClickListener {
        void onMoreClick();
    }

    public static class RecordFilterAdapter extends SealFilterChildAdapter {

        public RecordFilterAdapter() {
            super(R.layout.item_filter_record);
        }

        @Override
        void onFilterCheck(BaseViewHolder helper, FilterConditionBean.ListBean item) {
            // Tapping the option whose typeValue is "人名章" fires the "more" callback instead of
            // toggling anything.
            if (item.typeValue.equals("人名章")) {
                moreItemClickListener.onMoreClick();
                return;
            }
            item.isSelectedPreview = !item.isSelectedPreview;
            // The "all" handling below applies only when the first option's type is "all".
            // Otherwise a tap just toggles the tapped option.
            if (getData().size() > 0 && !"all".equals(getData().get(0).type)) {
                notifyDataSetChanged();
                return;
            }

            // Worked example with options [all, A, B], where all is selected. Tapping A sets A
            // true, and isOther stays false because B is false, so all becomes false. Tapping B
            // next makes isOther true, which clears A and B and sets all true. Tapping all clears
            // every other option.
            if ("all".equals(item.type)) {
                for (FilterConditionBean.ListBean child : getData()) {
                    if (!child.type.equals(item.type)) {
                        child.isSelectedPreview = false;
                    }
                }
            } else {
                // isOther ends up true only if every option whose type is not "all" is currently
                // selected.
                boolean isOther = true;
                for (FilterConditionBean.ListBean child : getData()) {
                    if (!child.type.equals("all")) {
                        if (!child.isSelectedPreview) isOther = false;
                    }
                }
                // when every specific entry is selected, collapse the selection into "all"
                for (FilterConditionBean.ListBean child : getData()) {
                    if (!child.type.equals("all")) {
                        if (isOther) child.isSelectedPreview = false;
                    } else {
                        child.isSelectedPreview = isOther;
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterConditionBean.ListBean item) {
            super.convert(helper, item);
            helper.itemView.setSelected(item.isSelectedPreview);
        }
    }

    public static class SealFilterChildRadioAdapter extends SealFilterChildAdapter {

        public SealFilterChildRadioAdapter() {
            super(R.layout.item_filter_child);
        }

        @Override
        void onFilterCheck(BaseViewHolder helper, FilterConditionBean.ListBean item) {
            // Every option of a different type is cleared before the tapped one toggles, so at
            // most one type stays selected. Tapping the selected option again leaves nothing
            // selected.
            for (FilterConditionBean.ListBean child : getData()) {
                if (!child.type.equals(item.type)) {
                    child.isSelectedPreview = false;
                }
            }
            item.isSelectedPreview = !item.isSelectedPreview;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterConditionBean.ListBean item) {
            super.convert(helper, item);
            helper.itemView.setSelected(item.isSelectedPreview);
        }
    }

    public static class SealFilterChildMultipleAdapter extends SealFilterChildAdapter {

        public SealFilterChildMultipleAdapter() {
            super(R.layout.item_filter_muliple);
        }

        @Override
        void onFilterCheck(BaseViewHolder helper, FilterConditionBean.ListBean item) {
            // Options toggle independently, and only the tapped row is redrawn.
            item.isSelectedPreview = !item.isSelectedPreview;
            notifyItemChanged(helper.getAdapterPosition());
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterConditionBean.ListBean item) {
            super.convert(helper, item);
            // Rather than the row's selected state, this layout shows selection through the
            // visibility of the mark icon.
            helper.setVisible(R.id.iv_mark, item.isSelectedPreview);
        }
    }

    public static abstract class SealFilterChildAdapter extends BaseQuickAdapter<FilterConditionBean.ListBean, BaseViewHolder> {

        public SealFilterChildAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterConditionBean.ListBean item) {
            helper.setText(R.id.tv_filter_name, item.typeValue);
            // The listener is attached again on each bind, so a recycled row always reports the
            // item it currently shows.
            helper.itemView.setOnClickListener(v -> onFilterCheck(helper, item));
        }

        abstract void onFilterCheck(BaseViewHolder helper, FilterConditionBean.ListBean item);
    }
}

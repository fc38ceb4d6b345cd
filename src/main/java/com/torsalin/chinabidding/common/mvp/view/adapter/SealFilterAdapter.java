/*
 * Renders filter groups: each row shows the group's desc and a nested list of its options, and the
 * group's flags choose the child adapter for that list. A shared base child adapter binds each
 * option label and sends row clicks to onFilterCheck. Each variant of onFilterCheck only flips
 * isSelectedPreview on the option beans and refreshes rows; nothing here reads the choices back.
 * One static listener, set through any instance, serves both the row's more button and one record
 * option.
 */
package com.torsalin.chinabidding.common.mvp.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.bean.FilterConditionBean;
import com.torsalin.chinabidding.common.util.DrawableUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SealFilterAdapter extends BaseQuickAdapter<FilterConditionBean, BaseViewHolder> {

    /**
     * Static, so the last setter call on any instance replaces it for every instance, and the
     * nested record adapter reads it without an outer reference.
     */
    public static OnMoreItemClickListener moreItemClickListener;

    public SealFilterAdapter() {
        super(R.layout.common_item_filter);
    }

    public void setMoreItemClickListener(OnMoreItemClickListener moreItemClickListener) {
        SealFilterAdapter.moreItemClickListener = moreItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterConditionBean item) {
        holder.setText(R.id.tv_type_name, item.desc);
        RecyclerView rvChild = holder.getView(R.id.rv_filter_child);
        SealFilterChildAdapter childAdapter;
        // isRecord is tested first, so a group flagged both record and radio gets the record grid;
        // record and radio use three-column grids, and all other groups use a vertical list.
        if (item.isRecord) {
            rvChild.setLayoutManager(new GridLayoutManager(mContext, 3));
            childAdapter = new RecordFilterAdapter();
        } else if (item.isRadio) {
            rvChild.setLayoutManager(new GridLayoutManager(mContext, 3));
            childAdapter = new SealFilterChildRadioAdapter();
        } else {
            rvChild.setLayoutManager(new LinearLayoutManager(mContext));
            childAdapter = new SealFilterChildMultipleAdapter();
        }
        // Button visibility follows isOpenAll; the null check below means taps made before a
        // listener is set do nothing.
        holder.setGone(R.id.btn_all_platform, item.isOpenAll);
        holder.getView(R.id.btn_all_platform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreItemClickListener != null) {
                    moreItemClickListener.onMoreClick();
                }
            }
        });
        // A new child adapter is built on every bind, so selection survives recycling only because
        // it is stored on the beans in item.list.
        rvChild.setAdapter(childAdapter);
        childAdapter.setNewData(item.list);
    }

    public interface OnMoreItemClickListener {
        /**
         * 点击更多
         */
        void onMoreClick();
    }

    public static class SealFilterChildRadioAdapter extends SealFilterChildAdapter {

        public SealFilterChildRadioAdapter() {
            super(R.layout.common_item_filter_child);
        }

        @Override
        void onFilterCheck(BaseViewHolder holder, FilterConditionBean.ListBean item) {
            // Clears every option whose type differs, then toggles the tapped one, so at most one
            // type stays selected and a second tap empties it; e.g. with B selected, tapping A
            // leaves only A, and tapping A again leaves none.
            for (FilterConditionBean.ListBean datum : getData()) {
                if (!datum.type.equals(item.type)) {
                    datum.isSelectedPreview = false;
                }
            }
            item.isSelectedPreview = !item.isSelectedPreview;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, FilterConditionBean.ListBean item) {
            super.convert(holder, item);
            holder.itemView.setSelected(item.isSelectedPreview);
        }
    }

    public static class SealFilterChildMultipleAdapter extends SealFilterChildAdapter {

        public SealFilterChildMultipleAdapter() {
            super(R.layout.common_item_filter_muliple);
        }

        @Override
        void onFilterCheck(BaseViewHolder holder, FilterConditionBean.ListBean bean) {
            // Only the tapped bean changes, so refreshing its own row at its current adapter
            // position is enough.
            bean.isSelectedPreview = !bean.isSelectedPreview;
            notifyItemChanged(holder.getAdapterPosition());
        }

        @Override
        protected void convert(BaseViewHolder holder, FilterConditionBean.ListBean item) {
            super.convert(holder, item);
            ImageView markIv = holder.getView(R.id.iv_mark);
            Drawable checkDrawable = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.icon_check_mark, null);
            DrawableUtil.setTintColor(mContext, checkDrawable, R.color.zzColorPrimary);
            markIv.setImageDrawable(checkDrawable);
            // The tinted mark is rebuilt on each bind, and only its visibility tracks the
            // selection.
            holder.setVisible(R.id.iv_mark, item.isSelectedPreview);
        }
    }

    public static class RecordFilterAdapter extends SealFilterChildAdapter {

        public RecordFilterAdapter() {
            super(R.layout.common_item_filter_record);
        }

        @Override
        void onFilterCheck(BaseViewHolder holder, FilterConditionBean.ListBean bean) {
            // The option labelled 人名章 fires the listener instead of toggling; the listener must
            // already be set because it is called without a null check, and typeValue must be
            // non-null.
            if(bean.typeValue.equals("人名章")){
                moreItemClickListener.onMoreClick();
                return;
            }
            bean.isSelectedPreview = !bean.isSelectedPreview;
            // Without an "all" option at the head, the list acts as plain multi-select: the toggle
            // stands and every row refreshes.
            if (getData().size() > 0 && !"all".equals(getData().get(0).type)) {
                notifyDataSetChanged();
                return;
            }
            // Tapping "all" clears every other option, whether "all" became selected or not.
            if ("all".equals(bean.type)) {
                for (FilterConditionBean.ListBean listBean : getData()) {
                    if (!listBean.type.equals(bean.type)) {
                        listBean.isSelectedPreview = false;
                    }
                }
            } else {
                // After the toggle, isAll holds only if every non-"all" option is selected; then
                // "all" is set and the rest are cleared, otherwise "all" is cleared. E.g. with
                // all, A, B and A on, tapping B leaves only all on.
                boolean isAll = true;
                for (FilterConditionBean.ListBean listBean : getData()) {
                    if (!listBean.type.equals("all") && !listBean.isSelectedPreview) {
                        isAll = false;
                        break;
                    }
                }
                for (FilterConditionBean.ListBean listBean : getData()) {
                    if (listBean.type.equals("all")) {
                        listBean.isSelectedPreview = isAll;
                    } else if (isAll) {
                        listBean.isSelectedPreview = false;
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, FilterConditionBean.ListBean item) {
            super.convert(holder, item);
            holder.itemView.setSelected(item.isSelectedPreview);
        }
    }

    public static abstract class SealFilterChildAdapter extends BaseQuickAdapter<FilterConditionBean.ListBean, BaseViewHolder> {

        public SealFilterChildAdapter(int layoutResId) {
            super(layoutResId);
        }

        abstract void onFilterCheck(BaseViewHolder holder, FilterConditionBean.ListBean item);

        @Override
        protected void convert(BaseViewHolder holder, FilterConditionBean.ListBean item) {
            holder.setText(R.id.tv_filter_name, item.typeValue);
            // The listener is reattached on each bind, capturing that bind's holder and item.
            holder.itemView.setOnClickListener(view -> onFilterCheck(holder, item));
        }
    }
}

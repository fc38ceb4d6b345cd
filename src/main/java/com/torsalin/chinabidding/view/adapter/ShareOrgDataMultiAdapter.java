/*
 * Shows share-data entries, some with child entries. A parent with children shows a title bar with
 * an arrow and a summary of the selected children, and can expand a nested list. A parent without
 * children shows a plain row. Parent selection decides both the arrow icon and whether the nested
 * list is visible. Tapping a child toggles that child and redraws every parent, which rebuilds
 * each nested adapter and refreshes the summary text.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ScanShareDataListBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareOrgDataMultiAdapter extends ListBaseAdapter<ScanShareDataListBean> {
    /**
     * Data type passed in at construction. The value "01" makes every row show the disabled radio
     * icon.
     */
    private String mDataType;

    public ShareOrgDataMultiAdapter(Context context, String dataType) {
        super(context);
        this.mDataType = dataType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scan_share_multi;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ScanShareDataListBean item = mDataList.get(position);
        RecyclerView rv = holder.getView(R.id.rv_child);
        ImageView ivRadio = holder.getView(R.id.iv_radio);
        TextView tvTag = holder.getView(R.id.tv_name);
        TextView tvName = holder.getView(R.id.tv_title);
        tvTag.setText(item.getDataTitle());
        tvName.setText(item.getDataTitle());
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        TextView tvSelect = holder.getView(R.id.tv_selected);
        // Rows whose child list is null or empty fall through to the plain layout without a nested
        // adapter.
        if (item.getChildrenList() != null && item.getChildrenList().size() > 0) {
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            ShareOrgDataMultiChildAdapter adapter = new ShareOrgDataMultiChildAdapter();
            rv.setAdapter(adapter);
            adapter.setNewData(item.getChildrenList());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // This position is the child's index inside the nested adapter and hides the
                    // parent's position parameter.
                    adapter.getItem(position).setSelected(!adapter.getItem(position).isSelected());
                    // The whole outer list is redrawn, not only the nested row, so that
                    // getSelectedStr recomputes this parent's summary.
                    notifyDataSetChanged();
                }
            });
            holder.getView(R.id.ll_item_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_item).setVisibility(View.GONE);
            tvSelect.setText(getSelectedStr(item.getChildrenList()));
            // A selected parent is shown expanded, so it gets the collapse arrow, and an
            // unselected parent gets the expand arrow.
            ivArrow.setImageResource(item.isSelected() ? R.mipmap.icon_arrow_collapse : R.mipmap.icon_arrow_expand);
        } else {
            holder.getView(R.id.ll_item_title).setVisibility(View.GONE);
            holder.getView(R.id.ll_item).setVisibility(View.VISIBLE);
        }
        if ("01".equals(mDataType)) {
            //禁止选择
            ivRadio.setImageResource(R.mipmap.icon_scan_disenble);
        }
        holder.getView(R.id.ll_title).setSelected(item.isSelected());
        // The nested list shows only when the parent is selected and has at least one child.
        rv.setVisibility(!item.isSelected() || item.getChildrenList() == null || item.getChildrenList().size() <= 0 ? View.GONE : View.VISIBLE);
        // Taps on the title bar go to the base adapter's item-child click handling with this row's
        // position. Nothing in this adapter changes item.isSelected.
        registerItemChildClickListener(holder.getView(R.id.ll_title), position);
    }

    /**
     * Joins the titles of the selected children with "、". For children A (selected), B and C
     * (selected) the result is "A、C". If no child is selected the result is an empty string.
     */
    private String getSelectedStr(List<ScanShareDataListBean.ScanShareDataChildListBean> childrenList) {
        StringBuffer sb = new StringBuffer();
        for (ScanShareDataListBean.ScanShareDataChildListBean data : childrenList) {
            if (data.isSelected()) {
                // The separator is added only before the second and later titles, so the result
                // never starts or ends with one.
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(data.getDataTitle());
            }
        }
        return sb.toString();
    }

    private static class ShareOrgDataMultiChildAdapter extends BaseQuickAdapter<ScanShareDataListBean.ScanShareDataChildListBean, BaseViewHolder> {

        public ShareOrgDataMultiChildAdapter() {
            super(R.layout.item_scan_multi_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScanShareDataListBean.ScanShareDataChildListBean item) {
            helper.itemView.setSelected(item.isSelected());
            helper.setText(R.id.tv_name, item.getDataTitle());
        }
    }
}

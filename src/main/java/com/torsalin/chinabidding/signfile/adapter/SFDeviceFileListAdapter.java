/*
 * Shows local files as rows of name and path taken from SFDeviceFileListBean items. Each row's
 * selected state mirrors the bean's isSelected flag, so changing the selection means updating the
 * bean and rebinding the row.
 */
package com.torsalin.chinabidding.signfile.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.signfile.bean.SFDeviceFileListBean;

/**
 * @description 本地文件列表
 */
public class SFDeviceFileListAdapter extends ListBaseAdapter<SFDeviceFileListBean> {
    public SFDeviceFileListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sf_device_file_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SFDeviceFileListBean fileBean = mDataList.get(position);
        TextView tvFileName = (TextView) holder.getView(R.id.tv_file_name);
        TextView tvFilePath = (TextView) holder.getView(R.id.tv_file_path);
        tvFileName.setText(fileBean.getName());
        tvFilePath.setText(fileBean.getPath());
        // Selection is applied through the item view's selected state rather than a separate icon,
        // so any selected styling comes from the item layout.
        holder.itemView.setSelected(fileBean.isSelected());
    }
}

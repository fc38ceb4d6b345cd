/*
 * Shows app-center categories, each row a title plus a nested four-column grid of app entries.
 * convert builds a fresh HomeAppAdapter for each bound row and feeds it that category's
 * configVoList. A tap in the grid becomes a call on the listener registered through
 * setOnAppServiceClickListener, which receives the tapped HomeAppListBean.
 */
package com.torsalin.chinabidding.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AppCenterBean;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @describe 应用中心列表适配器
 */
public class AppCenterListAdapter extends BaseQuickAdapter<AppCenterBean, BaseViewHolder> {

    public AppCenterListAdapter() {
        super(R.layout.item_app_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppCenterBean item) {
        helper.setText(R.id.tv_title, item.getClassifyName());

        // A new inner adapter and layout manager are attached on every bind, so a recycled row
        // never shows the previous category's apps.
        RecyclerView recyclerView = helper.getView(R.id.rv_app_list);
        HomeAppAdapter dataAdapter = new HomeAppAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(dataAdapter);
        dataAdapter.setNewData(item.getConfigVoList());
        dataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is read when the tap happens, not at bind time, so it may be set
                // after the list is shown; with none set, taps do nothing.
                if (AppCenterListAdapter.this.onAppServiceClickListener != null) {
                    // position is the index inside the inner grid, and it matches the index into
                    // configVoList because that same list was passed to setNewData.
                    AppCenterListAdapter.this.onAppServiceClickListener.onClick(item.getConfigVoList().get(position));
                }
            }
        });
    }

    private OnAppServiceClickListener onAppServiceClickListener;

    public void setOnAppServiceClickListener(OnAppServiceClickListener onAppServiceClickListener) {
        this.onAppServiceClickListener = onAppServiceClickListener;
    }

    public interface OnAppServiceClickListener {
        void onClick(HomeAppListBean bean);
    }
}

/*
 * Lists demonstration videos in a single, non-paged list and opens a player for the tapped item.
 * The LoadHelperActivity base gets its refresh view, recycler view and adapter from the getters
 * here. loadListData asks the presenter for the videos, and the contract's success callback,
 * getHomeMp4ListSuccess, passes them to addData. Load-more is switched off, so the page number is
 * never used and the whole list comes from one getHomeMp4List call.
 */
package com.torsalin.chinabidding.main.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.databinding.CommonBaseListPageBinding;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.main.adapter.HomeVideoListAdapter;
import com.torsalin.chinabidding.main.bean.HomeMp4ListBean;
import com.torsalin.chinabidding.main.mvp.contract.VideoContract;
import com.torsalin.chinabidding.main.mvp.model.VideoModel;
import com.torsalin.chinabidding.main.mvp.presenter.VideoPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/main/VideoListActivity")
public class VideoListActivity extends LoadHelperActivity<VideoPresenter, HomeMp4ListBean> implements VideoContract.View {

    CommonBaseListPageBinding binding;

    @Override
    protected View getContentView() {
        binding = CommonBaseListPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getPageTitle() {
        return "演示视频";
    }

    @Override
    protected void initLHView() {
    }

    @Override
    protected boolean isDisableLoadMore() {
        // getHomeMp4List takes no page argument, so paging is switched off and the whole list
        // comes in one request.
        return true;
    }

    @Override
    protected void initLHListener() {
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from baseQuickAdapter by position rather than from the adapter
                // argument. Its path and name become the player's "url" and "title" extras.
                String url = baseQuickAdapter.getItem(position).getPath();
                ARouter.getInstance().build("/zzhl/VideoPlayerActivity")
                        .withString("url", url)
                        .withString("title", baseQuickAdapter.getItem(position).getName())
                        .navigation();
            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshView() {
        return binding.ptrRefreshBase;
    }

    @Override
    protected LoadingRecyclerView getRecyclerView() {
        return binding.rvBaseList;
    }

    @Override
    protected BaseQuickAdapter<HomeMp4ListBean, BaseViewHolder> getBaseQuickAdapter() {
        // A new HomeVideoListAdapter is returned on each call, typed to hold HomeMp4ListBean
        // items.
        return new HomeVideoListAdapter();
    }

    @Override
    protected void loadListData(int pageNum) {
        // pageNum is not passed on, so every load, including a refresh, requests the full list.
        mPresenter.getHomeMp4List();
    }


    @Override
    public void initContract() {
        mPresenter = new VideoPresenter(new VideoModel(), this);
    }

    @Override
    public void getHomeMp4ListSuccess(List<HomeMp4ListBean> list) {
        // Hands the fetched videos to the base class's addData.
        addData(list);
    }
}

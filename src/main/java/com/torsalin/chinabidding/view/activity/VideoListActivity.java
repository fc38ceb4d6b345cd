/*
 * Shows a list of videos in a vertical RecyclerView. initView creates the list and its adapter,
 * initData asks the presenter for the videos, and the presenter answers through VgetVideoList,
 * which gives the received list to the adapter. Because that reply goes straight to
 * mVideoListAdapter, it has to arrive after initView has created the adapter.
 */
package com.torsalin.chinabidding.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.VideoListBean;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.contract.VideoListContract;
import com.torsalin.chinabidding.presenter.VideoListPresenter;
import com.torsalin.chinabidding.view.adapter.VideoListAdapter;

import java.util.List;

public class VideoListActivity extends BaseActivity<VideoListContract.IPresenter> implements VideoListContract.IView {

    private VideoListAdapter mVideoListAdapter;
    RecyclerView rvVideoList;
    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, and this is how VgetVideoList is called
        // back.
        mPresenter =new VideoListPresenter(activity,this);
    }

    @Override
    public void initData() {
        super.initData();

        mPresenter.getVideoList();
    }

    @Override
    protected void initView() {
        super.initView();
        rvVideoList = findViewById(R.id.rv_video_list);
        rvVideoList.setLayoutManager(new LinearLayoutManager(context));
        mVideoListAdapter = new VideoListAdapter();
        rvVideoList.setAdapter(mVideoListAdapter);
    }

    @Override
    public void VgetVideoList(List<VideoListBean> videoList) {
        mVideoListAdapter.setNewData(videoList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }
}

/*
 * Shows video groups, each with a title and a nested list of videos. Tapping a video opens the
 * player screen with that video's title and URL.
 */
package com.torsalin.chinabidding.view.adapter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.VideoListBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.view.activity.VideoPlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

    public VideoListAdapter() {
        super(R.layout.item_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {
        helper.setText(R.id.tv_video_title, item.getTitle());
        RecyclerView rv = helper.getView(R.id.rv_video_child);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh child adapter and layout manager are created on every bind, so a recycled row
        // never shows the previous group's videos.
        VideoListChildAdapter adapter = new VideoListChildAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(item.getList());
    }

    public static class VideoListChildAdapter extends BaseQuickAdapter<VideoListBean.VideoItemBean, BaseViewHolder> {

        public VideoListChildAdapter() {
            super(R.layout.item_video_list_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListBean.VideoItemBean item) {
            helper.setText(R.id.tv_video_title, item.getTitle());
            // The player screen reads the bundle keys "title" and "url", so those keys must match
            // on both sides.
            helper.itemView.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                bundle.putString("url",item.getUrl());
                IntentJumpUtil.getInstance().startActivity(mContext, VideoPlayerActivity.class,bundle);
            });
        }
    }
}

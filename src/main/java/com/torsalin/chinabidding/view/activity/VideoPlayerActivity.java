/*
 * Plays the "url" extra, with the "title" extra as its caption, in a JzvdStd player as soon as the
 * view is set up. Back first lets the player leave fullscreen and only then closes the screen.
 * onPause releases every Jzvd player, so playback stops when the screen leaves the foreground. The
 * presenter is an empty one, because the screen makes no requests.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseNotTitleActivity;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 视频播放：plays the "url" extra with the "title" extra shown in the player.
 */
@Route(path = "/zzhl/VideoPlayerActivity")
public class VideoPlayerActivity extends BaseNotTitleActivity<EmptyContract.IPresenter> implements EmptyContract.IView {

    JzvdStd jzVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        jzVideo = findViewById(R.id.jz_video);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A missing title becomes an empty caption; the url is passed to the player unchanged.
        jzVideo.setUp(url, title == null ? "" : title);
        jzVideo.startVideo();
    }

    @Override
    public void onBackPressed() {
        // 全屏时先退出全屏
        if (Jzvd.backPress()) {
            // backPress returned true, meaning the player handled the press itself, so the
            // activity stays open.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player, not only this one, so no video keeps playing in the
        // background.
        Jzvd.releaseAllVideos();
    }
}

/*
 * Declares a parameterless presenter request for the video tutorial list and a view method that
 * receives the list as VideoListBean items.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.VideoListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * Description : 我的-视频教程
 */

public interface VideoListContract {
    interface IView extends IBaseView {
        void VgetVideoList(List<VideoListBean> list);
    }
    interface IPresenter extends IBasePresenter {
        void getVideoList();
    }
}

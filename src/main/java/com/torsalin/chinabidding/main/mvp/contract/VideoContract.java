/*
 * Contract for a video list screen: the model fetches the MP4 list as a Flowable, and the view, a
 * loading view, receives it on success or shows an error page on failure.
 */
package com.torsalin.chinabidding.main.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.main.bean.HomeMp4ListBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface VideoContract {
    interface Model extends IModel {
        Flowable<List<HomeMp4ListBean>> getHomeMp4List();
    }

    interface View extends ILoadingView {
        void getHomeMp4ListSuccess(List<HomeMp4ListBean> bean);
    }
}

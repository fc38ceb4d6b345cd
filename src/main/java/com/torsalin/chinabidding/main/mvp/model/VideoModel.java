/*
 * Supplies the video screen's MP4 list through the same chain that HomeModel.getHomeMp4List
 * builds: HomeApiService.getHomeMp4List through ZZHttpClient, then the RxUtils scheduler and
 * result transformers. A change to that request has to be made in both places.
 */
package com.torsalin.chinabidding.main.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.main.api.HomeApiService;
import com.torsalin.chinabidding.main.bean.HomeMp4ListBean;
import com.torsalin.chinabidding.main.mvp.contract.VideoContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class VideoModel extends BaseModel implements VideoContract.Model {
    @Override
    public Flowable<List<HomeMp4ListBean>> getHomeMp4List() {
        return ZZHttpClient.getInstance().getApiService(HomeApiService.class).getHomeMp4List()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}

/*
 * Model for personal signature images, built on SealApiService from the shared ZZHttpClient.
 * Fetching composes handleResult to yield a SignImageBean list. Deleting composes
 * handleOptionalResult to yield an Optional. Both apply the scheduler helper first.
 */
package com.torsalin.chinabidding.seal.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.seal.api.SealApiService;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.seal.mvp.contract.PersonSealContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class PersonSealModel extends BaseModel implements PersonSealContract.Model {


    @Override
    public Flowable<List<SignImageBean>> getSignImageInfo() {
        // The contract method takes no parameters, so null is passed as the API's single argument.
        return ZZHttpClient.getInstance().getApiService(SealApiService.class).getSignImageInfo(null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Optional> delSignImageInfo(String imageId) {
        // The image ID string is forwarded as is. A caller holding the int ID from the View
        // callback must convert it to a String.
        return ZZHttpClient.getInstance().getApiService(SealApiService.class).delSignImageInfo(imageId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }
}

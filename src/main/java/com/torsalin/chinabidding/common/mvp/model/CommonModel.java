/*
 * Fetches a dictionary entry's raw value for the common contract, building a Flowable from the
 * CommonApi service and passing it through the shared RxUtils transformers.
 */
package com.torsalin.chinabidding.common.mvp.model;

import com.torsalin.chinabidding.common.api.CommonApi;
import com.torsalin.chinabidding.common.contract.CommonContract;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.util.RxUtils;

import io.reactivex.rxjava3.core.Flowable;

public class CommonModel extends BaseModel implements CommonContract.Model {

    /**
     * 获取字典项原始值
     *
     * @param dicKey 字典项关键字
     */
    @Override
    public Flowable<String> getDicValue(String dicKey) {
        return getCommonApi()
                .getDicValue(dicKey)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    private CommonApi getCommonApi() {
        // Asks the ZZHttpClient singleton for the service on every call instead of caching it in a
        // field.
        return ZZHttpClient.getInstance().getApiService(CommonApi.class);
    }

}

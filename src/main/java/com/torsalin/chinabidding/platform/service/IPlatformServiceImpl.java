/*
 * Registers the platform service with ARouter under a route path. Its lookup posts the platform
 * code to the API, applies the shared scheduler transformer and then the result-unwrapping
 * transformer. Callers receive a Flowable of the platform bean alone.
 */
package com.torsalin.chinabidding.platform.service;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.services.IPlatformService;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.platform.api.PlatformApiService;

import io.reactivex.rxjava3.core.Flowable;

/*
   平台信息 服务
*/
@Route(path = "/platform/PlatformService")
public class IPlatformServiceImpl implements IPlatformService {

    /**
     * There is nothing to prepare here, because each lookup builds its request from the shared
     * client at call time.
     */
    @Override
    public void init(Context context) {

    }

    /*
        按平台编码获取平台信息
     */
    @Override
    public Flowable<SupportPlatformBean> getPlatformByCode(String platformCode) {
        return ZZHttpClient.getInstance().getApiService(PlatformApiService.class)
                .getPlatformByCode(platformCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}

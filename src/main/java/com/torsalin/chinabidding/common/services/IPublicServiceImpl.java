/*
 * Registers the public service with ARouter under its route and forwards each call to the Retrofit
 * PublicApiService obtained from the shared HTTP client. Each call composes the scheduler helper
 * first and then a result transformer that unwraps the HttpResult envelope into the declared
 * payload type.
 */
package com.torsalin.chinabidding.common.services;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.FilterConditionBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.RxUtils;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Route(path = "/public/PublicService")
public class IPublicServiceImpl implements IPublicService{
    @Override
    public void init(Context context) {
        // ARouter calls init when the provider is first built; inject fills any @Autowired fields
        // of this instance.
        ARouter.getInstance().inject(this);
    }

    @Override
    public Flowable<Optional> uploadFile(RequestBody fileType, RequestBody fileRelationId, MultipartBody.Part file) {
        // Uploads use the Optional-specific transformer because their envelope carries Optional;
        // the filter call below uses the generic one for its list.
        return ZZHttpClient.getInstance().getApiService(PublicApiService.class)
                .uploadFileServlet(fileType,fileRelationId,file)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<Optional> uploadFileBatch(RequestBody fileType, RequestBody fileRelationId, MultipartBody multipartBody) {
        return ZZHttpClient.getInstance().getApiService(PublicApiService.class)
                .uploadFileBatchServlet(fileType,fileRelationId,multipartBody)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<List<FilterConditionBean>> getFilterConditionList(String orgId, String conditionTypes) {
        return ZZHttpClient.getInstance().getApiService(PublicApiService.class)
                .getFilterConditionList(orgId,conditionTypes)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}

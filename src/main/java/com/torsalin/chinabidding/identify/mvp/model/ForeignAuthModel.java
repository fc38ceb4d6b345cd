/*
 * Implements the foreign-authentication model with two requests. A multipart file upload goes
 * through PublicApiService and a personal-info fetch goes through UserApiService. Both services
 * come from the ZZHttpClient singleton, and both calls run through RxUtils' scheduler helper
 * first.
 */
package com.torsalin.chinabidding.identify.mvp.model;

import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.services.PublicApiService;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.identify.api.UserApiService;
import com.torsalin.chinabidding.identify.mvp.contract.ForeignAuthContract;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ForeignAuthModel extends BaseModel implements ForeignAuthContract.Model {

    @Override
    public Flowable<Optional> uploadFileBatchServlet(RequestBody fileType, RequestBody fileRelationId, MultipartBody multipartBody) {
        // The three request parts are passed through unchanged, and handleOptionalResult reduces
        // the reply to an Optional.
        return ZZHttpClient.getInstance()
                .getApiService(PublicApiService.class)
                .uploadFileBatchServlet(fileType, fileRelationId, multipartBody)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<HttpResult<UserInfoBean>> getPersonalComplete() {
        // Uses the same getPersonalInfo endpoint as CommitInfoModel, but
        // handleDataAndMessageResult keeps the HttpResult wrapper so the message travels with the
        // UserInfoBean.
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .getPersonalInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleDataAndMessageResult());
    }
}

/*
 * Implements the information-commit model with two UserApiService requests through the
 * ZZHttpClient singleton. Each runs through RxUtils' scheduler helper before its result handler.
 */
package com.torsalin.chinabidding.identify.mvp.model;

import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.identify.api.UserApiService;
import com.torsalin.chinabidding.identify.mvp.contract.CommitInfoContract;

import io.reactivex.rxjava3.core.Flowable;

public class CommitInfoModel extends BaseModel implements CommitInfoContract.Model {

    @Override
    public Flowable<Optional> identityInfoCheck(String orgName, String realName, String idNumber, String identityType, String regionCode, String regionName) {
        // Forwards the five identity fields, realName through regionName. handleOptionalResult
        // makes the Flowable emit an Optional rather than data.
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .identityInfoCheck(realName, idNumber, identityType, regionCode, regionName)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<UserInfoBean> getPersonalInfo(String orgName) {
        // The service call takes no arguments, and handleResult unwraps the response to a
        // UserInfoBean.
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .getPersonalInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}

/*
 * Builds the openRoamCert stream by fetching ScanApiService from the shared ZZHttpClient. It then
 * applies RxUtils' scheduler transformer and, after it, the Optional result transformer, which
 * turns HttpResult<Optional> into the Optional the contract declares.
 */
package org.garsator.scan;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;

import io.reactivex.rxjava3.core.Flowable;

public class ScanRoamCertModel extends BaseModel implements ScanRoamCertContract.Model {

    @Override
    public Flowable<Optional> openRoamCert() {
        return ZZHttpClient.getInstance().getApiService(ScanApiService.class).openRoamCert()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }
}

/*
 * Fetches the personal certificate list from CertApiService through ZZHttpClient; the request
 * takes no arguments. The result passes through RxUtils' scheduler helper and then handleResult,
 * so the presenter receives a plain list of CaBean.
 */
package com.torsalin.chinabidding.cert.mvp.model;

import com.torsalin.chinabidding.cert.api.CertApiService;
import com.torsalin.chinabidding.cert.mvp.contract.PersonCertContract;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class PersonCertModel extends BaseModel implements PersonCertContract.Model {

    @Override
    public Flowable<List<CaBean>> getPersonalCertList() {
        return ZZHttpClient.getInstance().getApiService(CertApiService.class)
                .selectPersonalCertificate()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}

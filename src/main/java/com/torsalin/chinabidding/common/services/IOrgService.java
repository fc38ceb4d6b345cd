/*
 * Declares ARouter-providable organization queries, each emitting through an RxJava Flowable; the
 * orgId lookups take it as a String, while the user-scoped ones take no parameters identifying a
 * user.
 */
package com.torsalin.chinabidding.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.bean.OrgCountBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface IOrgService extends IProvider {


    Flowable<FetchOrgBean> getFetchOrgInfo(String orgId);

    Flowable<OrgCountBean> getOrgCountByUserId();

    Flowable<String> getUserCaCount();

    Flowable<OrgCountBean> getOrgDetail(String orgId);

    Flowable<List<OrgDetailsBean>> getOrgListInfoByUserId();

    Flowable<OrgDetailsBean> getOrgInfo(String orgId);
}

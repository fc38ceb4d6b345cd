/*
 * Declares shared ARouter-provided calls: fetching filter-condition groups for an organization and
 * uploading one file or a batch; uploads take ready-built OkHttp bodies, so the caller sets their
 * names and content types.
 */
package com.torsalin.chinabidding.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.torsalin.chinabidding.common.bean.FilterConditionBean;
import com.torsalin.chinabidding.common.http.response.Optional;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IPublicService extends IProvider {

    Flowable<List<FilterConditionBean>> getFilterConditionList(String orgId, String conditionTypes);

    Flowable<Optional> uploadFile(RequestBody fileType, RequestBody fileRelationId, MultipartBody.Part file);

    Flowable<Optional> uploadFileBatch(RequestBody fileType, RequestBody fileRelationId, MultipartBody multipartBody);
}

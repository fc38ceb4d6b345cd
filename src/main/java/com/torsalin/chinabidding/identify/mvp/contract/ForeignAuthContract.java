/*
 * Declares the foreign-authentication screen's MVP pair. The Model uploads files as one multipart
 * request and fetches personal info. The View is told when the upload finishes and when the info
 * arrives.
 */
package com.torsalin.chinabidding.identify.mvp.contract;

import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 外籍认证页契约
 */
public interface ForeignAuthContract {

    interface View extends IView {

        void VuploadFileBatchServlet();

        void VgetPersonalComplete(UserInfoBean bean, String msg);
    }

    interface Model extends IModel {

        Flowable<Optional> uploadFileBatchServlet(RequestBody fileType, RequestBody fileRelationId, MultipartBody multipartBody);

        /**
         * Returns the HttpResult wrapper rather than the bare bean, so the View can receive both
         * the bean and a message.
         */
        Flowable<HttpResult<UserInfoBean>> getPersonalComplete();
    }
}

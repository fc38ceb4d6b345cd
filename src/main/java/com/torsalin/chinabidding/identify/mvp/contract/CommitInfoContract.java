/*
 * Declares the information-commit screen's MVP pair. The Model submits identity details for
 * checking and loads the user's personal info as Flowables. The View gets a callback for each
 * success, plus VError with a code and data.
 */
package com.torsalin.chinabidding.identify.mvp.contract;

import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import io.reactivex.rxjava3.core.Flowable;

/**
 * 信息提交页契约
 */
public interface CommitInfoContract {

    interface View extends IView {

        void VidentityInfoCheck();

        void VgetPersonalInfo(UserInfoBean userInfo);

        void VError(int code, Object data);
    }

    interface Model extends IModel {

        Flowable<Optional> identityInfoCheck(String userId, String realName, String idNumber, String identityType, String regionCode, String regionName);

        Flowable<UserInfoBean> getPersonalInfo(String userId);
    }
}

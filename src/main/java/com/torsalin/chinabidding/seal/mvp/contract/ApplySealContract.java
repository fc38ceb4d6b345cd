/*
 * MVP contract for applying to use an organisation seal. The Model returns, as Flowables, the
 * seals registered or bound to a user and the result of an authorization request. The View
 * receives organisation info, the seal list, and a callback with no arguments once the request
 * succeeds.
 */
package com.torsalin.chinabidding.seal.mvp.contract;

import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface ApplySealContract {
    interface View extends IView{

        void VfetchOrgInfo(FetchOrgBean fetchOrgBean);

        void orgSealListForApplySuccess(List<SealOrgBean> beanList);

        void orgSealAuthorizeApplySuccess();
    }

    interface Model extends IModel{
        //根据用户ID获取注册或绑定的印章列表
        Flowable<List<SealOrgBean>> orgSealListForApply(String userId);

        /**
         * All five values are strings, including the authorization start and end times, so the
         * caller must format the times before calling.
         */
        Flowable<Optional> orgSealAuthorizeApply(String orgId, String sealToOrgId, String applicationReason, String authorizeStartTime, String authorizeEndTime);
    }
}

/*
 * MVP contract for organisation seal lists. The Model offers two queries by user: the seal list,
 * and the seals the user has obtained. Both yield SealOrgBean lists, and the loading-capable View
 * receives a list through getSealListSuccess.
 */
package com.torsalin.chinabidding.seal.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface OrgSealContract {
    interface View extends ILoadingView{

        void getSealListSuccess(List<SealOrgBean> beanList);
    }

    interface Model extends IModel{
        //获取印章列表
        Flowable<List<SealOrgBean>> orgSealListByOrgIdOfUser(int currentPage, int pageNum, String userId);

        //获取已获得的印章列表
        Flowable<List<SealOrgBean>> getSealAuthorizeList(int currentPage, int pageNum, String userId);

    }
}

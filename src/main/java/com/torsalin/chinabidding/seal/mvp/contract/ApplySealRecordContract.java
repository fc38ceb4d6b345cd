/*
 * MVP contract for a user's seal application history. The Model returns one page of
 * ApplyOrgRecordBean records as a Flowable, and the loading-capable View receives that list.
 */
package com.torsalin.chinabidding.seal.mvp.contract;

import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface ApplySealRecordContract {
    interface View extends ILoadingView {

        void listSealApplyRecordSuccess(List<ApplyOrgRecordBean> orgRecordBeans);
    }

    interface Model extends IModel {
        //获取印章申请记录
        Flowable<List<ApplyOrgRecordBean>> listSealApplyRecord(String userId, int currentPage, int pageSize);

    }
}

/*
 * Declares one paged request for a user's applications to join organizations, answered by
 * VgetPersonalApplyOrgRecord with ApplyOrgRecordBean items.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;

import java.util.List;

/**
 * 个人申请加入单位的记录
 */
public interface ApplyRecordContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * page and pageSize pick the slice of records, and userId and orgId narrow them.
         */
        void getPersonalApplyOrgRecord(int page, int pageSize, String userId, String orgId);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetPersonalApplyOrgRecord(List<ApplyOrgRecordBean> mList);
    }
}

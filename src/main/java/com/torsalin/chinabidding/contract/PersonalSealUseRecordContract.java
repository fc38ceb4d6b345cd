/*
 * Loads seal use records with filters: the presenter fetches the filter conditions and the paged
 * records as separate requests, and the view has one callback for each result list.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.bean.PersonalSealRecordBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface PersonalSealUseRecordContract {
    public interface IView extends IBaseView{
        void VgetSealRecordList(List<PersonalSealRecordBean> list);
        void VgetFilterConditionList(List<FilterConditionBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        void getSealRecordList(int pageNum, int pageSize, String userId, String businessCaName, String businessNo, String applyDate,String orgId);
        /**
         * Takes a userId and a type, whereas the version in OrgCertRecordContract takes only an
         * orgId.
         */
        void getFilterConditionList(String userId,String type);
    }
}

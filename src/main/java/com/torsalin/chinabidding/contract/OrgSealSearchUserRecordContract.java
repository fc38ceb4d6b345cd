/*
 * Declares a paged, filtered list of an organization's seal usage records, and the filter choices
 * for an org id. Only the filter choices have a view callback, VgetFilterConditionList, which
 * receives FilterConditionBean items.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * 单位印章使用记录与筛选条件
 */
public interface OrgSealSearchUserRecordContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * pageNum and pageSize set the paging, and every other parameter is a string filter.
         */
        void getSealRecordList(int pageNum, int pageSize, String dnseq, String useType, String openMode,
                               String keyContent, String useName, String startDate, String endDate, String bsName,
                               String bsNumber, String equNumber);

        void getFilterConditionList(String orgId);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetFilterConditionList(List<FilterConditionBean> list);
    }
}

/*
 * Contract between a view that receives filter-condition lists and a presenter that requests them.
 */
package com.torsalin.chinabidding.contract.record;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface OperationRecordContract {

    interface IView extends IBaseView {
        void VgetFilterConditionList(List<FilterConditionBean> result);
    }

    interface IPresenter extends IBasePresenter {

        /**
         * conditionTypes is a single string, so several condition types must already be joined
         * into it by the caller.
         */
        void getFilterConditionList(String orgId,String conditionTypes);

    }

}

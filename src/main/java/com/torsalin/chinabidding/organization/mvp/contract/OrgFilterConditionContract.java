/*
 * Only the view side has a member, receiving a list of FilterConditionBean; the model interface
 * adds nothing to IModel.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.bean.FilterConditionBean;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import java.util.List;

/**
 * @Description: 机构类型筛选条件
 */
public interface OrgFilterConditionContract {
    interface View extends IView {
        void vGetFilterConditionList(List<FilterConditionBean> list);
    }

    interface Model extends IModel {

    }
}

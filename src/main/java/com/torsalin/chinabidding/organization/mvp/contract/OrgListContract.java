/*
 * Both nested interfaces are empty and add nothing to IView or IModel.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

/**
 * @Description: 机构管理数据
 */
public interface OrgListContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}

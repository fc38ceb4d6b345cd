/*
 * Declares a name search: the model turns an org name into a Flowable list of SearchOrgBean and
 * the view receives that list, the same pair JoinOrgContract declares.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.organization.bean.SearchOrgBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface SearchOrgContract {
    interface View extends IView {
        void VgetSearchOrgByOrgName(List<SearchOrgBean> list);
    }

    interface Model extends IModel {
        Flowable<List<SearchOrgBean>> getSearchOrgByOrgName(String orgName);
    }
}

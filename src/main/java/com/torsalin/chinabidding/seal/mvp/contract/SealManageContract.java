/*
 * View-only contract for a loading-capable screen that receives a list of organisation details; it
 * declares no Model.
 */
package com.torsalin.chinabidding.seal.mvp.contract;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;

import java.util.List;

public interface SealManageContract {
    interface View extends ILoadingView{
        void getOrgListSuccess(List<OrgDetailsBean> orgDetailsBeans);
    }
}

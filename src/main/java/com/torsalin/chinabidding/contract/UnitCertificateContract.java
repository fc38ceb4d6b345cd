/*
 * Pairs a view that receives a list of OrgDetailsBean with a presenter that takes a single status
 * String; both nested interfaces are implicitly public and static, as members of an interface
 * always are.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.util.List;

/**
 * Description : 单位管理
 */

public interface UnitCertificateContract {
    public interface IView extends IBaseView {
        void VgetOrgListInfoByUserId(List<OrgDetailsBean> list);
    }
    public interface IPresenter extends IBasePresenter {
        //根据用户身份和指定状态获取用户为企业管理员身份的机构列表
        void getOrgListInfoByUserId(String currentStatus);
    }
}

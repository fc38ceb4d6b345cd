/*
 * Pairs a view and model for finding an organization by name and getting into it. The model
 * returns Flowables: a SearchOrgBean list for a name search, a ManagerInfoBean for an org code,
 * and an Optional for an invitation or for either verification call. One verification takes a real
 * name and phone, the other a legal person's name and id number. The view has one callback per
 * outcome, with verifySuccess carrying no data.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.organization.bean.ManagerInfoBean;
import com.torsalin.chinabidding.organization.bean.SearchOrgBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface JoinOrgContract {
    interface View extends IView {
        void VgetSearchOrgByOrgName(List<SearchOrgBean> list);
        void VinviteIntoOrg(String phone);
        void getManagerInfoSuccess(ManagerInfoBean bean);
        void verifySuccess();
    }

    interface Model extends IModel {
        Flowable<List<SearchOrgBean>> getSearchOrgByOrgName(String orgName);

        Flowable<Optional> inviteIntoOrg(String invitedUserId, String orgId,
                                          String inviteExplain, String invitedWay, String invitedType);

        Flowable<ManagerInfoBean> getManagerInfo(String orgCode);
        Flowable<Optional> verifyIntoOrg(String orgId,String realName,String telephoneNum);

        Flowable<Optional> verifyIntoOrgByLegalReal(String orgId,String legalRealName,String legalIdNumber);
    }
}

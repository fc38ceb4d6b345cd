package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * Runs a paged certificate record search, where any of the string filters narrow the results.
 */
public interface OrgCertSearchContract {
    public interface IView extends IBaseView{
        void VgetCaRecordList(List<CertRecordBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        /**
         * page and pageSize select the page; the other arguments are search filters plus the
         * owning user and org.
         */
        void getCaRecordList(int page, int pageSize, String orgId, String userId, String caOrgType, String caType,String field1);
    }
}

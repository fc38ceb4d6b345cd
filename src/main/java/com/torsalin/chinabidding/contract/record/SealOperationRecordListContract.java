package com.torsalin.chinabidding.contract.record;

import com.torsalin.chinabidding.app.bean.SealRecordBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * Screen and presenter pair for seal and sign record lists; both presenter queries page through
 * startPage and currentPage, and results come back through VgetSealRecordList.
 */
public interface SealOperationRecordListContract {
    interface IView extends IBaseView {
        void VgetSealRecordList(List<SealRecordBean> result);
    }

    interface IPresenter extends IBasePresenter {
        void getSealRecordList(int startPage, int currentPage, String param, String sealName,
                               String sealType, String formId, String formName, String type, String relateUser,
                               String airAcquisitionmethod,String sortWay);
        void getSignRecordList(int startPage, int currentPage, String param, String sealName,
                               String sealType, String formId, String formName);
    }
}

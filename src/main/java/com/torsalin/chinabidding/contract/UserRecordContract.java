package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * Description : 我的-证书领用-电子证书领用记录
 */

public interface UserRecordContract {
    interface IView extends IBaseView {
        void VgetCaRecordList(List<CertRecordBean> list);

        void VgetFilterConditionList(List<FilterConditionBean> list);
    }
    public interface IPresenter extends IBasePresenter {
        /**
         * pageSize is an int while userId is a String; callers must pass the types exactly as
         * declared.
         */
        void getCaRecordList(int page, int pageSize, String userId, String startTime, String endTime, String platformName, String operationType, String keyword);

        /**
         * This flag is a String, while getCaRecordList takes flag as an int.
         */
        void getFilterConditionList(String flag);
    }
}

package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * 证书使用记录与筛选条件
 */
public interface CertRecordContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getCaRecordList(int page, int size, String startDate, String endDate, String certficateName,
                             String certificateType, String status, String platformCode, String keywords,
                             String communityCode, String order, String sort);

        void getFilterConditionList(String platformCode);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetCaRecordList(List<CertRecordBean> mList);

        void VgetFilterConditionList(List<FilterConditionBean> list);
    }
}

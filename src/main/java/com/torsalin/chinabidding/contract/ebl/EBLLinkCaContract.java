/*
 * Declares a presenter that queries, by label id, the CAs linked to an electronic label, and a
 * View that receives them as a list of EBLLinkCaBean.
 */
package com.torsalin.chinabidding.contract.ebl;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.view.bean.EBLLinkCaBean;

import java.util.List;

/**
 * <pre>
 *      desc   : 电子标签
 * </pre>
 */
public interface EBLLinkCaContract {
    interface IPresenter extends IBasePresenter {
        /** 查询电子标签关联的CA */
        void queryEBLLinkCa(String id);
    }

    interface View extends IBaseView {
        /** 查询电子标签关联的CA成功 */
        void queryEBLLinkCaSuccess(List<EBLLinkCaBean> list);
    }
}

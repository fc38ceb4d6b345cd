/*
 * Declares the electronic label contract. The presenter updates a label, queries its details and
 * queries its linked CA details, each by id. The interface named View, not IView, receives the
 * matching result beans.
 */
package com.torsalin.chinabidding.contract.ebl;

import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.view.bean.EBLInfoBean;
import com.torsalin.chinabidding.view.bean.EBLLinkCaDetailBean;

/**
 * <pre>
 *      desc   : 电子标签
 * </pre>
 */
public interface EBLInfoContract {
    interface IPresenter extends IBasePresenter {
        /** 更新电子标签 */
        void updateEBL(String id, String identity);

        /** 查询电子标签详情 */
        void queryEBL(String id);

        /** 查询EBL关联CA详情 */
        void queryEBLLinkCaDetails(String id);
    }

    interface View extends IBaseView {
        /** 更新电子标签成功 */
        void updateEBLSuccess(LicenseResultBean bean);

        /** 查询电子标签详情成功 */
        void queryEBLSuccess(EBLInfoBean bean);

        /** 查询EBL详情成功 */
        void queryEBLDetailSuccess(EBLLinkCaDetailBean bean);
    }
}

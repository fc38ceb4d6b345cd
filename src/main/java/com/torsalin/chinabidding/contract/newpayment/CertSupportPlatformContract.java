/*
 * Declares the contract for the trading platforms a certificate supports. The presenter loads org
 * info, platforms by certificate type, paid platforms by user and org, and relates a certificate
 * to a platform. The view receives a platform list and org details.
 */
package com.torsalin.chinabidding.contract.newpayment;

import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.util.List;

/**
 * <pre>
 *      desc   : 证书对应的交易平台
 * </pre>
 */
public interface CertSupportPlatformContract {
    interface IPresenter extends IBasePresenter {
        /**
         * Takes orgName along with orgId, unlike the orgId-only org lookups in the other
         * contracts.
         */
        void getOrgInfo(String orgId, String orgName);

        /**
         * 根据证书类型获取对应交易平台
         *
         * @param caType
         * @param platformName
         */
        void getCaSupportPlatform(String caType, String platformName);

        /**
         * Takes only a caId, unlike getCaSupportPlatform, which filters by caType and
         * platformName.
         */
        void VgetCaSupportPlatform(String caId);

        /**
         * 根据用户id获取所有副证书库存编号
         */
        void getPlatformPaidByUserId(String userId, String orgId);

        /**
         * 关联平台
         *
         * @param caType
         * @param idNumber
         * @param certificationNo
         * @param platformName
         */
        void selectCertificateRelatePlatform(String caType, String idNumber, String certificationNo, String platformName);
    }

    interface IView extends IBaseView {
        void getPlatformsSuccess(List<SupportPlatformBean> list);

        /**
         * 获取机构信息并绑定界面
         *
         * @param bean
         */
        void getOrgInfoSuccess(OrgDetailsBean bean);
    }
}

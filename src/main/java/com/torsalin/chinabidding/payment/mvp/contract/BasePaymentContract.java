/*
 * Pairs requests with results for the shared payment screens. Every Model method returns a
 * Flowable of one response bean, and the View receives those beans through success callbacks. Only
 * three requests have failure callbacks: the organization lookup by id, the service fee query and
 * the term status query. Both CA-list queries, the project/package one and the link one, emit a
 * List of CaBean, so either result fits the single selectPlatformSupportCaSuccess callback.
 */
package com.torsalin.chinabidding.payment.mvp.contract;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.contract.PlatformServiceFeeBean;
import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.payment.bean.PlatformTermStatusBean;
import com.torsalin.chinabidding.payment.bean.TotalPriceBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface BasePaymentContract {

    interface View extends ILoadingView {
        void getPlatformSuccess(PlatformByUserIdBean platform);

        void getOrgListSuccess(List<OrgDetailsBean> orgList);

        void getOrgInfoSuccess(OrgDetailsBean orgDetails);

        void getOrgInfoByIdSuccess(OrgDetailsBean orgDetails);

        /**
         * Receives a numeric error code and a message, unlike the other two failure callbacks,
         * which take no arguments.
         */
        void getOrgInfoByIdFailed(int errorCode, String errorMsg);

        /**
         * Named like a request but is a callback; it receives the single String that
         * Model.getTargetPlatformCode emits.
         */
        void getTargetPlatformCode(String targetPlatformCode);

        /**
         * 获取平台支持哪些ca信息
         *
         * @param caList
         */
        void selectPlatformSupportCaSuccess(List<CaBean> caList);

        /**
         * 查询平台服务费信息
         *
         * @param serviceFeeBeans
         */
        void selectPlatformServiceFeeSuccess(List<PlatformServiceFeeBean> serviceFeeBeans);

        /**
         * 查询平台服务费信息失败
         */
        void selectPlatformServiceFeeFailed();

        void calculateTotalMoneySuccess(TotalPriceBean totalPriceBean);

        void selectCaRemainSuccess(CaRemainBean caRemainBean);

        void selectPlatformTermStatusSuccess(PlatformTermStatusBean platformTermStatusBean);

        void selectPlatformTermStatusFailed();

    }

    interface Model extends IModel {

        /**
         * Takes a user name where selectCaRemain takes project, package and CA type; both emit a
         * CaRemainBean, so either result can go to selectCaRemainSuccess.
         */
        Flowable<CaRemainBean> selectLinkCaRemain(String userId, String userName, String platformCode);

        /**
         * 查询平台是否支持加购ca证书
         * @param userId
         * @param platformCode
         * @param caType
         * @return
         */
        Flowable<List<CaBean>> selectPlatformSupportLinkCa(String userId, String platformCode, String caType);

        /**
         * 查询平台服务费信息
         *
         * @param platformCode
         * @param projectId
         * @param packageId
         * @return
         */
        Flowable<List<PlatformServiceFeeBean>> selectPlatformServiceFee(String platformCode, String projectId, String packageId);

        /**
         * 获取平台支持哪些ca信息
         *
         * @param projectId
         * @param packageId
         * @param caType
         * @return
         */
        Flowable<List<CaBean>> selectPlatformSupportCa(String projectId, String packageId, String caType);

        /**
         * packageCount is an int, so the total is asked for a number of packages rather than for
         * one package id, and it comes back as a single TotalPriceBean.
         */
        Flowable<TotalPriceBean> calculateTotalMoney(String projectId, int packageCount, String platformCode);

        Flowable<CaRemainBean> selectCaRemain(String userId, String projectId, String packageId, String caType, String platformCode);

        /**
         * Its result goes to selectPlatformTermStatusSuccess, or the View is told through
         * selectPlatformTermStatusFailed.
         */
        Flowable<PlatformTermStatusBean> selectPlatformTermStatus(String certCode, String signalCode, String orderType, String platformCode);

        Flowable<String> getTargetPlatformCode(String platformCode);
    }
}

/*
 * Declares the certification-info screen's MVP pair. The Model returns RxJava Flowables for face
 * verification, phone and bank-card verification, the verification-code fetch and the list of
 * available certification methods. The View receives one success callback per outcome. Phone and
 * bank-card checks each come in two calls: one that starts the check and a ...Check call that
 * submits a code.
 */
package com.torsalin.chinabidding.identify.mvp.contract;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.identify.bean.CertifyWayBean;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * 认证信息页契约
 */
public interface CertificationInfoContract {

    interface View extends IView {

        void VinitFaceVerifyCertifyId(String certifyId);

        void VgetFDBioOnlyVerifyResult(String description);

        void sendPhoneCheckCodeSuccess();

        void phoneVerifyCheckSuccess();

        void bankCardVerifySuccess();

        /**
         * Receives the list that listUserVerityType emits, the same bean type that
         * CertifyWayDialog displays.
         */
        void getVerifyTypeSuccess(List<CertifyWayBean> data);

        void setFaceIdentificationSuccess();
    }

    interface Model extends IModel {

        Flowable<String> initFaceVerifyCertifyId(String sceneId, String metaInfo, String realName, String idNumber);

        Flowable<String> getDescribeFaceVerify(String certifyId, String sceneId, int contentEncryptType);

        Flowable<VerificationCodeBean> getVerificationCode();

        Flowable<Optional> userPhoneVerify(String phone, String userId);

        Flowable<Optional> userPhoneVerifyCheck(String phone, String code, String verifyId);

        Flowable<Optional> userBankcardVerify(String telephoneNum, String areaCode, String bankCard);

        Flowable<Optional> userBankcardVerifyCheck(String telephoneNum, String areaCode, String bankCard, String checkCode);

        Flowable<List<CertifyWayBean>> listUserVerityType();

        Flowable<Optional> setFaceIdentification(String verifyId);
    }
}

/*
 * Implements the certification-info model by turning each call into a request on UserApiService,
 * obtained from the ZZHttpClient singleton. Every method chains the same two transformers in the
 * same order: RxUtils.rxSchedulerHelper first, then a result handler. Calls that return data use
 * handleResult, which yields the bare payload type such as String or List<CertifyWayBean>. Calls
 * where only the outcome matters use handleOptionalResult and yield Optional. The model keeps no
 * fields, so calls are independent, and getApiService is called on every request.
 */
package com.torsalin.chinabidding.identify.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.identify.api.UserApiService;
import com.torsalin.chinabidding.identify.bean.CertifyWayBean;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;
import com.torsalin.chinabidding.identify.mvp.contract.CertificationInfoContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class CertificationInfoModel extends BaseModel implements CertificationInfoContract.Model {

    @Override
    public Flowable<String> initFaceVerifyCertifyId(String sceneId, String metaInfo, String realName, String idNumber) {
        // The String this emits after handleResult is the type that VinitFaceVerifyCertifyId
        // takes.
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .initFaceVerifyCertifyId(sceneId, metaInfo, realName, idNumber)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<String> getDescribeFaceVerify(String certifyId, String sceneId, int contentEncryptType) {
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .getDescribeFaceVerify(certifyId, sceneId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<VerificationCodeBean> getVerificationCode() {
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .getVerificationCode()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Optional> userPhoneVerify(String phone, String userId) {
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .userPhoneVerify(phone, "86")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<Optional> userPhoneVerifyCheck(String phone, String code, String verifyId) {
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .userPhoneVerifyCheck(phone, code, verifyId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<Optional> userBankcardVerify(String telephoneNum, String areaCode, String bankCard) {
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .userBankcardVerify(telephoneNum, areaCode, bankCard)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * Takes the same three values as userBankcardVerify, plus checkCode.
     */
    @Override
    public Flowable<Optional> userBankcardVerifyCheck(String telephoneNum, String areaCode, String bankCard, String checkCode) {
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .userBankcardVerifyCheck(telephoneNum, areaCode, bankCard, checkCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * handleResult yields the certification-method list directly, the list whose entries
     * CertifyWayDialog's adapter renders and indexes.
     */
    @Override
    public Flowable<List<CertifyWayBean>> listUserVerityType() {
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .listUserVerityType()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Optional> setFaceIdentification(String verifyId) {
        return ZZHttpClient.getInstance()
                .getApiService(UserApiService.class)
                .setFaceIdentification(verifyId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

}

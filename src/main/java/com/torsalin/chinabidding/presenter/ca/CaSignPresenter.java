/*
 * Drives the CA signing steps and the electronic business-license steps for a
 * LicenseContract.IView. Each public method fires one ApiService request and reports the outcome
 * under one of the integer result codes declared here. The signing-flow methods use the app-server
 * service from MyOkHttpClient, and the business-license and license-sign methods use
 * ZZHttpClient's license service. Every chain first applies RxUtil.rxSchedulerHelper. It then
 * applies either handleResult, which yields a typed bean, or handle_Result, which yields an
 * Optional for replies whose body is ignored. Before sending, appSetSignInfoToAppService maps the
 * caller's order type through getOperationType.
 */
package com.torsalin.chinabidding.presenter.ca;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ContinuousSignBean;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.app.bean.SignHashBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.LicenseContract;
import com.torsalin.chinabidding.http.ApiService;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.organization.bean.BusinessLicenseCa;
import com.torsalin.chinabidding.organization.bean.BusinessLicenseCaStatus;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * CA签名的Presenter
 *
 */
@SuppressWarnings("ALL")
public class CaSignPresenter extends BasePresenter<LicenseContract.IView> {
    /**
     * 新增签章项目信息
     */
    public final int appSetSignInfoToAppServiceResult = 301;
    /**
     * 设置签名证书信息
     */
    public final int setSignCertInfoResult = 302;
    /**
     * 获取签署结果
     */
    public final int appGetSignHashFromAppServerResult = 303;
    /**
     * 设置退出通知
     */
    public final int setExitNoticeToAppServerResult = 304;
    /**
     * 获取连续签署结果
     */
    public final int getSignHashInfoResult = 305;
    /**
     * 获取退出通知
     */
    public final int appGetExitNoticeFromAppServerResult = 306;
    /**
     * 业务许可证:查询电子营业执照申请状态
     */
    public final int businessLicenseCaStatusResult = 400;
    /**
     * 业务许可证:申请电子营业执照
     */
    public final int businessLicenseCaResult = 401;
    /**
     * 业务许可证:上链
     */
    public final int electronicBusinessLicenseCaUpChainResult = 402;
    /**
     * 加密信息给小程序
     */
    public final int encryptInfoToToolResult = 403;

    /**
     * Nothing is read at construction. Unlike CaNoIdentityPresenter, callers pass telephoneNum to
     * each method that needs it.
     */
    public CaSignPresenter(Activity activity, LicenseContract.IView view) {
        super(activity, view);
    }

    /**
     * 新增签章项目信息
     *
     * @param actOrderType 操作类型，经 {@link #getOperationType(String)} 转换后提交
     * @param roamCert
     */
    public void appSetSignInfoToAppService(String telephoneNum,
                                           String certSn,
                                           String signOriVal,
                                           String signatureValue,
                                           String pubCert,
                                           String algorithm,
                                           String TId,
                                           String platformCode,
                                           String orgId,
                                           String userId,
                                           String caOrgType,
                                           String actOrderType,
                                           String caType,
                                           String sealImageType,
                                           String algorithmType,
                                           String roamCert,
                                           String signatureValueList) {

        // getOperationType runs while the argument list is being built. A null actOrderType
        // therefore throws NullPointerException from its switch before any request starts, and a
        // value such as "10" is sent as "04".
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetSignInfoToAppService(
                        telephoneNum,
                        certSn,
                        signOriVal,
                        signatureValue,
                        pubCert,
                        algorithm,
                        TId,
                        platformCode,
                        orgId,
                        userId,
                        caOrgType,
                        getOperationType(actOrderType),
                        caType,
                        sealImageType,
                        algorithmType,
                        roamCert,
                        signatureValueList)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    // ResourceSubscriber requires the empty onComplete below, unlike
                    // MyResourceSubscriber.
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        // The reply body is discarded via handle_Result, so the view gets code 301
                        // with null data.
                        mView.httpRequestSucceed(appSetSignInfoToAppServiceResult, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure reports code 0, not 301, with ExceptionHelper's message, and
                        // hintDialog runs afterwards.
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    // This is left empty because the result has already been handled in onNext or
                    // onError.
                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * 设置签名证书信息
     */
    public void setSignCertInfo(String telephoneNum,
                                String TId,
                                String signCertSn,
                                String platformCode,
                                String caOrgType,
                                String pubCert,
                                String algorithmType,
                                String flowType) {

        // The eight arguments go to ApiService.setSignCertInfo in the same order the method takes
        // them. They are all Strings, so a swap would compile without complaint.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setSignCertInfo(
                        telephoneNum,
                        TId,
                        signCertSn,
                        platformCode,
                        caOrgType,
                        pubCert,
                        algorithmType,
                        flowType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // Success sends a fixed confirmation text as the data instead of any
                        // server body.
                        mView.httpRequestSucceed(setSignCertInfoResult, "公钥传递成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here hintDialog is called only on failure, not on success.
                        mView.hintDialog();
                        // Failure reuses code 302, so the view tells success from failure by which
                        // callback fires, not by the code.
                        mView.httpRequestError(setSignCertInfoResult, ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * 获取签署结果
     *
     * @param operId id
     */
    public void appGetSignHashFromAppServer(String operId) {
        // handleResult decodes a ContinuousSignBean for the given operId.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appGetSignHashFromAppServer(
                        operId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<ContinuousSignBean>() {
                    @Override
                    public void onNext(ContinuousSignBean sign) {
                        mView.httpRequestSucceed(appGetSignHashFromAppServerResult, sign);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure reports 303 with null data, and the exception's message is
                        // dropped.
                        mView.httpRequestError(appGetSignHashFromAppServerResult, null);
                    }
                })
        );
    }

    /**
     * 设置退出通知
     *
     * @param PId
     * @param source
     * @param platformCode
     * @param exitType     退出类型
     * @param TId
     */
    public void setExitNoticeToAppServer(String PId,
                                         String source,
                                         String platformCode,
                                         String exitType,
                                         String TId) {
        // The endpoint and arguments are the same as CaNoIdentityPresenter's exit notice, but here
        // both outcomes reach the view.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setExitNoticeToAppServer(PId, source, platformCode, exitType, TId, "")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        // Success gives code 304 with no data, after hintDialog.
                        mView.httpRequestSucceed(setExitNoticeToAppServerResult, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        // Failure shows a toast and sends no result code, so a view waiting for
                        // 304 does not receive it.
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                })
        );
    }

    /**
     * 获取连续签署结果
     */
    public void getSignHashInfo(String operId) {
        // handleResult decodes a SignHashBean for the given operId.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getSignHashInfo(
                        operId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SignHashBean>() {
                    @Override
                    public void onNext(SignHashBean signHashBean) {
                        // The decoded hash info goes to the view under code 305.
                        mView.httpRequestSucceed(getSignHashInfoResult, signHashBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure uses code 305 with null data and no message.
                        mView.httpRequestError(getSignHashInfoResult, null);
                    }
                })
        );
    }

    /**
     * 获取退出通知
     *
     * @param exterOwnNo 关联号
     */
    public void appGetExitNoticeFromAppServer(String exterOwnNo) {
        // The endpoint and the fixed "12" are the same as in CaNoIdentityPresenter. This one
        // decodes with handle_Result into an Optional, so the view only learns that the call
        // succeeded and never sees the notice content.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appGetExitNoticeFromAppServer(exterOwnNo, "12")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // Success sends 306 with null data.
                        mView.httpRequestSucceed(appGetExitNoticeFromAppServerResult, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(appGetExitNoticeFromAppServerResult, null);
                    }
                })
        );
    }


    /**
     * 获取新的操作类型码，未知类型返回"09"
     */
    public String getOperationType(String actOrderType) {
        // "09" is kept when no case matches. For example, "03" or an empty string returns "09",
        // and since no case produces "09", that output means the input was not recognised.
        String type = "09";
        // A switch on a String compares by equals, so input must match exactly, with no trimming
        // or case folding. A null argument throws NullPointerException here.
        switch (actOrderType) {
            // For example, "01" becomes "05".
            case "01":
                type = "05";
                break;
            case "02":
                type = "06";
                break;
            // "04" falls through to "12", so both map to "03". This is the only case where two
            // inputs share an output.
            case "04":
            case "12":
                type = "03";
                break;
            case "06":
                type = "01";
                break;
            // "08" is the only code that maps to itself.
            case "08":
                type = "08";
                break;
            // Input "09" becomes "07", not the default "09".
            case "09":
                type = "07";
                break;
            case "10":
                type = "04";
                break;
            case "11":
                type = "02";
                break;
            // "20" becomes "17", the only output outside the "01" to "09" range.
            case "20":
                type = "17";
                break;
        }
        return type;
    }


    /**
     * 签名结果
     */
    public void getLicenseMessageSign(String param1, String param2, String param3, String param4,
                                      String param5, String param6, String param7, String param8) {
        // The eight parameters are forwarded positionally to ApiService.getLicenseMessageSign
        // through the license service.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                .getLicenseMessageSign(param1, param2, param3, param4, param5, param6, param7, param8)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<LicenseResultBean>() {
                    @Override
                    public void onNext(LicenseResultBean license) {
                        mView.hintDialog();
                        // The result goes through showLicenseResult rather than
                        // httpRequestSucceed, so no result code accompanies it.
                        mView.showLicenseResult(license);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure still goes through httpRequestError, with code 0.
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    /**
     * 签名结果
     */
    public void getLicenseLaunch(String param1, String param2, String param3, String param4,
                                 String param5, String param6, String param7, String param8, String param9) {
        // This follows the same path as getLicenseMessageSign but with nine positional arguments.
        // Both methods feed showLicenseResult, so the view cannot tell from the callback which
        // request answered.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                .getLicenseLaunch(param1, param2, param3, param4, param5, param6, param7, param8, param9)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<LicenseResultBean>() {
                    @Override
                    public void onNext(LicenseResultBean license) {
                        mView.hintDialog();
                        mView.showLicenseResult(license);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    /**
     * 业务许可证
     * 查询电子营业执照申请状态
     *
     * @param regNo 统一社会信用代码
     * @param name  企业名称
     */
    public void getBusinessLicenseCaStatus(String regNo, String name) {
        // The status lookup takes the credit code and enterprise name, in that order.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                .getBusinessLicenseCaStatus(regNo, name)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<BusinessLicenseCaStatus>() {
                    @Override
                    public void onNext(BusinessLicenseCaStatus businessLicenseCaStatus) {
                        mView.hintDialog();
                        // The decoded BusinessLicenseCaStatus goes to the view under code 400.
                        mView.httpRequestSucceed(businessLicenseCaStatusResult, businessLicenseCaStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(businessLicenseCaResult, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    /**
     * 业务许可证
     * 新增申请电子营业执照
     *
     * @param mobile         手机号码
     * @param creditCode     统一社会信用代码
     * @param enterpriseName 企业名称
     * @param legalPerson    法人姓名
     * @param certNo         法人身份证号
     * @param userName       用户名
     */
    public void applyBusinessLicenseCa(String mobile, String creditCode, String enterpriseName,
                                       String legalPerson, String certNo, String userName) {
        // The six arguments go to the license service in the same order the method receives them.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                .applyBusinessLicenseCa(mobile, creditCode, enterpriseName, legalPerson, certNo, userName)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<BusinessLicenseCa>() {
                    @Override
                    public void onNext(BusinessLicenseCa businessLicenseCa) {
                        mView.hintDialog();
                        // The apply, reissue and update methods all report success under 401 with
                        // a BusinessLicenseCa, so the view handles the three alike.
                        mView.httpRequestSucceed(businessLicenseCaResult, businessLicenseCa);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure reports 401 with ExceptionHelper's message, and hintDialog
                        // follows it.
                        mView.httpRequestError(businessLicenseCaResult, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    /**
     * 业务许可证
     * 重新领取电子营业执照
     */
    public void reissueBusinessLicenseCa(String userId, String enterpriseName, String legalPerson,
                                         String certNo, String creditCode, String mobile, String reissueReason) {
        // userId is the first parameter of this method but is passed sixth, after mobile, so this
        // reordering has to be kept if either signature changes.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                .reissueBusinessLicenseCa(enterpriseName, legalPerson, certNo, creditCode, mobile, userId, reissueReason)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<BusinessLicenseCa>() {
                    @Override
                    public void onNext(BusinessLicenseCa businessLicenseCa) {
                        mView.hintDialog();
                        // A reissued license reaches the view under the same code 401 used for a
                        // new application.
                        mView.httpRequestSucceed(businessLicenseCaResult, businessLicenseCa);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(businessLicenseCaResult, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    /**
     * 业务许可证
     * 更新电子营业执照
     *
     * @param userId         用户ID
     * @param enterpriseName 企业名称
     * @param legalPerson    法人姓名
     * @param certNo         法人身份证号
     * @param creditCode     统一社会信用代码
     * @param mobile         手机号
     * @param modifyReason   原因
     */
    public void updateBusinessLicenseCa(String userId, String enterpriseName, String legalPerson,
                                        String certNo, String creditCode, String mobile,
                                        String modifyReason) {
        // As in reissue, userId moves from first to sixth position, and modifyReason stays last.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                .updateBusinessLicenseCa(enterpriseName, legalPerson, certNo, creditCode, mobile, userId, modifyReason)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<BusinessLicenseCa>() {
                    @Override
                    public void onNext(BusinessLicenseCa businessLicenseCa) {
                        mView.hintDialog();
                        // An updated license is also reported under 401.
                        mView.httpRequestSucceed(businessLicenseCaResult, businessLicenseCa);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(businessLicenseCaResult, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    /**
     * 业务许可证
     * 电子营业执照上链
     *
     * @param regNo     统一社会信用代码
     * @param kernelId  印章编号
     * @param fileMd5   文件MD5
     * @param fileName  文件名
     * @param computeNo 机器码
     * @param chainType 企业类型
     * @param chainName 企业名称
     */
    public void electronicBusinessLicenseCaUpChain(String regNo, String kernelId, String fileMd5,
                                                   String fileName, String computeNo, String chainType,
                                                   String chainName) {
        // handleResult decodes a Boolean here instead of a bean.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                .electronicBusinessLicenseCaUpChain(regNo, kernelId, fileMd5, fileName, computeNo, chainType, chainName)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean status) {
                        mView.hintDialog();
                        // The Boolean goes to the view under 402 as it is, so a false answer still
                        // arrives through the success callback.
                        mView.httpRequestSucceed(electronicBusinessLicenseCaUpChainResult, status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure reports code 0 rather than 402.
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * 业务许可证
     * 加密信息给小程序
     *
     * @param mobile                 手机号码
     * @param creditCode             统一社会信用代码
     * @param enterpriseName         企业名称
     * @param kernelId               营业执照印章id
     * @param sealFileMd5            营业执照印章图片MD5
     * @param userName               用户名称
     * @param comFileMd5             文件MD5
     * @param comFileName            文件名
     * @param businessLicenseFileMd5 营业执照文件MD5
     * @param serialNo               版本号
     */
    public void encryptInfoToTool(String mobile, String creditCode, String enterpriseName, String kernelId,
                                  String sealFileMd5, String userName, String comFileMd5, String comFileName,
                                  String chainName, String businessLicenseFileMd5, String standardFileMd5,
                                  String qsthlxxsFileMd5, String qsthaqhtsFileMd5, String serialNo) {
        // The fourteen Strings are forwarded in order. Several of them are MD5 values that sit
        // next to each other, so a swap among them would go unnoticed until the server rejects the
        // request.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                .encryptInfoToTool(mobile, creditCode, enterpriseName, kernelId, sealFileMd5, userName,
                        comFileMd5, comFileName, chainName, businessLicenseFileMd5, standardFileMd5,
                        qsthlxxsFileMd5, qsthaqhtsFileMd5, serialNo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<Object>() {
                    @Override
                    public void onNext(Object status) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(encryptInfoToToolResult, status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure also uses code 403, with ExceptionHelper's message, so the view
                        // must look at which callback fired.
                        mView.httpRequestError(encryptInfoToToolResult, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    // This is empty because all handling is done in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}

/*
 * Login variant of the certificate selection screen. The signature from the base class is sent to
 * the app service through CALoginPresenter together with the certificate, platform, organisation
 * and account-type data. When the license result arrives, the WeChat mini program login page is
 * opened with that result as text. A WXMiniProgramResultEvent aimed at this class then returns the
 * app to the home page. httpRequestSucceed handles event 301 by showing success and closing the
 * screen.
 */
package com.torsalin.chinabidding.view.activity.cav1;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.util.Log;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.LicenseContract;
import com.torsalin.chinabidding.presenter.ca.CALoginPresenter;
import com.torsalin.chinabidding.xlog.XLog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/zzhl/CALoginV1Activity")
public class CALoginV1Activity extends BaseSelectCaV1Activity implements LicenseContract.IView {

    /**
     * Separate from the base class's mPresenter, and created after it in initPresenter.
     */
    private CALoginPresenter presenter;

    //账号类型 01个人，02单位
    private boolean loginUserType;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The view is passed twice because the activity serves as both the context and the
        // contract view.
        presenter = new CALoginPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Bundle.getBoolean returns false when the key is missing, which is sent as account type
        // "02".
        loginUserType = bundle.getBoolean("loginUserType");
    }

    @Override
    public void getPlatformByCodeDispose(SupportPlatformBean supportPlatformBean) {
        super.getPlatformByCodeDispose(supportPlatformBean);


    }

    @Override
    public void setToAppService(String signValue) {
        setLoginInfo(signValue);
    }

    private void setLoginInfo(String signedData) {
        XLog.i("设置登录信息");

        // signCert must already be set by showCertificateList. If it is null, the exception ends
        // up in scanOperation's catch and shows the QR code error. The account type is "01" when
        // loginUserType is true, otherwise "02".
        presenter.appSetLoginInfoToAppService(
                SPUtils.getString(context, "sp_user_phone") //手机号
                , signCert.getSerialNumber()
                , signOriVal
                , signedData
                , signCert.getCertEncode()
                , TId
                , platformCode
                , userId
                , certAdapter.getCaOrgType()
                , orgId
                , loginUserType ? "01" : "02"
                , certAdapter.getCaType()
                , certAdapter.getCaBean().algorithmType
                ,roamCertType
        );
    }

    @Override
    public void showLicenseResult(LicenseResultBean licenseResultBean) {
        Log.i("CaLoginV1","登录参数:"+licenseResultBean);
        // The page path is the mini program's login page, and the class name acts as the request
        // tag that refresh checks later.
        WxInfo.getInstance().intentWeChatMini(getClass().getName(), "pages/app/login/login", licenseResultBean.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent eventBus) {

        // Events tagged for a different screen are ignored, so only the screen that opened the
        // mini program reacts.
        if (!getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG)) {
            return;
        }

            // Runs on the main thread, as the Subscribe annotation asks.
            IntentJumpUtil.getInstance().backToHomePage(context);
    }


    /**
     * The license launch check and the authorization status callbacks do nothing on this screen.
     */
    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean headerBean) {

    }

    @Override
    public void showAuthorizationStatus(String licenseInfo) {

    }

    /**
     * Same choice and label as the base implementation: the personal list for a person, otherwise
     * the organisation list.
     */
    @Override
    public List<CaBean> screeningOfCertificate(AvailableCertListBean adapterCaTypeListBean) {
        if (isPerson) {
            certType.setText("个人证书");
            return adapterCaTypeListBean.personalCertList;
        }else {
            certType.setText("单位证书");
            return adapterCaTypeListBean.orgAvailableCertList;
        }
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object obj) {
        super.httpRequestSucceed(requestCode, obj);
        // handleEvent maps the request code to an event. Only 301 leads to the success toast and
        // closing the screen; every other event is left to the base handling above.
        switch (presenter.handleEvent(requestCode)) {
            case 301:
                showToast(R.string.successful_operation);
                succeedToastBack();
                break;
            default:

                break;
        }
    }
}

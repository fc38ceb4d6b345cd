/*
 * Certificate login screen built on the base selection flow. After the base class signs,
 * setToAppService sends the stored phone number, certificate serial, original value, signature,
 * encoded certificate and the selected entry's fields through CALoginPresenter. Reply code 301
 * shows success and goes back. A license result opens the WeChat mini program login page with the
 * bean text. The returning event sends the user home only when its tag matches this class.
 */
package com.torsalin.chinabidding.view.activity.ca;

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

/**
 * 证书登录入口
 */
@Route(path = "/zzhl/CALoginActivity")
public class CALoginActivity extends BaseSelectCaActivity implements LicenseContract.IView {

    private boolean loginUserType;
    /**
     * This is a second presenter, created next to the base class presenter that
     * super.initPresenter sets up.
     */
    private CALoginPresenter presenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new CALoginPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing flag reads as false, and is sent as "02" at login. A true flag is sent as
        // "01".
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

    /**
     * 设置登录信息
     */
    private void setLoginInfo(String signValue) {
        XLog.i("设置登录信息");
        //  设置登录信息，用于鉴权
        presenter.appSetLoginInfoToAppService(
                SPUtils.getString(context, "sp_user_phone"),
                signCert.getSerialNumber(), signOriVal, signValue, signCert.getCertEncode(), TId,
                platformCode, userId, certAdapter.getCaOrgType(), orgId, loginUserType ? "01" : "02",
                certAdapter.getCaType(), certAdapter.getCaBean().algorithmType, roamCertType );
    }

    @Override
    public List<CaBean> screeningOfCertificate(AvailableCertListBean bean) {
        List<CaBean> certsList;
        if (isPerson) {
//          获取个人证书列表
            certType.setText("个人证书");
            certsList = bean.personalCertList;
        } else {
//          获取单位证书列表
            certType.setText("单位证书");
            certsList = bean.orgAvailableCertList;
        }
        return certsList;
    }

    @Override
    public void httpRequestSucceed(int mode, Object result) {
        super.httpRequestSucceed(mode, result);
        switch(mode){
            case 301:
                //  设置登录信息成功
                showToast(R.string.successful_operation);
                // Runs after the login information is accepted, which the presenter reports with
                // code 301.
                succeedToastBack();
                break;
        }
    }

    /**
     * 显示 编辑授权二维码的数据
     */
    @Override
    public void showLicenseResult(LicenseResultBean bean) {
        Log.i("ZY","登录参数:"+bean);
        // The class name goes along as the request tag, and refresh compares it with
        // Constants.CURRENT_WX_REQUEST_TAG.
        WxInfo.getInstance().intentWeChatMini(
                getClass().getName(),
                "pages/app/login/login",
                bean.toString());
    }

    @Override
    public void showAuthorizationStatus(String link) {

    }

    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean ht) {

    }

    /**
     * 小程序返回后回到首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent event) {
        // Mini program results tagged for another screen are ignored here.
        if (getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG))   {
            IntentJumpUtil.getInstance().backToHomePage(context);
        }
    }
}

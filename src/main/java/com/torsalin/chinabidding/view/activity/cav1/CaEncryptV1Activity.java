/*
 * Takes a base64 string handed to setToAppService and sends it to CaEncryptPresenter, together
 * with the selected signing and encryption certificates and the transaction, platform, org and
 * user identifiers kept by BaseSelectCaV1Activity. The noIdentityEncryption flag decides which of
 * two presenter calls is made. encryptPresenter exists only after initPresenter runs, so
 * setToAppService depends on that order. A successful response to request type 301 ends the flow
 * with a success toast and succeedToastBack.
 */
package com.torsalin.chinabidding.view.activity.cav1;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.presenter.ca.CaEncryptPresenter;

@Route(path = "/zzhl/CaEncryptV1Activity")
public class CaEncryptV1Activity extends BaseSelectCaV1Activity {

    private CaEncryptPresenter encryptPresenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        encryptPresenter = new CaEncryptPresenter(this, this);
    }

    @Override
    public void setToAppService(String base64) {
        encryption(base64);
    }

    private void encryption(String base64) {
        // Unlike the else branch, this call also sends a derived algorithm name ("RSA" when
        // algorithmType is "01", otherwise "SM2"). It also sends the sign certificate's serial a
        // second time, the sign certificate's encoding and loginUserType.
        if (noIdentityEncryption){
            encryptPresenter.setEncryptUserInfoAndEncryCert(SPUtils.getString(context,"sp_user_phone"),
                    signCert.getSerialNumber(), signOriVal, base64,
                    encryCert.getSerialNumber(), encryCert.getCertEncode(),
                    TId,  platformCode, orgId, userId, caOrgType,
                    SPUtils.getString(context,"sp_person_transaction_code"),
                    certAdapter.getCaBean().algorithmType.equals("01")?"RSA":"SM2",certAdapter.getCaType(),
                    signCert.getSerialNumber(),signCert.getCertEncode(),loginUserType,roamCertType,
                    certAdapter.getCaBean().algorithmType);

        } else {
            encryptPresenter.setEncCertInfoToAppService(SPUtils.getString(context,"sp_user_phone"),
                    signCert.getSerialNumber(), signOriVal, base64,
                    encryCert.getSerialNumber(), encryCert.getCertEncode(),
                    TId, platformCode, orgId, userId, caOrgType,
                    SPUtils.getString(context,"sp_person_transaction_code"),
                    certAdapter.getCaBean().algorithmType,certAdapter.getCaType(),roamCertType);
        }
    }
    @Override
    protected void initView() {
        super.initView();
        // A missing "loginUserType" key reads as false and gives "02"; true gives "01".
        loginUserType=bundle.getBoolean("loginUserType")?"01":"02";
    }

    @Override
    public void httpRequestSucceed(int requestType, Object data) {
        super.httpRequestSucceed(requestType,data);
        if (requestType==301){
           showToast(R.string.successful_operation);
           succeedToastBack();
        }
    }
}

package com.torsalin.chinabidding.common.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Certificate change and renewal as an ARouter provider: each call may build a CSR on the device,
 * sends the request and installs the certificate that comes back.
 */
public interface ICertService extends IProvider {

    /**
     * 变更证书
     *
     * @param isCsr true builds a new CSR on the device for the request
     */
    Flowable<ApplyCertBean> applyChangeMultiCert(Context context, String uuid, String userCode, String userSolutionType,
                                                 String telephoneNo, String email, String personCertAid,
                                                 String certAllocationMode, boolean isCsr);

    /**
     * 更新证书
     *
     * @param isCsr true builds a new CSR on the device for the request
     */
    Flowable<ApplyCertBean> applyUpdateMultiCert(Context context, String uuid, String type, String userCode,
                                                 String telephoneNo, String email, String policeArea,
                                                 String certNumber, String certType, String validityPeriodStr,
                                                 String mode, boolean isCsr);
}

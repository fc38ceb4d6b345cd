/*
 * Exposes the gate as a service registered with ARouter. check() copies each Request field into
 * CertAuthGate.Params and wraps the Callback in a GateListener, so callers see only the service's
 * own CsrPolicy and an operation handle. Because the listener overrides the two-argument onPass,
 * the activity stays registered until the callback runs that handle.
 */
package com.torsalin.chinabidding.view.activity.ca;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.torsalin.chinabidding.common.services.ICertAuthGateService;

/**
 * ICertAuthGateService 的实现类，将请求转交给 CertAuthGate。
 */
@Route(path = "/zzhl/CertAuthGateService")
public class CertAuthGateServiceImpl implements ICertAuthGateService {

    public CertAuthGateServiceImpl() {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void check(@NonNull Activity activity,
                      @NonNull Request request,
                      @NonNull Callback callback) {
        CertAuthGate.Params params = new CertAuthGate.Params();
        params.caType = request.caType;
        params.orgId = request.orgId;
        params.platformCode = request.platformCode;
        params.caOrgType = request.caOrgType;
        params.algorithmType = request.algorithmType;
        params.applyType = request.applyType;
        params.certSn = request.certSn;
        params.returnToCaller = request.returnToCaller;

        CertAuthGate.GateListener gateListener = new CertAuthGate.GateListener() {
            @Override
            public void onPass(CertAuthGate.CsrPolicy csrPolicy, CertAuthGate.Operation operation) {
                // Any value other than GENERATE_NEW maps to DO_NOT_GENERATE. The operation is
                // passed on here, not completed.
                CsrPolicy mappedPolicy = (csrPolicy == CertAuthGate.CsrPolicy.GENERATE_NEW)
                        ? CsrPolicy.GENERATE_NEW
                        : CsrPolicy.DO_NOT_GENERATE;
                callback.onPass(mappedPolicy, operation::complete);
            }

            @Override
            public void onBlock() {
                callback.onBlock();
            }

            @Override
            public void onExternalAuthOpened() {
                callback.onExternalAuthOpened();
            }
        };

        CertAuthGate.check(activity, params, gateListener);
    }
}

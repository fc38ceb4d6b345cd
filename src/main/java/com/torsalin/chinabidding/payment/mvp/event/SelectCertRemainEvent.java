/*
 * Carries a certificate's share information together with a flag for whether the share is used;
 * the only constructor sets both public fields.
 */
package com.torsalin.chinabidding.payment.mvp.event;

import com.torsalin.chinabidding.common.contract.CaRemainBean;

/**
 * 点击证书时候，是否展示共享信息
 */
public class SelectCertRemainEvent {
    /**
     * 是否使用共享
     */
    public boolean useRemain;
    /**
     * 证书共享的信息
     */
    public CaRemainBean.CaRemainListBean cert;

    public SelectCertRemainEvent(boolean useRemain, CaRemainBean.CaRemainListBean cert) {
        this.useRemain = useRemain;
        this.cert = cert;
    }
}

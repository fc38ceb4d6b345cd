package com.torsalin.chinabidding.app.bean;

import com.torsalin.chinabidding.common.bean.CaBean;

import java.util.List;

/**
 * Certificates that can be used for a request: the unit ones and the personal ones.
 */
public class AvailableCertListBean {

    public List<CaBean> orgAvailableCertList;
    public List<CaBean> personalCertList;

}

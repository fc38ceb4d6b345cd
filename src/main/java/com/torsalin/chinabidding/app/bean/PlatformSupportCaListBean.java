/*
 * Two lists of CaBean, one for user certificates and one for organization certificates, each
 * starting as an empty ArrayList.
 */
package com.torsalin.chinabidding.app.bean;

import com.torsalin.chinabidding.common.bean.CaBean;

import java.util.ArrayList;
import java.util.List;

public class PlatformSupportCaListBean {

    public List<CaBean> caTypeUserList = new ArrayList<>();

    public List<CaBean> caTypeOrgList = new ArrayList<>();
}

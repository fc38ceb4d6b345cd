/*
 * Plain data holder for one linked certificate entry: apply date, applicant name and certificate
 * serial number.
 */
package com.torsalin.chinabidding.view.bean;

public class EBLLinkCaBean {

    public String applyDate;
    public String applyPersonName;
    public String certSn;
}

/*
 * One seal image record as public fields. The authorization times, legalCode, fileRelationId and
 * sealImage are typed Object, so their runtime type must be checked before use.
 */
package com.torsalin.chinabidding.app.bean;

public class SealImageInfoBean {

    public String id;
    public Object legalCode;
    public Object authorize_start_time;
    public Object fileRelationId;
    public String orgName;
    public String sealUrl;
    public String orgId;
    public String sealToOrgId;
    public Object authorize_end_time;
    public String signType;
    public Object sealImage;
    public String signTypeValue;
    public String useStatus;
    public String createDate;
    public String revokeTime;
}

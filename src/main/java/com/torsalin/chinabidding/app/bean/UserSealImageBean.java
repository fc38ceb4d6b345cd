/*
 * One seal image: its address, target org id, sign type and sign type value.
 */
package com.torsalin.chinabidding.app.bean;

/**
 * 印章图片数据实体类
 * */
public class UserSealImageBean {

    public String sealToOrgId;
    public String sealUrl;
    public String signType;
    public String signTypeValue;

}

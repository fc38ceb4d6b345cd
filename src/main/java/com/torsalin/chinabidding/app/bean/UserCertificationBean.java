/*
 * Pairs a user id with a certificationPerfection value, both held as strings.
 */
package com.torsalin.chinabidding.app.bean;

/**
 * 查询个人是否有完善信息
 * */
public class UserCertificationBean {

    public String userId;
    public String certificationPerfection;
    
}

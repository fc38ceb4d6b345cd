package com.torsalin.chinabidding.app.bean;

import java.io.Serializable;

/**
 * 签章分享枚举
 * */
public enum ShareType implements Serializable {

    /**
     * 票据索取授权
     * */
    invoice,

    /**
     * 管理员变更
     * */
    managerChangeServicePolicy,

    /**
     * 授权委托书
     * */
    letterOfAuthorization,


}

package com.torsalin.chinabidding.signfile.bean;

/**
 * 变更申请类型
 */
public enum ChangeCertType {

    /**
     * 普通
     */
    TYPE_NORMAL,

    /**
     * 升款
     */
    TYPE_UPDATE

}

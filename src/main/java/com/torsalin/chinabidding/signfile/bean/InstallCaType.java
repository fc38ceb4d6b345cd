package com.torsalin.chinabidding.signfile.bean;

/**
 * 安装证书类型
 */
public enum InstallCaType {

    /**
     * 新办
     */
    TYPE_NORMAL,

    /**
     * 补办
     */
    TYPE_REMAIN,

    /**
     * 变更
     */
    TYPE_UPDATE

}

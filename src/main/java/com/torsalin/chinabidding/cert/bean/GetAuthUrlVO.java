package com.torsalin.chinabidding.cert.bean;

import java.io.Serializable;

/**
 * 获取跳转地址
 */
public class GetAuthUrlVO implements Serializable {

    /**
     * 跳转地址
     */
    public String authUrl;
}

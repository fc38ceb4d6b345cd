package com.torsalin.chinabidding.cert.bean;

import com.torsalin.chinabidding.common.util.StringUtil;

import java.io.Serializable;

/**
 * 证书状态查询 Bean
 */
public class CaStatusBean implements Serializable {

    /**
     * updateStatus : 01
     * 1、未过期； 2、7天内过期;3、7天外3个月内过期;4、变更的时候CA中心已经制证 5、已失效或未找到证书
     * balanceEnough : 01
     * 1、余额足够； 2、余额不足
     * effectiveStatus : 01
     * 1、有效； 2、无效 3、正在下载
     *
     * sameDevice : 00
     * 证书是否在本设备上 “01”：是 “00”：不是
     *
     * reissueRemain : 0
     * 证书剩余补办次数
     */

    /**
     * 00:正常/未办理  01:正在办理  02:已办理
     */
    public String updateStatus;

    /**
     * 1、余额足够； 2、余额不足
     */
    public String balanceEnough;

    /**
     * 证书是否有效 1:有效 2：无效
     */
    public String effectiveStatus;

    /**
     * 证书是否在当前设备上
     */
    public String sameDevice;

    /**
     * 证书剩余补办次数
     */
    public int reissueRemain;

    /**
     * 证书提示语
     */
    public String tips;

    /**
     * Has no comment in the bean, so its values are whatever the status response sends.
     */
    public String caOrgType;

    public String caType;

    /**
     * True only for the exact string "01"; "00", null or any other value counts as another device.
     */
    public boolean isSameDevice() {
        return StringUtil.sameStr(sameDevice, "01");
    }
}

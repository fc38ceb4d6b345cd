package com.torsalin.chinabidding.subscribe.bean;

import com.torsalin.chinabidding.common.util.StringUtil;

/**
 * "platformLimit": 0,
 * "subscribeGroupLimit": 0,
 * "endDate": "string",
 * "vipFlag": "string"
 */
public class VIPDetailsBean {

    private int platformLimit;      //订阅平台数量
    private int subscribeGroupLimit;      //订阅分组数量
    private String endDate;
    private String  vipFlag = "";

    public String getEndDate() {
        return endDate;
    }

    public int getPlatformLimit() {
        return platformLimit;
    }

    public int getSubscribeGroupLimit() {
        return subscribeGroupLimit;
    }

    /**
     * 01 已到期，00 非vip，02 未到期
     */
    public String getVipFlag() {

        // Turns null into "", so getVIPMessage's switch, which reads the flag through this getter,
        // is safe.
        if (StringUtil.isEmpty(vipFlag)) {
            vipFlag = "";
        }
        return vipFlag;
    }

    /**
     * Shows the date part only; e.g. endDate "2021-01-01 00:00:00" with flag "02" gives "VIP:
     * 2021-01-01 到期". Other flags give "".
     */
    public String getVIPMessage() {
        if (StringUtil.isEmpty(endDate)) {
            return "";
        }
        String str = "";
        // 只取日期部分
        int spaceIndex = endDate.indexOf(" ");
        String strEnd = spaceIndex < 0 ? endDate : endDate.substring(0, spaceIndex);
        // Reads the flag through getVipFlag, so a null vipFlag from the server becomes "".
        switch (getVipFlag()) {
            case "01":   //已到期
                str = "VIP: " + strEnd + " 已到期";
                break;
            case "00":  //非vip
                str = "";
                break;
            case "02":   //未到期
                str = "VIP: " + strEnd + " 到期";
                break;
        }

        return str;
    }
}

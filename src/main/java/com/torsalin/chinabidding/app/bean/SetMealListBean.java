/*
 * Lists the payment service rules for one CA organisation. The outer fields hold that
 * organisation's name, type and logo, and tBPayServiceRuleVo holds one entry per rule.
 */
package com.torsalin.chinabidding.app.bean;

import java.util.List;

public class SetMealListBean {

    public String caLogoDownUrl;
    public String caOrgName;
    public String caOrgType;
    public List<TBPayServiceRuleVoBean> tBPayServiceRuleVo;

    /**
     * Each rule repeats the organisation fields and adds its id, old and current prices, effective
     * days and end date, all as strings.
     */
    public static class TBPayServiceRuleVoBean {

        public String caOrgName;
        public String caOrgType;
        public String caType;
        public String caLogoDownUrl;
        public String effectiveDay;
        public String endDate;
        public String id;
        public String oldServicePrice;
        public String payServicePrice;

    }

}

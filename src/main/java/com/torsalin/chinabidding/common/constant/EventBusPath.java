/*
 * Groups event-name strings in nested interfaces. Interface fields are implicitly public static
 * final, so Sign holds five string constants, while Bundle declares none.
 */
package com.torsalin.chinabidding.common.constant;

public interface EventBusPath {
    interface Sign {
        //切换轻签机构tab
        String EVENT_SWITCH_ORG_TAB = "event_switch_org_tab";
        String EVENT_SWITCH_PLATFORM_TAB = "event_switch_platform_tab";
        String EVENT_RECHARGE_SUCCESS = "event_recharge_success";
        String EVENT_REFRESH_CERT_HOME = "event_refresh_cert_home";
        String EVENT_FINISH_PAGE = "event_finish_page";
    }

    interface Bundle {

    }
}

package com.torsalin.chinabidding.common.bean;

import java.io.Serializable;

/**
 * Target data of an in-app jump by reason code (messages, pushes, banners): the unit, platform and
 * user it concerns, or a web page.
 */
public class JumpBean implements Serializable {

    private String org_id;
    private String platform_code;
    private String user_id;
    private String webUrl;
    private String title;

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getPlatform_code() {
        return platform_code;
    }

    public void setPlatform_code(String platform_code) {
        this.platform_code = platform_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }
}

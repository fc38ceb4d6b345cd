package com.torsalin.chinabidding.common.bean;

/**
 * A banner or pop-up advertisement. pageSkipping "01" opens pageLink as a web page, "02" treats it
 * as an in-app jump code (with the jump data inherited from JumpBean); other values do nothing.
 */
public class AdvertisingBean extends JumpBean {

    private String id;
    private String pictureUrl;
    private String pageLink;
    private String pageSkipping;

    /**
     * A local entry, e.g. the placeholder shown before the list arrives.
     */
    public AdvertisingBean(String pageSkipping, String pictureUrl) {
        this.pageSkipping = pageSkipping;
        this.pictureUrl = pictureUrl;
    }

    public String getId() {
        return id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPageLink() {
        return pageLink;
    }

    public String getPageSkipping() {
        return pageSkipping;
    }
}

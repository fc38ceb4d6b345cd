/*
 * A platform entry for a selectable platform list, with a local selection flag.
 */
package com.torsalin.chinabidding.subscribe.bean;

import com.torsalin.chinabidding.common.util.StringUtil;

/**
 * {"id":"string","platformCode":"string","platformName":"string","platformShortname":"string"}
 */
public class TerraceBean {

    private String id;
    private String platformCode;
    private String platformName;
    private String platformShortname;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    /**
     * Builds the 最新 entry with an empty id, so it can sit beside real platforms.
     */
    public TerraceBean() {
        id = "";
        platformName = "最新";
        platformShortname = "最新";
    }

    public TerraceBean(String id, String platformName) {
        this.id = id;
        this.platformName = platformName;
        // The short name copies the full name, so the fallback in getPlatformShortname is never
        // needed.
        this.platformShortname = platformName;
    }


    public String getId() {
        return id;
    }

    public String getPlatformCode() {
        return platformCode;
    }


    public String getPlatformName() {
        return platformName;
    }

    public String getPlatformShortname() {
        // A short name that is null or empty falls back to the full name.
        return StringUtil.isEmpty(platformShortname) ? platformName : platformShortname;
    }
}

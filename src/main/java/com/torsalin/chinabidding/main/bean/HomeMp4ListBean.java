package com.torsalin.chinabidding.main.bean;

import java.io.Serializable;

/**
 * A help video of the home page: title, description, cover picture and video address.
 */
public class HomeMp4ListBean implements Serializable {

    private String name;
    private String desc;
    private String picUrl;
    private String path;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPath() {
        return path;
    }
}

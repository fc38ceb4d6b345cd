/*
 * Mutable holder for one server environment: a display name, three base addresses and a flag for
 * user-entered addresses. Both constructors leave custom false, so callers have to set it
 * separately.
 */
package com.quavania.dokit.bean;

import java.util.Objects;

/**
 * 一套服务器环境：接口地址（URL_BASE）、扩展服务地址（BASE_URL_EXT）和营业执照服务地址（BASE_URL_LICENSE）
 */
public class HostBean {
    private String name;
    private String host;
    private String ext;
    private String license;
    /**
     * 自定义环境：三个地址由用户填写
     */
    private boolean custom;

    public HostBean() {
    }

    public HostBean(String name, String host, String ext, String license) {
        this.name = name;
        this.host = host;
        this.ext = ext;
        this.license = license;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    /**
     * 环境以接口地址区分，所以只含当前地址的 HostBean 可以在环境列表中找到对应的环境
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HostBean)) return false;
        // Name, ext, license and the custom flag are ignored here. Two beans with the same host
        // but different ext are therefore equal, and two null hosts are equal too.
        return Objects.equals(host, ((HostBean) o).host);
    }

    @Override
    public int hashCode() {
        // Hashes host alone so it stays consistent with equals; a null host hashes to 0.
        return Objects.hashCode(host);
    }
}

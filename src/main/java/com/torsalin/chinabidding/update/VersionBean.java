/*
 * Holds the response of the version check, whose data object carries the latest version, the
 * mandatory flag, the change notes and the package URL. It has only getters, so the fields are
 * filled from outside this class.
 */
package com.torsalin.chinabidding.update;

/**
 * 版本检查接口返回：data 为最新版本信息
 */
public class VersionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 版本号，如 3.7.8 */
        private String version;
        /** 是否强制更新 */
        private boolean isMandatory;
        /** 更新内容 */
        private String contents;
        /** 安装包下载地址 */
        private String url;

        public String getVersion() {
            return version;
        }

        /**
         * The getter keeps the field name, giving the doubled "isIs" prefix.
         */
        public boolean isIsMandatory() {
            return isMandatory;
        }

        public String getContents() {
            return contents;
        }

        public String getUrl() {
            return url;
        }
    }
}

package com.torsalin.chinabidding.common.bean;

/**
 * manifest.txt of a skin package: the colours it sets.
 */
public class SkinManifestBean {

    private TabbarBean tabbar;

    public TabbarBean getTabbar() {
        return tabbar;
    }

    public static class TabbarBean {

        /**
         * Colour of the selected tab title, e.g. "#FF0000".
         */
        private String selTitleColor;

        public String getSelTitleColor() {
            return selTitleColor;
        }
    }
}

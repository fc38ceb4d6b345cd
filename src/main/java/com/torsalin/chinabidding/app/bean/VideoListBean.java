/*
 * Groups help videos under one title; each item pairs a title with a url, and the list stays null
 * if it was never filled.
 */
package com.torsalin.chinabidding.app.bean;

import java.util.List;

/**
 * A group of help videos.
 */
public class VideoListBean {

    private String title;
    private List<VideoItemBean> list;

    public String getTitle() {
        return title;
    }

    public List<VideoItemBean> getList() {
        return list;
    }

    public static class VideoItemBean {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}

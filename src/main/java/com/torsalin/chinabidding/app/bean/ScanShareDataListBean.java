/*
 * Holds one shareable item and its sub-items, each with a selection flag that the screen toggles
 * through setSelected while the ids are kept. The id and the child list also have setters, so
 * entries can be rebuilt or relabelled.
 */
package com.torsalin.chinabidding.app.bean;

import java.util.List;

/**
 * One item of data to share, with its sub-items. The chosen ids go back to the server as JSON.
 */
public class ScanShareDataListBean {

    private String id;
    private String dataTitle;
    /**
     * Defaults to false, so a newly filled item starts unselected unless its data carried the
     * flag.
     */
    private boolean isSelected;
    private List<ScanShareDataChildListBean> childrenList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<ScanShareDataChildListBean> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<ScanShareDataChildListBean> childrenList) {
        this.childrenList = childrenList;
    }

    /**
     * Has the same id, title and flag as its parent, with no further nesting.
     */
    public static class ScanShareDataChildListBean {

        private String id;
        private String dataTitle;
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDataTitle() {
            return dataTitle;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}

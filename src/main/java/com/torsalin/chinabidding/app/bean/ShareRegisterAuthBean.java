package com.torsalin.chinabidding.app.bean;

import java.util.List;

/**
 * What a platform asks to receive when the user registers there with shared data.
 */
public class ShareRegisterAuthBean {

    private String promptInfo;
    private String agreementUrl;
    private String platformIcon;
    private String zzhlIcon;
    private List<SelectInfo> selectInfo;

    /**
     * HTML text.
     */
    public String getPromptInfo() {
        return promptInfo;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public String getZzhlIcon() {
        return zzhlIcon;
    }

    public List<SelectInfo> getSelectInfo() {
        return selectInfo;
    }

    /**
     * One group of data the user can choose to share; expand and selected are screen state.
     */
    public static class SelectInfo {

        private String title;
        private String selectType;
        private List<String> subItems;
        private boolean isSelected;
        private boolean isExpand;

        public String getTitle() {
            return title;
        }

        public String getSelectType() {
            return selectType;
        }

        public List<String> getSubItems() {
            return subItems;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }
    }
}

package com.torsalin.chinabidding.app.bean;

/**
 * A city of district.json. The flags are selection state of the screens: the applied choice, the
 * preview in the panel and the preview in the more-areas dialog.
 */
public class ConditionSecondBean {

    private String id;
    private String district_name;
    private String district_code;
    private boolean isSelect;
    private boolean isSelectedPreview;
    private boolean isSelectedPreviewDialog;
    private boolean isSelectType;

    public String getId() {
        return id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelectedPreview() {
        return isSelectedPreview;
    }

    public void setSelectedPreview(boolean selectedPreview) {
        isSelectedPreview = selectedPreview;
    }

    public boolean isSelectedPreviewDialog() {
        return isSelectedPreviewDialog;
    }

    public void setSelectedPreviewDialog(boolean selectedPreviewDialog) {
        isSelectedPreviewDialog = selectedPreviewDialog;
    }

    public void setSelectType(boolean selectType) {
        isSelectType = selectType;
    }
}

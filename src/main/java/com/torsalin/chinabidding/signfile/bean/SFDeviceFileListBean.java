package com.torsalin.chinabidding.signfile.bean;

/**
 * A document file found on the device: its name, the folder path shown to the user and the full
 * path to open it; selected is screen state.
 */
public class SFDeviceFileListBean {

    private final String name;
    private final String path;
    private final String absolutePath;
    private boolean isSelected;

    public SFDeviceFileListBean(String name, String path, String absolutePath) {
        this.name = name;
        this.path = path;
        this.absolutePath = absolutePath;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

// Stand-in for XUpdate 2.x PromptEntity (JitPack-only): how the prompt should look, as set on the builder.
package com.xuexiang.xupdate.entity;

/**
 * This stub fixes every value at construction; the library's PromptEntity is built empty and
 * filled through setters.
 */
public class PromptEntity {
    private final int themeColor;
    private final int topResId;
    private final float widthRatio;
    private final boolean supportBackgroundUpdate;

    public PromptEntity(int themeColor, int topResId, float widthRatio, boolean supportBackgroundUpdate) {
        this.themeColor = themeColor;
        this.topResId = topResId;
        this.widthRatio = widthRatio;
        this.supportBackgroundUpdate = supportBackgroundUpdate;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getTopResId() {
        return topResId;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public boolean isSupportBackgroundUpdate() {
        return supportBackgroundUpdate;
    }
}

package com.lorvatix.mobile.pdfreader.core;

import android.graphics.RectF;

/**
 * This holds a widget's page and rectangle as reported by native code. Whether it is signed is
 * fixed at construction.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class CFCAPDFSignatureWidget {

    /**
     * The page number of this signature widget.
     */
    private final int pageNo;

    /**
     * The region of this widget.
     */
    private final RectF rectF;

    /**
     * Indicate whether this signature widget is signed.
     */
    private final boolean isSignedWidget;

    /**
     * Create a new instance of this widget.
     *
     * @param page The current page number.
     * @param left The left value of this widget.
     * @param top The top value of this widget.
     * @param right The right value of this widget.
     * @param bottom The bottom value of this widget.
     * @param isSignedWidget Indicate whether this signature widget is signed.
     */
    public CFCAPDFSignatureWidget(int page, float left, float top, float right, float bottom, boolean isSignedWidget) {
        this.pageNo = page;
        this.isSignedWidget = isSignedWidget;
        // The coordinates are stored exactly as given; nothing is reordered or checked.
        this.rectF = new RectF(left, top, right, bottom);
    }

    /**
     * Get the bottom value of this widget.
     *
     * @return The bottom value.
     */
    public float getBottom() {
        return this.rectF.bottom;
    }

    /**
     * Get the left value of this widget.
     *
     * @return The left value.
     */
    public float getLeft() {
        return this.rectF.left;
    }

    /**
     * Get the page number.
     *
     * @return The number indicates which page this widget belongs to.
     */
    public int getPageNo() {
        return pageNo;
    }

    /**
     * Gets the region of this signature widget.
     *
     * @return The region of this widget.
     */
    public RectF getRectF() {
        // The RectF itself is returned, so a caller that changes it changes this widget.
        return rectF;
    }

    /**
     * Get the right value of this widget.
     *
     * @return The right value.
     */
    public float getRight() {
        return this.rectF.right;
    }

    /**
     * Get the top value of this widget.
     *
     * @return The top value.
     */
    public float getTop() {
        return this.rectF.top;
    }

    /**
     * Indicate whether this widget is signed or not.
     *
     * @return True means that it is, while false means unsigned.
     */
    public boolean isSignedWidget() {
        return isSignedWidget;
    }

    @Override
    public String toString() {
        return "CFCAPDFSignatureWidget{" +
                "pageNo=" + pageNo +
                ", rectF=" + rectF +
                ", isSignedWidget=" + isSignedWidget +
                '}';
    }
}

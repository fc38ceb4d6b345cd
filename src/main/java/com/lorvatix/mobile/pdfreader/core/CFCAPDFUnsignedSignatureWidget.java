package com.lorvatix.mobile.pdfreader.core;

@SuppressWarnings("unused")
public class CFCAPDFUnsignedSignatureWidget extends CFCAPDFSignatureWidget {

    /**
     * Create a new instance of this widget.
     *
     * @param page   The current page number.
     * @param left   The left value of this widget.
     * @param top    The top value of this widget.
     * @param right  The right value of this widget.
     * @param bottom The bottom value of this widget.
     */
    public CFCAPDFUnsignedSignatureWidget(int page, float left, float top, float right, float bottom) {
        // This subclass always marks the widget as unsigned.
        super(page, left, top, right, bottom, false);
    }

}

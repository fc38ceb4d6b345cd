package com.torsalin.chinabidding.app.widget.spinner;

import android.view.Gravity;

/**
 * Where the text of the spinner's drop-down rows sits horizontally.
 */
public enum PopUpTextAlignment {
    START(Gravity.START),
    END(Gravity.END),
    CENTER(Gravity.CENTER_HORIZONTAL);

    final int gravity;

    PopUpTextAlignment(int gravity) {
        this.gravity = gravity;
    }
}

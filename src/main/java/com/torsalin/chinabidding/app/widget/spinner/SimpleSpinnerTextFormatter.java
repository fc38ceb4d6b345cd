/*
 * Formats any spinner item as a plain SpannableString of its toString() text, with no styling.
 */
package com.torsalin.chinabidding.app.widget.spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {

    @Override
    public Spannable format(Object item) {
        return new SpannableString(item.toString());
    }
}

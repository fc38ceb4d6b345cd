/*
 * Turns a spinner item of type T into styled Spannable display text.
 */
package com.torsalin.chinabidding.app.widget.spinner;

import android.text.Spannable;

public interface SpinnerTextFormatter<T> {

    Spannable format(T item);
}

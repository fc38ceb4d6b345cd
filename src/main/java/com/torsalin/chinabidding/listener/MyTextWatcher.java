/*
 * Adapts TextWatcher so a subclass has to implement only onTextChanged, while beforeTextChanged
 * and afterTextChanged stay empty no-ops.
 */
package com.torsalin.chinabidding.listener;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class MyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public abstract void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public void afterTextChanged(Editable s) {

    }
}

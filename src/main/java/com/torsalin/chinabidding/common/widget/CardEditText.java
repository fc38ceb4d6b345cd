package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Single-line field for a card or coupon code: only letters and digits can be typed or pasted;
 * anything else is dropped as it comes in.
 */
public class CardEditText extends AppCompatEditText {

    public CardEditText(Context context) {
        this(context, null);
    }

    public CardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // Keeps a maxLength filter from the layout and adds the character filter.
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new CodeFilter();
        setFilters(all);
    }

    private static class CodeFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean ok = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
                if (!ok && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (ok && kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the input as it is.
            return kept;
        }
    }
}

/*
 * Adds an InputFilter to the field's existing filters that walks inserted text by code point. It
 * removes each code point isEmoji matches: anything outside the basic plane, type OTHER_SYMBOL,
 * lone surrogates, the zero-width joiner and variation selector 16. All other characters are kept
 * in order.
 */
package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit field that refuses emoji and other symbol characters outside the basic plane (they cannot
 * be printed on a seal); the rest of the input is kept.
 */
public class ForbidEmojiEditText extends AppCompatEditText {

    public ForbidEmojiEditText(Context context) {
        this(context, null);
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The new filter is appended, so filters already set, such as an XML maxLength, are kept
        // and run before it.
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new EmojiFilter();
        setFilters(all);
    }

    private static boolean isEmoji(int codePoint) {
        int type = Character.getType(codePoint);
        // OTHER_SYMBOL also covers non-emoji signs in the basic plane such as ©, so those are
        // removed too.
        return Character.isSupplementaryCodePoint(codePoint)
                || type == Character.OTHER_SYMBOL
                || type == Character.SURROGATE
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The returned StringBuilder carries no spans, so styling from pasted text is lost,
            // but only when something was removed.
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            // codePointAt joins a surrogate pair into one code point and charCount then advances
            // by 2, so a supplementary emoji is dropped as a whole. An unpaired surrogate comes
            // back as itself and is removed as type SURROGATE.
            for (int i = start; i < end; ) {
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    changed = true;
                } else {
                    kept.append(source, i, i + count);
                }
                i += count;
            }
            // null keeps the input as it is.
            return changed ? kept : null;
        }
    }
}

/*
 * Draws an edit field as a row of rounded boxes in place of its normal text. setMaxLength sets
 * both the number of boxes and a length filter. onDraw splits the padded width into those boxes,
 * fills in each typed character, or a dot for password input types, and while focused highlights
 * the box to be filled next. onSelectionChanged pins the caret to the end, so the user can only
 * add or delete characters at the end.
 */
package com.torsalin.chinabidding.organization.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code field drawn as a row of boxes, one per character allowed: each typed character appears in
 * its own box (as a dot for password input types), and the box to be filled next is highlighted.
 * The cursor always stays at the end.
 */
public class MNPasswordEditText extends AppCompatEditText {

    /**
     * Outline colour of every box except the highlighted one.
     */
    private static final int BORDER_COLOR = Color.parseColor("#DDDDDD");
    private static final int FOCUS_COLOR = Color.parseColor("#2F7BF6");

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private final float mGap;
    private final float mCorner;
    /**
     * Starts at 6 and is always at least 1 once setMaxLength has run, so onDraw never divides by
     * zero.
     */
    private int mMaxLength = 6;

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gap and corner radius are converted from dp once, so the boxes keep the same look on
        // every screen density.
        mGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mCorner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // With the background removed and the cursor hidden, only the boxes show. Turning off long
        // click keeps the long-press selection menu from appearing.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setMaxLength(mMaxLength);
    }

    /**
     * Number of characters, and so of boxes.
     */
    public void setMaxLength(int maxLength) {
        // Values below 1 become 1. setFilters replaces any filters set earlier with this single
        // length limit.
        mMaxLength = Math.max(1, maxLength);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        invalidate();
    }

    private boolean isPassword() {
        // Only the variation bits are compared, so password types of both the text class and the
        // number class are drawn as dots.
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The field's own text and cursor are not drawn; the boxes show the input.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - mGap * (mMaxLength - 1)) / mMaxLength;
        // Top and bottom are moved in by the stroke width so the outline is not cut off at the
        // edge of the view.
        float top = getPaddingTop() + mBoxPaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - mBoxPaint.getStrokeWidth();
        String text = getText() == null ? "" : getText().toString();
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the glyphs vertically: ascent is negative, so subtracting ascent plus descent
        // puts the middle of the text on the middle of the box.
        float baseline = (top + bottom - fm.ascent - fm.descent) / 2;
        for (int i = 0; i < mMaxLength; i++) {
            // Example: width 340, padding 10 on each side, gap 8 and 6 boxes give a box width of
            // (340 − 20 − 40) / 6 ≈ 46.7, so box 2 starts at 10 + 2 × 54.7 ≈ 119.3.
            float left = getPaddingLeft() + i * (boxWidth + mGap);
            mBox.set(left, top, left + boxWidth, bottom);
            // The highlighted index is min(length, max − 1). Empty text highlights box 0, three of
            // six characters highlight box 3, and full text keeps the last box, 5, highlighted.
            mBoxPaint.setColor(isFocused() && i == Math.min(text.length(), mMaxLength - 1) ? FOCUS_COLOR : BORDER_COLOR);
            canvas.drawRoundRect(mBox, mCorner, mCorner, mBoxPaint);
            if (i < text.length()) {
                if (isPassword()) {
                    // The dot radius is a quarter of the text size, for example 4 px for 16 px
                    // text.
                    canvas.drawCircle(mBox.centerX(), mBox.centerY(), getTextSize() / 4, mTextPaint);
                } else {
                    canvas.drawText(String.valueOf(text.charAt(i)), mBox.centerX(), baseline, mTextPaint);
                }
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Characters are only added or removed at the end.
        int length = getText() == null ? 0 : getText().length();
        // Moving the caret makes this method run again, but then both ends already equal the
        // length, so the loop stops.
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }
}

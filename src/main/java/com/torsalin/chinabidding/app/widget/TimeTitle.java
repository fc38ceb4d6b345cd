package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.R;

import java.util.Calendar;

/**
 * One end of the time filter: shows a date as "yyyy-MM" or "yyyy-MM-dd" and whether it is the end
 * being edited (checked, drawn in the theme colour). The year, month and day are read back from
 * the text; an empty title reads as today.
 */
public class TimeTitle extends AppCompatTextView {

    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private boolean isCheck;

    public TimeTitle(Context context) {
        this(context, null);
    }

    public TimeTitle(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TimeTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHintTextColor(Color.parseColor("#999999"));
    }

    /**
     * Shows {@code title} and makes this the end being edited.
     */
    public void setTitle(String title) {
        setText(title);
        isCheck = true;
        setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme));
    }

    public void unSelect() {
        isCheck = false;
        setTextColor(NORMAL_COLOR);
    }

    /**
     * Empties the title and shows the prompt of its kind: "01" a month, "02" a start date,
     * "03" an end date.
     */
    public void cleanTitle(String type) {
        setText("");
        unSelect();
        if ("01".equals(type)) {
            setHint("请选择月份");
        } else if ("02".equals(type)) {
            setHint("开始日期");
        } else if ("03".equals(type)) {
            setHint("结束日期");
        }
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isEmpty() {
        return getText().isEmpty();
    }

    @Override
    public String getText() {
        CharSequence text = super.getText();
        return text == null ? "" : text.toString();
    }

    public int getYear() {
        return part(0, Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * @return the month from 1 to 12
     */
    public int getMonth() {
        return part(1, Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /**
     * @return the day of the month; 1 for a title without a day
     */
    public int getDay() {
        return part(2, isEmpty() ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : 1);
    }

    private int part(int index, int fallback) {
        String[] parts = getText().split("-");
        if (isEmpty() || index >= parts.length) {
            return fallback;
        }
        try {
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

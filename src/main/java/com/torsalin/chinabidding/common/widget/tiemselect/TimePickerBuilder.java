package com.torsalin.chinabidding.common.widget.tiemselect;

import android.content.Context;
import android.graphics.Color;

import java.util.Calendar;

/**
 * Collects the options of a TimePickerView; build() makes the picker.
 */
public class TimePickerBuilder {

    final Context context;
    OnTimeSelectListener timeSelectListener;
    float lineSpacingMultiplier = 1.6f;
    boolean centerLabel = true;
    int bgColor = Color.WHITE;
    int textColorCenter = Color.parseColor("#2A2A2A");
    boolean[] type = {true, true, true, false, false, false};
    boolean dialog;
    Calendar startDate;
    Calendar endDate;

    public TimePickerBuilder(Context context) {
        this.context = context;
    }

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    /**
     * Height of a row as a multiple of the text height.
     */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * true: the unit (年, 月, 日 ...) is written only after the middle row.
     */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /**
     * Colour of the middle row and its unit.
     */
    public TimePickerBuilder setTextColorLaber(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * Which columns show: year, month, day, hour, minute, second.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * true: the picker shows in a dialog of its own; false: over the activity's content.
     */
    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    /**
     * The earliest and latest times that can be picked; null leaves that end open.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}

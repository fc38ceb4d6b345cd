/*
 * Date and time picker of six wheels, built from a TimePickerBuilder's options. mValues holds the
 * picked year, month, day, hour, minute and second. A wheel's selection writes its value there,
 * and refreshWheels then recomputes every wheel's span from the range and the columns before it.
 * setDate seeds the values, and the constructor calls it last, once the range is known, to open on
 * now. show and dismiss either use a Dialog or add and remove the root view in the activity's
 * content frame, depending on the builder's dialog flag.
 */
package com.torsalin.chinabidding.common.widget.tiemselect;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torsalin.chinabidding.common.databinding.CommonLayoutBasepickerviewBinding;
import com.torsalin.chinabidding.common.databinding.CommonTimePickerviewTimeBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and time picker: up to six wheels (year, month, day, hour, minute, second) within an
 * optional range. Confirm passes the picked time to the listener and closes; cancel or a tap
 * outside the panel just closes.
 */
public class TimePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder mBuilder;
    private final CommonLayoutBasepickerviewBinding mBaseBinding;
    private final WheelView[] mWheels;
    private final Calendar mStart;
    private final Calendar mEnd;
    /**
     * Picked year, month (1-12), day, hour, minute, second.
     */
    private final int[] mValues = new int[6];
    /**
     * Value of the first row of each wheel.
     */
    private final int[] mMins = new int[6];
    /**
     * Starts as the builder's listener; setTimeSelectListener can replace it afterwards.
     */
    private OnTimeSelectListener mTimeSelectListener;
    private Dialog mDialog;

    TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        mTimeSelectListener = builder.timeSelectListener;
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        mBaseBinding = CommonLayoutBasepickerviewBinding.inflate(inflater);
        CommonTimePickerviewTimeBinding timeBinding = CommonTimePickerviewTimeBinding.inflate(inflater, mBaseBinding.contentContainer, true);
        timeBinding.timepicker.setBackgroundColor(builder.bgColor);
        mWheels = new WheelView[]{timeBinding.year, timeBinding.month, timeBinding.day,
                timeBinding.hour, timeBinding.min, timeBinding.second};
        for (int i = 0; i < mWheels.length; i++) {
            WheelView wheel = mWheels[i];
            // A null type shows all six wheels. When the array is shorter than six, the columns
            // past its end are hidden.
            boolean shown = builder.type == null || (i < builder.type.length && builder.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setLabel(LABELS[i]);
            wheel.isCenterLabel(builder.centerLabel);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setTextColorCenter(builder.textColorCenter);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> {
                // The wheel index counts from that wheel's first value, mMins. A month wheel
                // starting at 3 with index 2 picked gives month 5.
                mValues[column] = mMins[column] + index;
                refreshWheels();
            });
        }

        mStart = Calendar.getInstance();
        if (builder.startDate != null) {
            mStart.setTime(builder.startDate.getTime());
        } else {
            // Without a start date the range opens at 1 January 1900, 00:00:00.
            mStart.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        mEnd = Calendar.getInstance();
        if (builder.endDate != null) {
            mEnd.setTime(builder.endDate.getTime());
        } else {
            // Without an end date the range closes at 31 December 2100, 23:59:59.
            mEnd.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }

        timeBinding.btnMyinfoSure.setOnClickListener(v -> {
            if (mTimeSelectListener != null) {
                // The listener always gets null as the view here.
                mTimeSelectListener.onTimeSelect(getTime(), null);
            }
            dismiss();
        });
        timeBinding.btnReturn.setOnClickListener(v -> dismiss());
        // Taps on the panel stay there; taps around it close the picker.
        mBaseBinding.contentContainer.setClickable(true);
        mBaseBinding.outmostContainer.setOnClickListener(v -> dismiss());

        // In dialog mode the window is made transparent and full width, so only the panel's own
        // background shows.
        if (builder.dialog) {
            mDialog = new Dialog(builder.context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mBaseBinding.getRoot());
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            // Overlay mode dims the activity behind the picker through the outer frame's
            // background.
            mBaseBinding.outmostContainer.setBackgroundColor(Color.parseColor("#60000000"));
        }
        setDate(null);
    }

    public void setTimeSelectListener(OnTimeSelectListener listener) {
        mTimeSelectListener = listener;
    }

    /**
     * Turns the wheels to {@code date} (now when null), kept within the range.
     */
    public void setDate(Calendar date) {
        // Only the fields of c are read, so a given date and the range calendars are left
        // unchanged.
        Calendar c = date != null ? date : Calendar.getInstance();
        if (c.before(mStart)) {
            c = mStart;
        } else if (c.after(mEnd)) {
            c = mEnd;
        }
        mValues[0] = c.get(Calendar.YEAR);
        mValues[1] = c.get(Calendar.MONTH) + 1;
        mValues[2] = c.get(Calendar.DAY_OF_MONTH);
        mValues[3] = c.get(Calendar.HOUR_OF_DAY);
        mValues[4] = c.get(Calendar.MINUTE);
        mValues[5] = c.get(Calendar.SECOND);
        refreshWheels();
    }

    /**
     * Fills each wheel with the values possible for the years and months picked before it and
     * moves it to the picked value, pulled into that span when it fell outside.
     */
    private void refreshWheels() {
        int startYear = mStart.get(Calendar.YEAR);
        int endYear = mEnd.get(Calendar.YEAR);
        // Each column is clamped in turn, and its bounds depend on the columns before it. With a
        // range from 15 March 2020 to 10 June 2021, year 2020 gives months 3 to 12, and March 2020
        // then gives days 15 to 31.
        int year = clamp(mValues[0], startYear, endYear);
        boolean atStartYear = year == startYear;
        boolean atEndYear = year == endYear;
        int monthMin = atStartYear ? mStart.get(Calendar.MONTH) + 1 : 1;
        int monthMax = atEndYear ? mEnd.get(Calendar.MONTH) + 1 : 12;
        int month = clamp(mValues[1], monthMin, monthMax);
        Calendar c = Calendar.getInstance();
        // Day 1 keeps the month from rolling over, so the maximum is that month's own. February
        // 2024 gives 29.
        c.set(year, month - 1, 1);
        int dayMin = atStartYear && month == mStart.get(Calendar.MONTH) + 1 ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        int dayMax = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (atEndYear && month == mEnd.get(Calendar.MONTH) + 1) {
            dayMax = Math.min(dayMax, mEnd.get(Calendar.DAY_OF_MONTH));
        }
        int day = clamp(mValues[2], dayMin, dayMax);
        // Hour limits apply only on the exact first or last day of the range. On any other day the
        // hour runs from 0 to 23.
        boolean atStartDay = atStartYear && month == mStart.get(Calendar.MONTH) + 1 && day == mStart.get(Calendar.DAY_OF_MONTH);
        boolean atEndDay = atEndYear && month == mEnd.get(Calendar.MONTH) + 1 && day == mEnd.get(Calendar.DAY_OF_MONTH);
        int hourMin = atStartDay ? mStart.get(Calendar.HOUR_OF_DAY) : 0;
        int hourMax = atEndDay ? mEnd.get(Calendar.HOUR_OF_DAY) : 23;
        int hour = clamp(mValues[3], hourMin, hourMax);
        // Likewise the minute limits apply only at the range's first or last hour, and the second
        // limits only at its first or last minute.
        boolean atStartHour = atStartDay && hour == hourMin;
        boolean atEndHour = atEndDay && hour == hourMax;
        int minuteMin = atStartHour ? mStart.get(Calendar.MINUTE) : 0;
        int minuteMax = atEndHour ? mEnd.get(Calendar.MINUTE) : 59;
        int minute = clamp(mValues[4], minuteMin, minuteMax);
        int secondMin = atStartHour && minute == minuteMin ? mStart.get(Calendar.SECOND) : 0;
        int secondMax = atEndHour && minute == minuteMax ? mEnd.get(Calendar.SECOND) : 59;
        int[] mins = {startYear, monthMin, dayMin, hourMin, minuteMin, secondMin};
        int[] maxs = {endYear, monthMax, dayMax, hourMax, minuteMax, secondMax};
        for (int i = 0; i < mWheels.length; i++) {
            // The clamped values are written back, so getTime returns what the wheels show, even
            // after a change higher up has narrowed a column.
            mValues[i] = clamp(mValues[i], mins[i], maxs[i]);
            // A wheel's items are rebuilt only when its first value or its count changes;
            // otherwise the wheel is just moved. The year is written as "%d", and the other
            // columns are padded, as in "03".
            if (mins[i] != mMins[i] || mWheels[i].getItemsCount() != maxs[i] - mins[i] + 1) {
                mMins[i] = mins[i];
                mWheels[i].setItems(range(mins[i], maxs[i], i == 0 ? "%d" : "%02d"));
            }
            // WheelView.setCurrentItem does not call the selection listener, so this refresh,
            // itself run from that listener, does not start itself again.
            mWheels[i].setCurrentItem(mValues[i] - mins[i]);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static List<String> range(int min, int max, String format) {
        List<String> items = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            // Formats with a fixed locale, so the digits look the same whatever the device locale.
            items.add(String.format(Locale.CHINA, format, v));
        }
        return items;
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        // Months are stored as 1 to 12, while Calendar counts them from 0. Hidden columns still go
        // into the result, holding the values from setDate, clamped to the range.
        c.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        // Milliseconds are cleared so the result holds only the time shown on the wheels.
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (mBuilder.context instanceof Activity && mBaseBinding.getRoot().getParent() == null) {
            ViewGroup content = ((Activity) mBuilder.context).findViewById(android.R.id.content);
            content.addView(mBaseBinding.getRoot());
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mBaseBinding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) mBaseBinding.getRoot().getParent()).removeView(mBaseBinding.getRoot());
        }
    }

    /**
     * The dialog the picker shows in (null when it is not shown as a dialog), for its window
     * settings.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * The panel holding the wheels, inside the full-size outer frame.
     */
    public ViewGroup getDialogContainerLayout() {
        return mBaseBinding.contentContainer;
    }
}

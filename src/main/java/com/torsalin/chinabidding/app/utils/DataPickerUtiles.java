/*
 * Adjusts a spinner-style DatePicker. The day column is found by the platform's resource id and
 * then shown or hidden. The divider of every NumberPicker inside is recoloured through reflection.
 * Both steps do nothing where the id, view or field is missing.
 */
package com.torsalin.chinabidding.app.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * DatePicker（spinner模式）显示调整
 */
public class DataPickerUtiles {

    /**
     * 隐藏"日"列，只选年月
     */
    public static void hideDay(DatePicker datePicker) {
        setDayVisibility(datePicker, View.GONE);
    }

    /**
     * 显示"日"列
     */
    public static void showDay(DatePicker datePicker) {
        setDayVisibility(datePicker, View.VISIBLE);
    }

    private static void setDayVisibility(DatePicker datePicker, int visibility) {
        // getIdentifier returns 0 when the platform has no such id, and findViewById may return
        // null, so both cases are skipped.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (dayId != 0) {
            View day = datePicker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(visibility);
            }
        }
    }

    /**
     * 把年月日各列的分隔线改为主题色（colorAccent）
     */
    public static void setDatePickerDividerColor(DatePicker datePicker) {
        TypedArray a = datePicker.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        // The literal is only the fallback when the theme has no colorAccent; the array is
        // recycled at once, as TypedArray requires.
        int color = a.getColor(0, 0xFF013DB3);
        a.recycle();
        setDividerColor(datePicker, color);
    }

    private static void setDividerColor(View view, int color) {
        // A NumberPicker is recoloured and not descended into; other groups are walked child by
        // child.
        if (view instanceof NumberPicker) {
            try {
                // The divider drawable is a private field of NumberPicker; where it cannot be
                // reached the platform default stays.
                Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
                field.setAccessible(true);
                field.set(view, new ColorDrawable(color));
                view.invalidate();
            } catch (Exception ignored) {
                // keep the default divider
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setDividerColor(group.getChildAt(i), color);
            }
        }
    }
}

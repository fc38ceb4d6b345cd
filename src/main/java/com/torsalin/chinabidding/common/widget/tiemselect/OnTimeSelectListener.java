package com.torsalin.chinabidding.common.widget.tiemselect;

import android.view.View;

import java.util.Date;

/**
 * Told the date and time picked when the time picker is confirmed.
 */
public interface OnTimeSelectListener {
    /**
     * @param date the picked time; columns not shown keep the value of the date the picker opened on
     * @param v    the view the picker was opened for, or null
     */
    void onTimeSelect(Date date, View v);
}

/*
 * Formats millisecond timestamps as local clock strings, building a new SimpleDateFormat with the
 * default locale on each call.
 */
package com.quavania.net_monitor.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatUtils {

    /** 毫秒时间 -> "HH:mm:ss.SSS"，0 表示没有该时间，返回空串 */
    fun getDateFormatShort(time: Long): String {
        if (time == 0L) return ""
        return SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date(time))
    }
}

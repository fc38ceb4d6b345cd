/*
 * Writes text to Logcat at info level in chunks of at most 3000 characters, so long text is not
 * cut off.
 */
package com.quavania.net_monitor.utils

import android.util.Log

/**
 * 把文本完整打印到 Logcat(单条日志有长度限制，长文本分段打印)
 */
object PrintToControl {
    private const val TAG = "NetMonitor"
    private const val MAX_LENGTH = 3000

    fun log(text: String) {
        // An empty string is still logged once, because the loop below would print nothing for it.
        if (text.isEmpty()) {
            Log.i(TAG, text)
            return
        }
        var start = 0
        while (start < text.length) {
            // For example, 7000 characters print as 0–3000, 3000–6000 and 6000–7000.
            val end = minOf(start + MAX_LENGTH, text.length)
            Log.i(TAG, text.substring(start, end))
            start = end
        }
    }
}

package com.torsalin.chinabidding.xlog.printer;

import android.util.Log;

/**
 * 打印到 logcat。Logcat cuts an entry at about 4k, so longer messages go out in pieces, split at a
 * line break where one is near.
 */
public class AndroidPrinter implements Printer {

    private static final int MAX_CHUNK = 4000;

    @Override
    public void println(int level, String tag, String msg) {
        String text = msg == null ? "null" : msg;
        int start = 0;
        int length = text.length();
        while (length - start > MAX_CHUNK) {
            int end = text.lastIndexOf('\n', start + MAX_CHUNK);
            if (end <= start) {
                end = start + MAX_CHUNK;
            }
            Log.println(level, tag, text.substring(start, end));
            start = text.charAt(end) == '\n' ? end + 1 : end;
        }
        Log.println(level, tag, text.substring(start));
    }
}

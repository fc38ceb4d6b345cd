package com.torsalin.chinabidding.xlog.printer.file.naming;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按日期生成文件名（yyyy-MM-dd），每天一个日志文件
 */
public class DateFileNameGenerator implements FileNameGenerator {

    private static final ThreadLocal<SimpleDateFormat> FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
    };

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        // The level is ignored: every level of one day goes into the same file.
        return FORMAT.get().format(new Date(timestamp));
    }

    @Override
    public boolean isFileNameChangeable() {
        return true;
    }
}

/*
 * Prints each log record to standard output as one line made by the flattener, which is either the
 * DefaultsFactory default or one passed in.
 */
package com.torsalin.chinabidding.xlog.printer;

import com.torsalin.chinabidding.xlog.flattener.Flattener;
import com.torsalin.chinabidding.xlog.internal.DefaultsFactory;

/**
 * 标准日志打印器
 * 打印到控制台，
 */

public class ConsolePrinter implements Printer {

    private Flattener flattener;

    public ConsolePrinter() {
        flattener = DefaultsFactory.createFlattener();
    }

    /**
     * flattener must not be null, because println uses it without a check.
     */
    public ConsolePrinter(Flattener flattener) {
        this.flattener = flattener;
    }

    @Override
    public void println(int level, String tag, String message) {
        String string = flattener.flatten(level, tag, message).toString();
        System.out.println(string);
    }
}

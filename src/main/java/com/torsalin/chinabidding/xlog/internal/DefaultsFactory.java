/*
 * Supplies the components FilePrinter.Builder uses when the caller sets none.
 */
package com.torsalin.chinabidding.xlog.internal;

import com.torsalin.chinabidding.xlog.flattener.DefaultFlattener;
import com.torsalin.chinabidding.xlog.flattener.Flattener;

/**
 * 默认组件
 */
public class DefaultsFactory {

    public static Flattener createFlattener() {
        // Returns a new instance on each call.
        return new DefaultFlattener();
    }
}

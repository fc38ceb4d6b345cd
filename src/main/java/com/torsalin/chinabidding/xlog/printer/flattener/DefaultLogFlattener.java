package com.torsalin.chinabidding.xlog.printer.flattener;

import com.torsalin.chinabidding.xlog.flattener.DefaultFlattener;

/**
 * 默认的日志序列化器，强调可读性。
 *
 * <p>
 * [已添加@Deprecated注解，是过时的类] 默认的日志序列化器，强调可读性。
 * </p>
 */
@Deprecated
public class DefaultLogFlattener extends DefaultFlattener {
}

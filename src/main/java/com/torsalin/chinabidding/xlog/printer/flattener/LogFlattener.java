package com.torsalin.chinabidding.xlog.printer.flattener;

import com.torsalin.chinabidding.xlog.flattener.Flattener;

/**
 * [已添加@Deprecated注解，是过时的类]  日志拍平器, 将原始日志内容依据一套约定的格式，转成字符串
 */
@Deprecated
public interface LogFlattener extends Flattener {
}

package com.torsalin.chinabidding.xlog.printer;

/**
 * [已添加@Deprecated注解，是过时的类] 标准日志打印器
 * 打印到控制台，
 */
@Deprecated
public class SystemPrinter extends ConsolePrinter {

}

/*
 * Gives one fixed file name, set at construction, for every level and timestamp.
 */
package com.torsalin.chinabidding.xlog.printer.file.naming;

/**
 * 不变文件名生成策略
 */
public class ChangelessFileNameGenerator implements FileNameGenerator {

    private final String fileName;

    public ChangelessFileNameGenerator(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return fileName;
    }

    /**
     * False because generateFileName ignores both of its arguments.
     */
    @Override
    public boolean isFileNameChangeable() {
        return false;
    }
}

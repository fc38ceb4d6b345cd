/*
 * Checks that a name is basic-range Chinese characters, optionally in parts joined by single
 * middle dots, with nothing else allowed.
 */
package com.torsalin.chinabidding.common.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Validator {

    /**
     * 姓名只能是汉字（可含少数民族姓名中的间隔号"·"），如"张三"、"买买提·艾力"
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");

    /**
     * 校验姓名；null或空返回false，所以调用方可在之后安全地取长度
     */
    public static boolean checkName(String name) {
        return name != null && NAME.matcher(name).matches();
    }
}

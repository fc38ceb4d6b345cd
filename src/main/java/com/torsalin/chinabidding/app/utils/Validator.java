package com.torsalin.chinabidding.app.utils;

/**
 * 输入校验，与 common.util.Validator 相同（checkName 等静态方法由父类提供）
 */
public class Validator extends com.torsalin.chinabidding.common.util.Validator {
}

package com.torsalin.chinabidding.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * API版本注解
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiVersion {

  /**
   * 有效的版本
   */
  ApiVersionName[] available();


  /**
   * 不推荐使用的版本
   */
  ApiVersionName[] deprecated() default {ApiVersionName.VERSION_2_4_0};
}

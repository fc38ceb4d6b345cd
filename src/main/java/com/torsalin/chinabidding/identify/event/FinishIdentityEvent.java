package com.torsalin.chinabidding.identify.event;

/**
 * 关闭身份认证相关页面
 */
public class FinishIdentityEvent {
}

package com.torsalin.chinabidding.identify.event;

/**
 * 更新实名认证状态事件
 */
public class UpdateIdentityStateEvent {
}

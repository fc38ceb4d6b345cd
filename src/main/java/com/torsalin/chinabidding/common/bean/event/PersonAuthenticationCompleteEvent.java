package com.torsalin.chinabidding.common.bean.event;

/**
 * 个人认证完成通知事件
 */
public class PersonAuthenticationCompleteEvent {
}

package com.torsalin.chinabidding.identify.event;

/**
 * 个人基本信息认证成功
 */
public class PersonalCompleteEvent {
}

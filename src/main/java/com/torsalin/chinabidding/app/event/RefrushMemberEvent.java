package com.torsalin.chinabidding.app.event;

/**
 * 刷新成员列表
 */
public class RefrushMemberEvent {
}

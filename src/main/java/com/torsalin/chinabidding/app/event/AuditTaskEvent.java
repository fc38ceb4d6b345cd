package com.torsalin.chinabidding.app.event;

/**
 * 待审核任务已处理，刷新成员列表
 */
public class AuditTaskEvent {
}

package com.torsalin.chinabidding.app.event;

/**
 * 刷新单位列表
 */
public class RefreshOrgListEvent {
}

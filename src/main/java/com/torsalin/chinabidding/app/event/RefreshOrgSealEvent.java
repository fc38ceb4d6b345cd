package com.torsalin.chinabidding.app.event;

/**
 * 刷新印章列表
 */
public class RefreshOrgSealEvent {
}

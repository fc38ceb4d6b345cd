package com.torsalin.chinabidding.app.event;

/**
 * 刷新头像
 */
public class RefreshHeaderEvent {
}

package com.torsalin.chinabidding.app.event;

/**
 * 关闭首页
 */
public class CloseMainEvent {
}

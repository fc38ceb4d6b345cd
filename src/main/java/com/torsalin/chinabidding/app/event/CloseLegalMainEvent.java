package com.torsalin.chinabidding.app.event;

/**
 * 关闭法人版首页
 */
public class CloseLegalMainEvent {
}

package com.torsalin.chinabidding.common.evnet;

/**
 * 清除选中子item事件
 */
public class ClearSelectItemEvent {
}

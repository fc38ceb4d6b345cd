package com.torsalin.chinabidding.app.event;

/**
 * 用户取消扫码操作
 */
public class ScanCancelEvent {
}

package com.torsalin.chinabidding.app.event;

/**
 * 帐号注销事件
 */
public class CancellationAccountEvent {
}

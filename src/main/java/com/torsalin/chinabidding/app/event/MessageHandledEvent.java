package com.torsalin.chinabidding.app.event;

/**
 * 消息已处理
 */
public class MessageHandledEvent {
}
